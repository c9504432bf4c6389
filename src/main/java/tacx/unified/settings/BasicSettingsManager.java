/*
 * Settings storage contract with typed getters and putters for booleans, strings, string sets,
 * ints, longs and doubles, all keyed by string.
 */
package tacx.unified.settings;

import java.util.Set;

/**
 * Key-value store for settings. Each getter returns the default when the key has no stored value.
 */
public interface BasicSettingsManager {

    /**
     * Tells a stored value that equals the default apart from no value at all.
     */
    boolean hasValue(String key);

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    double getDouble(String key, double defaultValue);

    void putBoolean(String key, boolean value);

    void putString(String key, String value);

    void putStringSet(String key, Set<String> value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putDouble(String key, double value);

    /**
     * After removal, hasValue is false and every getter returns its default.
     */
    void remove(String key);
}
