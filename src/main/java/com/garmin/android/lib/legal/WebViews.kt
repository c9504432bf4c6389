package com.garmin.android.lib.legal

import android.app.AlertDialog
import android.content.Context

import androidx.webkit.WebViewCompat

/**
 * Call [action] if the system has a webview available. Otherwise, show a dialog letting the user
 * know and return [noWebViewValue]
 */
fun <T> Context.whenWebViewAvailable(
    action: () -> T,
    noWebViewValue: T? = null, noWebViewAction: () -> Unit = {}
): T? {
    // No WebView package means showing a dialog the user cannot dismiss, only close. Closing runs
    // noWebViewAction.
    return if (WebViewCompat.getCurrentWebViewPackage(this) != null) action()
    else
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.common_title_incompatible_version)
            .setMessage(R.string.common_msg_invalid_webview)
            .setPositiveButton(R.string.lbl_close) { _, _ ->
                noWebViewAction()
            }
            .show()
            .run {
                // Returned right after the dialog is shown, without waiting for the user to close
                // it.
                return noWebViewValue
            }
}
