/*
 * Stores PrivacyConsentStateDto values as Gson JSON strings in one SharedPreferences file, keyed
 * by consent feature name with a fixed prefix, and reads them back. The preferences are opened
 * lazily through the injected factory on first use, so constructing the cache touches no storage.
 */
package com.garmin.android.lib.legal.privacyconsent

import android.content.SharedPreferences
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *
 *
 * Manages a cache of [PrivacyConsentStateDto].
 *
 */
internal class PrivacyConsentCache(private val sharedPrefsFactory: (String) -> SharedPreferences) {

    companion object {
        /**
         * App specific shared preferences for user location
         */
        private const val USER_LOCATION_PREFS_NAME = "prefs_privacy_consent"

        /**
         * Prefix for key used to store specific privacy consent data.
         */
        private const val KEY_CONSENT_PREFIX = "KEY_CONSENT_PREFIX_"
    }

    private val userPrefs: SharedPreferences by lazy {
        sharedPrefsFactory(USER_LOCATION_PREFS_NAME)
    }

    /**
     * The write goes out asynchronously via apply(), and it overwrites any existing entry for the
     * same feature name.
     */
    fun saveConsent(consentFeatureName: String, consent: PrivacyConsentStateDto) {
        val jsonUserLocation = Gson().toJson(consent)
        userPrefs.edit()
            .putString(KEY_CONSENT_PREFIX + consentFeatureName, jsonUserLocation)
            .apply()
    }

    fun getConsentStatus(consentFeatureName: String): PrivacyConsentStateDto? {
        val userInfo = userPrefs.getString(KEY_CONSENT_PREFIX + consentFeatureName, null)

        // A missing, empty or unparsable entry yields null instead of an exception.
        return if (!TextUtils.isEmpty(userInfo)) {
            try {
                val gson = Gson()
                val privacyStateInfoType = object : TypeToken<PrivacyConsentStateDto>() {
                }.type
                gson.fromJson(userInfo, privacyStateInfoType)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Clears the whole preferences file, not only the prefixed keys.
     */
    fun clear() {
        userPrefs.edit().clear().apply()
    }

    /**
     * Maps feature name to raw JSON for every prefixed string entry; for example, key
     * KEY_CONSENT_PREFIX_maps holding a JSON string becomes maps paired with that string.
     */
    fun getAllConsent(): Map<String, String> {
        return userPrefs.all
            .filter { (key, value) -> key.startsWith(KEY_CONSENT_PREFIX) && value is String }
            .map { it.key.replace(KEY_CONSENT_PREFIX, "") to it.value as? String }
            .filter { it.second != null }
            .toMap() as Map<String, String>
    }
}
