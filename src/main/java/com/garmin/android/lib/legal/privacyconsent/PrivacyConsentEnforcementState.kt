package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

/**
 * Represents various policy type with it's associated ENUM values
 */
internal enum class PrivacyConsentEnforcementState {
    /**
     * Lenient or gadget consent policy - no action needed when consent is missing.
     */
    @SerializedName("NONE")
    NONE,

    /**
     * Consent required to access server
     */
    @SerializedName("SOFT")
    SOFT,

    /**
     * Consent required to logout, as server won't work without it
     */
    @SerializedName("HARD")
    HARD
}
