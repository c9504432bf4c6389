/*
 * Implements BasicSettingsManager with an in-memory map. Each put stores the value under its key,
 * replacing any earlier value of any type. Each get returns the stored value cast to the requested
 * type, or the default when the key is absent. Nothing is persisted, so the values last only as
 * long as the instance.
 */
package tacx.unified.communication.mock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import tacx.unified.settings.BasicSettingsManager;

public class MockBasicSettingsManager implements BasicSettingsManager {

    /**
     * A LinkedHashMap, so keys keep insertion order even though the field is typed as HashMap.
     */
    HashMap<String,Object> settings = new LinkedHashMap<>();

    @Override
    public boolean hasValue(final String key) {
        return settings.containsKey(key);
    }

    @Override
    public boolean getBoolean(final String key, final boolean defaultValue) {
        // The default is used only when the key is missing; unboxing a stored null in the
        // primitive getters throws NullPointerException.
        if (hasValue(key)) {
            return (boolean) settings.get(key);
        }
        return defaultValue;
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        if (hasValue(key)) {
            // A key stored with a null value returns null here, not the default.
            return (String) settings.get(key);
        }
        return defaultValue;
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        if (hasValue(key)) {
            // The cast requires an Integer, so a value stored with putLong or putDouble under this
            // key throws ClassCastException rather than converting.
            return (int) settings.get(key);
        }
        return defaultValue;
    }

    @Override
    public long getLong(final String key, final long defaultValue) {
        if (hasValue(key)) {
            return (long) settings.get(key);
        }
        return defaultValue;
    }

    @Override
    public double getDouble(final String key, final double defaultValue) {
        if (hasValue(key)) {
            return (double) settings.get(key);
        }
        return defaultValue;
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defaultValue) {
        if (hasValue(key)) {
            // Returns the stored set instance itself, with an unchecked cast, so changes to it
            // affect the stored setting.
            return (Set<String>) settings.get(key);
        }
        return defaultValue;
    }

    @Override
    public void putBoolean(final String key, final boolean value) {
        settings.put(key, value);
    }

    @Override
    public void putString(final String key, final String value) {
        settings.put(key, value);
    }

    @Override
    public void putInt(final String key, final int value) {
        settings.put(key, value);
    }

    @Override
    public void putLong(final String key, final long value) {
        settings.put(key, value);
    }

    @Override
    public void putDouble(final String key, final double value) {
        settings.put(key, value);
    }

    @Override
    public void remove(final String key) {
        settings.remove(key);
    }


    @Override
    public void putStringSet(final String key, final Set<String> value) {
        settings.put(key, value);
    }

}
