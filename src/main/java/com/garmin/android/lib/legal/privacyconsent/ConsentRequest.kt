package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

/**
 * DTO for granting consent
 */
internal data class ConsentRequest(
    @SerializedName("consentTypeId")
    val consentTypeId: String,
    @SerializedName("consentLocale")
    val consentLocale: String,
    @SerializedName("consentVersion")
    val consentVersion: String
)
