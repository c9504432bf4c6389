package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

/**
 * DTO for endpoint reponse
 */
data class CountryDto(
    @SerializedName("country")
    val country: String
)
