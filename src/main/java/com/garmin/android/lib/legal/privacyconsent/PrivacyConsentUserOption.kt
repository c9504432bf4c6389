package com.garmin.android.lib.legal.privacyconsent

import com.google.gson.annotations.SerializedName

/**
 * Represents the user choice for a given legal agreement.
 */
enum class PrivacyConsentUserOption {
    /**
     * User option that has accepted the legal agreements, therefore this value is `OPT_IN`.
     */
    @SerializedName("opt-in") OPT_IN,

    /**
     * Users that were prompted with legal agreements, and did not accept are considered `OPT_OUT`.
     */
    @SerializedName("opt-out") OPT_OUT
}
