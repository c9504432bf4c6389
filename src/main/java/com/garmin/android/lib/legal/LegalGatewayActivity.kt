/*
 * A screen that shows one legal document for a chosen locale and lets the user switch locales.
 * startForResult packs the app name, the document and the environment flag into the launch intent.
 * onCreate checks for those extras, loads the saved or OS-derived locale and shows the document
 * fragment. Picking the locale row swaps in the locale list. onLocaleChosen saves the choice and
 * swaps the document back in. A connectivity receiver, registered only between onStart and onStop,
 * toggles an offline banner.
 */
package com.garmin.android.lib.legal

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.webkit.WebViewCompat

import com.garmin.glogger.Glogger

import org.slf4j.Logger

import java.util.Locale

/**
 * Activity responsible for presenting legal documents in a consistent way. Launch via
 * [LegalGatewayActivity.startForResult].
 */
open class LegalGatewayActivity : FragmentActivity(), LegalLocalesFragment.LegalLocalesFragmentInteractionListener {

    /**
     * Holds the intent extra keys shared by startForResult, which writes them, and onCreate, which
     * reads them.
     */
    companion object {

        private const val APP_NAME = "a"
        private const val DOC_ENUM_NAME = "b"
        private const val IS_CHINA_SERVER_ENV = "c"

        /**
         * Private key for storing the user choice of [LegalLocaleEnum].
         */
        private const val PREF_KEY_LEGAL_LOCALE_ENUM_NAME = "legal.lib.locale.enum.name"

        /**
         * Launches [LegalGatewayActivity].
         *
         * @param activity                          the source [Activity]
         * @param appName                           the name of the app
         * @param requestCode                       int request code
         * @param document                          the initial legal document to display
         * @param isChinaServerEnvironment          true iff the China server environment
         * @param forceScreenOrientationLandscape   if displaying in landscape
         */
        fun startForResult(activity: Activity,
                           appName: String,
                           requestCode: Int,
                           document: LegalDocumentEnum,
                           isChinaServerEnvironment: Boolean,
                           forceScreenOrientationLandscape: Boolean = false) {

            // When landscape is forced, the landscape variant class is launched with the same
            // extras.
            val cls = if (!forceScreenOrientationLandscape) {
                LegalGatewayActivity::class.java
            } else {
                LegalGatewayActivityLandscape::class.java
            }

            activity.startActivityForResult(Intent(activity, cls).apply {
                putExtra(APP_NAME, appName)
                // The document travels by name, and onCreate turns it back into a constant with
                // valueOf.
                putExtra(DOC_ENUM_NAME, document.name)
                putExtra(IS_CHINA_SERVER_ENV, isChinaServerEnvironment)
            }, requestCode)
        }
    }

    private val glogger: Logger by lazy {
        Glogger.getLogger("LegalGatewayActivity")
    }

    /**
     * These are assigned in onCreate before the first loadDocFragment, which reads all four.
     */
    private lateinit var documentEnum: LegalDocumentEnum
    private lateinit var localeEnum: LegalLocaleEnum
    private lateinit var legalLocaleContainer: View
    private lateinit var legalLocaleSummaryView: TextView
    /**
     * Names the fragment on screen and drives onBackPressed. It is null until the first fragment
     * is loaded.
     */
    private var currentFragName: String? = null
    private var isChinaServerEnvironment = false
    /**
     * Keeps registerReceiver and unregisterReceiver paired across repeated onStart/onStop cycles.
     */
    private var isNetworkConnectivityListenerRegistered = false

    //::region Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each missing extra logs an error and finishes with RESULT_OK before any view is set up.
        with(intent) {
            if (!hasExtra(APP_NAME)) {
                glogger.error("App name missing. You should be calling 'LegalGatewayActivity.startForResult(activity, appName, requestCode, document, isChinaServerEnvironment)'. See KDoc.")
                finishMe()
                return
            }
            if (!hasExtra(DOC_ENUM_NAME)) {
                glogger.error("Document missing. You should be calling 'LegalGatewayActivity.startForResult(activity, appName, requestCode, document, isChinaServerEnvironment)'. See KDoc.")
                finishMe()
                return
            }
            if (!hasExtra(IS_CHINA_SERVER_ENV)) {
                glogger.error("'isChinaServerEnvironment' missing. You should be calling 'LegalGatewayActivity.startForResult(activity, appName, requestCode, document, isChinaServerEnvironment)'. See KDoc.")
                finishMe()
                return
            }

            documentEnum = getStringExtra(DOC_ENUM_NAME).let { s ->
                LegalDocumentEnum.valueOf(s)
            }
            // The false default is never used, because the extra's presence was checked above.
            isChinaServerEnvironment = getBooleanExtra(IS_CHINA_SERVER_ENV, false)
        }

        // use the stored locale choice, falling back to the OS locale
        localeEnum = if (sharedPrefs().contains(PREF_KEY_LEGAL_LOCALE_ENUM_NAME)) {
            // The fallback default only applies if the key disappears between contains and
            // getString. A stored name that matches no constant makes valueOf throw.
            sharedPrefs().getString(PREF_KEY_LEGAL_LOCALE_ENUM_NAME, LegalLocaleEnum.fromOsLocale(Locale.getDefault()).name)!!.let { s ->
                LegalLocaleEnum.valueOf(s)
            }
        } else {
            LegalLocaleEnum.fromOsLocale(Locale.getDefault())
        }

        setContentView(R.layout.legal_gateway_activity)

        // Paints the whole window white behind the layout.
        window.decorView.setBackgroundColor(Color.WHITE)

        // read app name from intent
        findViewById<TextView>(R.id.legal_tv_app_name).apply {
            text = intent.getStringExtra(APP_NAME)
        }

        legalLocaleContainer = findViewById(R.id.legal_locale_container)

        // Tapping the locale row replaces the document with the locale list.
        findViewById<LinearLayout>(R.id.legal_locale_container).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadLocalesFragment()
            }
        })

        legalLocaleSummaryView = findViewById(R.id.legal_locale_summary_view)

        // initialize the legal document fragment
        loadDocFragment()
    }

    /**
     * Refreshes the banner now, since no broadcasts arrive while the receiver is unregistered.
     */
    override fun onStart() {
        super.onStart()
        adjustNetworkBannerVisibility()

        if (!isNetworkConnectivityListenerRegistered) {
            // Registered here and unregistered in onStop, so banner updates happen only while the
            // screen is visible.
            registerReceiver(networkConnectivityListener, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
            isNetworkConnectivityListenerRegistered = true
        }
    }

    override fun onStop() {
        super.onStop()

        if (isNetworkConnectivityListenerRegistered) {
            unregisterReceiver(networkConnectivityListener)
            isNetworkConnectivityListenerRegistered = false
        }
    }

    override fun onBackPressed() {
        // From the document, or before any fragment, back finishes. From the locale list it
        // returns to the document with the locale unchanged.
        when (currentFragName) {
            null, LegalDocumentFragment.FRAG_TAG -> finishMe()
            else -> loadDocFragment()
        }
    }

    //::endregion

    //::region Network

    /**
     * Listens for connectivity changes.
     */
    private val networkConnectivityListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            adjustNetworkBannerVisibility()
        }
    }

    /**
     * Shows or hides the network connectivity banner.
     */
    private fun adjustNetworkBannerVisibility() {
        findViewById<LinearLayout>(R.id.legal_no_network_banner).apply {
            // Hidden when connected, shown otherwise.
            visibility = if (isNetworkAvailable()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Checks the network connectivity.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // With no active network, activeNetworkInfo is null, which counts as offline.
        return activeNetworkInfo?.isConnected ?: false
    }

    //::endregion

    //::region Document

    override fun onLocaleChosen(item: LegalLocaleEnum) {

        // Only an actual change is written. Reselecting an OS-derived locale therefore stores
        // nothing, so the OS locale is still followed on later launches.
        if (item != localeEnum) {
            sharedPrefs().edit().putString(PREF_KEY_LEGAL_LOCALE_ENUM_NAME, item.name).apply()
        }

        localeEnum = item

        loadDocFragment()
    }

    /**
     * Loads the docs fragment, or presents a failure alert.
     */
    private fun loadDocFragment() {

        // bail if the WebView does not support this functionality
        if (WebViewCompat.getCurrentWebViewPackage(this) == null) {
            // The dialog cannot be cancelled. Its button calls finish directly, not finishMe, so
            // no result is set.
            AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.common_title_incompatible_version).setMessage(R.string.common_msg_invalid_webview).setPositiveButton(R.string.lbl_close) { _, _ -> finish() }.show()
            return
        }

        // Shows the locale row again, which loadLocalesFragment hides.
        legalLocaleContainer.visibility = View.VISIBLE
        legalLocaleSummaryView.text = localeEnum.countryNativeName

        // commitAllowingStateLoss lets the swap run even after the activity's state is saved, at
        // the cost of the swap possibly being lost on restore.
        supportFragmentManager.beginTransaction().replace(
            findViewById<FrameLayout>(R.id.legal_frag_container).id, LegalDocumentFragment.newInstance(documentEnum, localeEnum, isChinaServerEnvironment), LegalDocumentFragment.FRAG_TAG
        ).commitAllowingStateLoss()

        currentFragName = LegalDocumentFragment.FRAG_TAG
    }

    /**
     * Loads the locale list fragment.
     */
    private fun loadLocalesFragment() {
        // Hides the locale row while the list itself is on screen.
        legalLocaleContainer.visibility = View.GONE

        supportFragmentManager.beginTransaction().replace(
            findViewById<FrameLayout>(R.id.legal_frag_container).id, LegalLocalesFragment.newInstance(), LegalLocalesFragment.FRAG_TAG
        ).commitAllowingStateLoss()

        currentFragName = LegalLocalesFragment.FRAG_TAG
    }

    //::endregion

    //::region Preferences

    /**
     * Gets the global [SharedPreferences].
     */
    private fun sharedPrefs() = PreferenceManager.getDefaultSharedPreferences(this)

    //::endregion

    //::region Helpers

    /**
     * Finishes this [Activity] with result.
     */
    private fun finishMe() {
        // Every exit through finishMe reports RESULT_OK, including the missing-extra and
        // back-press paths.
        setResult(Activity.RESULT_OK)
        finish()
    }

    //::endregion
}
