package com.garmin.android.lib.legal.privacyconsent

import android.content.Context
import android.text.TextUtils
import com.garmin.android.framework.util.CountryUtil
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.glogger.Glogger
import java.util.Locale

/**
 * Implement a high level interface for consent management
 *
 * @param T The [IConsentTextDto] implementation class
 */
internal class PrivacyConsentManager<T : IConsentTextDto> internal constructor(
    private val privacyConsentCache: PrivacyConsentCache,
    private val userLocationCache: UserLocationCache,
    private val webApiDelegate: IConsentWebApi<out T>,
    private val fallbackCountryFactory: () -> String
) {


    companion object {
        private const val DEFAULT_RESPONSE_LOCALE = "en-US"

        /** 1 Day */
        private const val LOCATION_CACHE_MAX_AGE = 1000 * 60 * 60 * 24

        private val LOGGER = Glogger.getLogger("PrivacyConsentManager")
    }

    constructor(appContext: Context, webApiDelegate: IConsentWebApi<out T>) : this(
        PrivacyConsentCache({ appContext.getSharedPreferences(it, Context.MODE_PRIVATE) }),
        UserLocationCache(sharedPrefsFactory = { appContext.getSharedPreferences(it, Context.MODE_PRIVATE) }),
        webApiDelegate,
        fallbackCountryFactory = { CountryUtil.getUserCountry(appContext) }
    )

    var forceConsentTextRequest = false

    val locationCountryCode: String
        get() {
            // If it's a China environment, return CN as country code.
            if (webApiDelegate.environment == ConnectEnvironment.CHINA) {
                // China environment short-circuits every lookup and never touches the location
                // cache.
                return Locale.CHINA.country
            }

            var retVal: String? = null
            var locationLookup: String? = null
            val locationFromCache = userLocationCache.getLastLocation()

            // Only fetch location from endpoint IF the cached values are old
            if ((locationFromCache?.cachedTimestamp ?: 0L) < System.currentTimeMillis() - LOCATION_CACHE_MAX_AGE) {
                try {
                    // Profile location comes first; a failure or empty result is logged and falls
                    // through to the next source instead of aborting.
                    locationLookup = webApiDelegate.getUserProfileLocation()?.countryCode
                    if (!TextUtils.isEmpty(locationLookup)) {
                        retVal = locationLookup
                    }
                } catch (e: Exception) {
                    LOGGER.error("Failed getUserProfileLocation()", e)
                }
                try {
                    // The request-based location is asked for only when the profile lookup gave
                    // nothing.
                    if (retVal == null) {
                        locationLookup = webApiDelegate.getUserLocation()?.country
                        if (!TextUtils.isEmpty(locationLookup)) {
                            // found it
                            retVal = locationLookup
                        }
                    }
                } catch (e: Exception) {
                    LOGGER.error("Failed getUserLocation()", e)
                }
                if (retVal == null) {
                    // The device fallback is cached like a looked-up value, so it is not retried
                    // for a day.
                    retVal = fallbackCountryFactory()
                }
                userLocationCache.setNewLocation(retVal)
            } else {
                // Populate from cache
                retVal = locationFromCache!!.location
            }
            return retVal
        }

    /**
     * Check if consent is needed
     * @return a [Pair] containing the result and the [IConsentTextDto] [List] if so,
     * or false and null if consent is not needed.
     */
    fun checkIfConsentNeeded(consentFeatureName: String): Pair<Boolean, List<T>?> {
        val currentConsentState = privacyConsentCache.getConsentStatus(consentFeatureName)
        // A cached opt-in skips the network entirely unless the text request is forced.
        if (currentConsentState?.userOption == PrivacyConsentUserOption.OPT_IN && !forceConsentTextRequest) {
            // A consent was already granted, so check the cache first!
            return Pair(false, null)
        }
        val consentTypeId: String?
        val consentStatus = webApiDelegate.getConsentStatus(consentFeatureName)
        consentTypeId = consentStatus?.consentTypeId

        // Consent status says OPT-IN or doesn't need enforcement:
        if (consentStatus != null && !forceConsentTextRequest) {
            if (consentStatus.userOption == PrivacyConsentUserOption.OPT_IN) {
                // Cache the opt-in
                privacyConsentCache.saveConsent(consentFeatureName, consentStatus)
                return Pair(false, null)
            } else if (consentStatus.consentEnforcementState != PrivacyConsentEnforcementState.SOFT
                && consentStatus.consentEnforcementState != PrivacyConsentEnforcementState.HARD
            ) {
                // Any enforcement state other than SOFT or HARD, including null, needs no consent.
                return Pair(false, null)
            }
        }


        // A null status from the server ends here as an exception, unless the cached opt-in
        // returned earlier.
        if (consentTypeId == null) {
            throw ConsentWebApiException("No status returned by getConsentStatus")
        }

        // Fetch the consent text
        val locale = Locale.getDefault()
        // Built from language and country, e.g. "de-AT"; an empty country gives "de-".
        val textLocale = locale.language + "-" + locale.country
        val retDtos = webApiDelegate.getConsentText(consentTypeId, textLocale, getFallbackLocale(locale))
        if (retDtos.isNullOrEmpty()) {
            throw ConsentWebApiException("No text dtos returned by getConsentText")
        }
        // False only on a forced request for an already opted-in user: the text is returned but no
        // consent is needed.
        val needsConsent = consentStatus?.userOption != PrivacyConsentUserOption.OPT_IN
        return Pair(needsConsent, retDtos)
    }

    fun grantConsent(consentFeatureName: String, consentRequest: ConsentRequest) {
        // Grant the new consent
        webApiDelegate.postConsentGranted(consentRequest)

        // Verify that the grant succeeded
        val consentStatus = webApiDelegate.getConsentStatus(consentFeatureName)

        // A null status counts as not granted, so the cache is written only after the server
        // confirms the opt-in.
        if (consentStatus?.userOption != PrivacyConsentUserOption.OPT_IN) {
            val message = "$consentFeatureName does not report as granted"
            LOGGER.error("grantConsent failed: $message")
            throw ConsentWebApiException("Grant succeeded but GC doesn't report as Opt-In")
        }
        privacyConsentCache.saveConsent(consentFeatureName, consentStatus)
    }

    fun getCachedConsents(): Map<String, String> = privacyConsentCache.getAllConsent()


    /**
     * Reset all the values stored in the consent and location cache
     */
    fun clear() {
        privacyConsentCache.clear()
        userLocationCache.clear()
    }

    /**
     * Returns the fallback locale to use when no text for the given locale can be located
     * @param locale initial desired locale.
     * @return the fallback locale to use when no text for the given locale can be located
     */
    private fun getFallbackLocale(locale: Locale): String {
        // Maps the language to one default region; "zh" and "pt" keep the device country where it
        // matches, and unlisted languages use "en-US".
        return when (locale.language) {
            "zh" -> if (locale.country == "CN") {
                "zh-CN"
            } else {
                "zh-TW"
            }
            "ar" -> "ar-AE"
            "cs" -> "cs-CZ"
            "da" -> "da-DK"
            "el" -> "el-GR"
            "hr" -> "hr-HR"
            "in" -> "in-ID"
            "iw" -> "iw-IL"
            "pt" -> if (locale.country == "BR") {
                "pt-BR"
            } else {
                "pt-PT"
            }
            "ko" -> "ko-KR"
            "nb", "no" -> "nb-NO"
            "fi" -> "fi-FI"
            "sv" -> "sv-SE"
            "nl" -> "nl-NL"
            "fr" -> "fr-FR"
            "de" -> "de-DE"
            "hu" -> "hu-HU"
            "it" -> "it-IT"
            "sl" -> "sl-SI"
            "sk" -> "sk-SK"
            "ja" -> "ja-JP"
            "pl" -> "pl-PL"
            "ru" -> "ru-RU"
            "es" -> "es-ES"
            "th" -> "th-TH"
            "tr" -> "tr-TR"
            "ms" -> "ms-MY"
            "ro" -> "ro-RO"
            "vi" -> "vi-VN"
            else -> DEFAULT_RESPONSE_LOCALE
        }

    }
}
