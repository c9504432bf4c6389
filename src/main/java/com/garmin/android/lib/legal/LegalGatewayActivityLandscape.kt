/*
 * Locks the legal gateway screen to landscape before the parent activity builds it.
 */
package com.garmin.android.lib.legal

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * [LegalGatewayActivity] fixed to landscape.
 */
class LegalGatewayActivityLandscape : LegalGatewayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the parent builds its views in landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
    }
}
