package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

/**
 * Gson binds the JSON keys countryCode and userProfileId here, and countryCode may be null.
 */
data class UserProfileLocationDto(
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("userProfileId")
    val userProfileId: Long
)
