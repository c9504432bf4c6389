package com.garmin.android.lib.legal.privacyconsent

import com.garmin.connectenvironment.ConnectEnvironment

/**
 *
 * Represents client interface for the "Privacy and Data Handling ConsentWeb API"
 *
 * @param T type [IConsentTextDto] that represents text associated with one consent type
 */
internal interface IConsentWebApi<T : IConsentTextDto> {
    /**
     * Paths start with a slash and are appended to a base host. The feature status path ends with
     * a slash so the consent feature name can be appended directly. The consent text path is
     * served from the IT services host, the whereami path from the geolocation host. Their
     * clients' base hosts come from the environment extensions.
     */
    companion object {
        /**
         * GET Consent Status, requires `consent feature name`
         */
        const val GC_CONSENT_FEATURE_STATUS_URL = "/gdprconsent-service/feature/"

        /**
         * POST Consent grant
         */
        const val GC_CONSENT_GRANT_URL = "/gdprconsent-service/consent/grant"

        /**
         * GET Consent text
         */
        const val IT_SERVICES_CONSENT_TEXT_URL = "/consentTextServices/consentText"

        /**
         * GET User profile location
         */
        const val GC_USER_PROFILE_LOCATION_URL = "/userprofile-service/userprofile/location"

        /**
         * GET Country associated with user's IP
         */
        const val GEOLOCATION_WHERE_AM_I_URL = "/geolocation/whereami"
    }

    /**
     * The environment
     */
    val environment: ConnectEnvironment

    /**
     * Retrieves Consent status based on `consent feature name`
     */
    fun getConsentStatus(consentFeatureName: String): PrivacyConsentStateDto

    /**
     * Get consent text for a given Consent Type ID, locale and fallback locale.
     */
    fun getConsentText(consentTypeId: String, locale: String, fallbackLocale: String): List<T>

    /**
     * Posts consent grant response for a single consent id. Versions is part of the provided dto
     */
    fun postConsentGranted(consentRequest: ConsentRequest)

    /**
     * Retrieves country informations from user profile
     */
    fun getUserProfileLocation(): UserProfileLocationDto

    /**
     * Retrieves users country based on IP of device
     */
    fun getUserLocation(): CountryDto
}
