package com.garmin.android.lib.legal.privacyconsent

/**
 * Represents consent text Dto
 */
internal interface IConsentTextDto {

    /**
     * Get consent type ID
     */
    val consentTypeId: String

    /**
     * Get localized locale string. Most likely locale used to request ContentText in API call.
     */
    val locale: String

    /**
     * Get consent version
     */
    val version: String

    /**
     * Creates consent request from this Consent text
     */
    fun generateConsentRequest(): ConsentRequest =
        ConsentRequest(consentTypeId = consentTypeId, consentLocale = locale, consentVersion = version)
}
