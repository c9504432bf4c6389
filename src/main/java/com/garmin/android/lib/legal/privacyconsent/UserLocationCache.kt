package com.garmin.android.lib.legal.privacyconsent

import android.content.SharedPreferences
import android.text.TextUtils

/**
 * Class that handles the caching of user location.
 */
internal class UserLocationCache(private val sharedPrefsFactory: (name: String) -> SharedPreferences) {

    companion object {
        /** Preference name */
        private const val USER_LOCATION_PREFS_NAME: String = "prefs_user_location"

        /** Cached Key for the user location */
        private const val KEY_LOCATION = "KEY_LOCATION"

        /** Cached Key for the time the user location was stored */
        private const val KEY_TIMESTAMP = "KEY_TIMESTAMP"
    }

    /** Lazy reference to the shared preferences */
    private val userPrefs by lazy {
        // Preferences are opened on first use, not at construction.
        sharedPrefsFactory(USER_LOCATION_PREFS_NAME)
    }

    /**
     * Cache a new location.
     *
     * @param newLocation the value to store as the user location.
     */
    fun setNewLocation(newLocation: String) {
        // Location and timestamp go in one edit, so a reader never pairs a new location with an
        // old time; apply() writes asynchronously.
        userPrefs
            .edit()
            .putString(KEY_LOCATION, newLocation)
            .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    /**
     * Retrieve the cached user location.
     *
     * @return Model that contains the user location string associated with the time it was cached,
     * or null if nothing is cached.
     */
    fun getLastLocation(): CachedLocation? {
        val location = userPrefs.getString(KEY_LOCATION, null)
        val time = userPrefs.getLong(KEY_TIMESTAMP, 0)
        // An empty location or a missing timestamp (stored 0) counts as no cache at all.
        if (TextUtils.isEmpty(location) || time == 0L) {
            return null
        }
        // The location is non-empty here, so the non-null assertion cannot fail.
        return CachedLocation(location!!, time)
    }

    /**
     * Remove all data from cache
     */
    fun clear() {
        userPrefs.edit().clear().apply()
    }

}
