/*
 * Settings store backed by SharedPreferences, with an in-memory read cache. From KitKat on, the
 * constructor swaps the given preferences for an Armadillo encrypted store and copies the old
 * entries across once. Reads check settingsCache, then defaultCache (paths known to be absent),
 * and only then the store; the first store read decides which cache the path goes into. Writes are
 * applied asynchronously and update both caches at once, so later reads in the same instance
 * return the new value. Doubles are stored as floats.
 */
package tacx.unified.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import at.favre.lib.armadillo.Armadillo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import tacx.unified.settings.BasicSettingsManager;

public class AndroidBasicSettingsManager implements BasicSettingsManager
{
	/**
	 * Name of the encrypted preference file.
	 */
	private static final String	ENCRYPTED_PREFERENCES = "tacxEncryptedPreferences";
	private static final String ENCRYPTION_VERSION_KEY = "ENCRYPTION_VERSION";
	/**
	 * Written after migration; a stored value below 1, or none at all (read as 0), triggers
	 * migration.
	 */
	private static final int	ENCRYPTION_VERSION = 1;

	/* Map containing settings that have been read */
	private final HashMap<String, Object> settingsCache = new HashMap<>();
	/* Set containing paths the default value should be used */
	private final Set<String> defaultCache = new LinkedHashSet<>();

	/**
	 * After construction this points at the encrypted store from KitKat on, and at the given
	 * preferences otherwise.
	 */
	SharedPreferences sharedPreferences;

	public AndroidBasicSettingsManager(Context context, SharedPreferences sharedPreferences)
	{
		this.sharedPreferences = sharedPreferences;

		// Encrypted preferences need min SDK of kitkat
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// Make handle to encrypted preferences
			this.sharedPreferences = Armadillo.create(context, ENCRYPTED_PREFERENCES)
					.encryptionFingerprint(context)
					.enableKitKatSupport(true)
					.build();

			// If the encrypted preferences have not been migrated yet,
			// the unencrypted preferences need to be put in the encrypted preferences
			if (this.sharedPreferences.getInt(ENCRYPTION_VERSION_KEY, 0) < 1)
			{
				// The source is the constructor parameter, which is the unencrypted store, not the
				// field. Because migration writes the version key, later constructions skip this.
				migratePreferences(sharedPreferences, this.sharedPreferences);
			}
		}
	}

	@Override
	public boolean hasValue(String path)
	{
		// A path written through a put method counts as present from the cache even before the
		// asynchronous write lands.
		return settingsCache.containsKey(path) || sharedPreferences.contains(path);
	}

	@Override
	public boolean getBoolean(String path, boolean defaultValue)
	{
		if (settingsCache.containsKey(path))
		{
			return (Boolean) settingsCache.get(path);
		}

		// For an absent path "x", the first getBoolean("x", true) reads the store, returns true
		// and adds "x" here. Later calls return whatever default the caller passes without
		// touching the store, until a put or remove clears the entry.
		if (defaultCache.contains(path))
		{
			return defaultValue;
		}

		boolean value = this.sharedPreferences.getBoolean(path, defaultValue);

		// The check runs after the read, so a present path caches its stored value and an absent
		// path is marked as using the caller's default.
		if (hasValue(path))
		{
			settingsCache.put(path, value);
		}
		else
		{
			defaultCache.add(path);
		}

		return value;
	}

	@Override
	public String getString(String path, String defaultValue)
	{
		if (settingsCache.containsKey(path))
		{
			return (String) settingsCache.get(path);
		}

		if (defaultCache.contains(path))
		{
			return defaultValue;
		}

		String value = this.sharedPreferences.getString(path, defaultValue);

		if (hasValue(path))
		{
			settingsCache.put(path, value);
		}
		else
		{
			defaultCache.add(path);
		}

		return value;
	}


	@Override
	public Set<String> getStringSet(String path, Set<String> defaultValue)
	{
		if (settingsCache.containsKey(path))
		{
			return (Set<String>) settingsCache.get(path);
		}

		if (defaultCache.contains(path))
		{
			return defaultValue;
		}

		Set<String> value = this.sharedPreferences.getStringSet(path, defaultValue);

		if (hasValue(path))
		{
			settingsCache.put(path, value);
		}
		else
		{
			defaultCache.add(path);
		}

		return value;
	}

	@Override
	public int getInt(String path, int defaultValue)
	{
		if (settingsCache.containsKey(path))
		{
			return (int) settingsCache.get(path);
		}

		if (defaultCache.contains(path))
		{
			return defaultValue;
		}

		int value = this.sharedPreferences.getInt(path, defaultValue);

		if (hasValue(path))
		{
			settingsCache.put(path, value);
		}
		else
		{
			defaultCache.add(path);
		}

		return value;
	}

	@Override
	public long getLong(String path, long defaultValue)
	{
		if (settingsCache.containsKey(path))
		{
			return (long) settingsCache.get(path);
		}

		if (defaultCache.contains(path))
		{
			return defaultValue;
		}

		long value = this.sharedPreferences.getLong(path, defaultValue);

		if (hasValue(path))
		{
			settingsCache.put(path, value);
		}
		else
		{
			defaultCache.add(path);
		}

		return value;
	}

	@Override
	public double getDouble(String path, double defaultValue)
	{
		if (settingsCache.containsKey(path))
		{
			return (double) settingsCache.get(path);
		}

		if (defaultCache.contains(path))
		{
			return defaultValue;
		}

		// Precision is lost in storage. putDouble(0.1) followed by a read in the same instance
		// returns 0.1 from the cache, but a new instance reads the float back as
		// 0.10000000149011612.
		double value = this.sharedPreferences.getFloat(path, (float) defaultValue);

		if (hasValue(path))
		{
			settingsCache.put(path, value);
		}
		else
		{
			defaultCache.add(path);
		}

		return value;
	}


	@Override
	public void putBoolean(String path, boolean bool)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putBoolean(path, bool);
		// apply() writes asynchronously; the cache update below keeps reads in this instance
		// consistent straight away.
		editor.apply();

		settingsCache.put(path, bool);
		// Clearing the default mark makes later reads use the cached value rather than the
		// caller's default.
		defaultCache.remove(path);
	}

	@Override
	public void putString(String path, String string)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putString(path, string);
		editor.apply();

		settingsCache.put(path, string);
		defaultCache.remove(path);
	}

	@Override
	public void putStringSet(String path, Set<String> stringSet)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.remove(path);
		editor.putStringSet(path, stringSet);
		editor.apply();

		settingsCache.put(path, stringSet);
		defaultCache.remove(path);
	}

	@Override
	public void putInt(String path, int i)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putInt(path, i);
		editor.apply();

		settingsCache.put(path, i);
		defaultCache.remove(path);
	}

	@Override
	public void putLong(String path, long l)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putLong(path, l);
		editor.apply();

		settingsCache.put(path, l);
		defaultCache.remove(path);
	}

	@Override
	public void putDouble(String path, double d)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.putFloat(path, (float) d);
		editor.apply();

		settingsCache.put(path, d);
		defaultCache.remove(path);
	}

	@Override
	public void remove(String path)
	{
		SharedPreferences.Editor editor = this.sharedPreferences.edit();
		editor.remove(path);
		editor.apply();

		settingsCache.remove(path);
		// Clearing both caches sends the next read back to the store, which no longer holds the
		// path.
		defaultCache.remove(path);
	}

	/**
	 * Method to migrate preferences to encrypted preferences. This migrates both primitive data
	 * and string sets.
	 * <br />
	 * <br />
	 * The old preferences are cleared by this.
	 *
	 * @param from The old unencrypted preferences
	 * @param to The new encrypted preferences
	 */
	private void migratePreferences(SharedPreferences from, SharedPreferences to)
	{
		SharedPreferences.Editor toEditor = to.edit();

		// Values of the five primitive and string types are copied as they are; other value types
		// are skipped.
		for (Map.Entry<String,?> keyValue : from.getAll().entrySet())
		{
			String key = keyValue.getKey();
			Object value = keyValue.getValue();

			if(value instanceof String)
			{
				toEditor.putString(key, (String) value);
			}
			else if(value instanceof Boolean)
			{
				toEditor.putBoolean(key, (Boolean) value);
			}
			else if(value instanceof Integer)
			{
				toEditor.putInt(key, (Integer) value);
			}
			else if (value instanceof Long)
			{
				toEditor.putLong(key, (Long) value);
			}
			else if (value instanceof Float)
			{
				toEditor.putFloat(key, (Float) value);
			}
			else if (value instanceof Set)
			{
				Set<Object> valueSet = (Set<Object>) value;
				Set<String> castSet = new HashSet<>();

				for (Object val : valueSet)
				{
					// Set elements that are not strings are dropped from the copied set.
					if (val instanceof String)
					{
						castSet.add((String) val);
					}
				}
				toEditor.putStringSet(key, castSet);
			}
		}

		// Set new encryption version
		toEditor.putInt(ENCRYPTION_VERSION_KEY, ENCRYPTION_VERSION);
		// The version marker is committed in the same edit as the copied data, and the old store
		// is cleared only after that.
		toEditor.apply();

		// Clean up old unencrypted preferences
		from.edit().clear().apply();
	}
}
