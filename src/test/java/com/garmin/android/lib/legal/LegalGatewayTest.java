/*
 * Drives the legal-document gateway under Robolectric, starting from the main activity. Opening
 * the EULA entry starts a gateway activity, and the helpers read back its texts and the URL of its
 * web page. The German-locale test follows the page chosen for the device and the offline banner
 * that a connectivity broadcast shows. It then picks another country from the locale list, checks
 * that the choice is stored in default shared preferences, and sees it return when the gateway
 * opens again. The Japanese-locale test covers the fallback for a locale with no entry.
 */
package com.garmin.android.lib.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;

@RunWith(RobolectricTestRunner.class)
public class LegalGatewayTest {

    /**
     * Opens the EULA drawer entry and returns the activity that main started as a result;
     * assertions inspect that activity, not main.
     */
    private static Activity openEula(MainActionBarActivity main) {
        AppStart.open(main, R.string.end_users_license_agreement);
        return AppStart.started(main);
    }

    private static String text(Activity gateway, int id) {
        return ((TextView) gateway.findViewById(id)).getText().toString();
    }

    /**
     * Takes the fragment container's first child as a WebView and reads the URL last loaded into
     * it from its shadow, so it only works while the document, not the locale list, is shown.
     */
    private static String page(Activity gateway) {
        ViewGroup container = gateway.findViewById(R.id.legal_frag_container);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void eulaShowsTheDeviceLocalePageAndRemembersAnotherChoice() throws Exception {
        MainActionBarActivity main = AppStart.main();
        Activity gateway = openEula(main);
        assertEquals("Trainer Utility", text(gateway, R.id.legal_tv_app_name));
        assertEquals("Deutschland", text(gateway, R.id.legal_locale_summary_view));
        assertEquals("file:///android_asset/eula/eula-de.html", page(gateway));
        // Opening the asset throws if the file the URL names is missing, so this also proves the
        // page exists in the packaged assets.
        gateway.getAssets().open("eula/eula-de.html").close();
        View banner = gateway.findViewById(R.id.legal_no_network_banner);
        assertEquals(View.GONE, banner.getVisibility());
        // Clearing the active network, sending the connectivity broadcast and then idling the main
        // looper lets the receiver run, which is what flips the banner to visible.
        shadowOf((ConnectivityManager) gateway.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        gateway.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        View locale = gateway.findViewById(R.id.legal_locale_container);
        // Tapping the locale row replaces the document with the country list and hides the row;
        // back restores the row and leaves the page unchanged.
        locale.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, locale.getVisibility());
        gateway.onBackPressed(); // back from the list shows the document again
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, locale.getVisibility());
        assertEquals("file:///android_asset/eula/eula-de.html", page(gateway));
        locale.performClick();
        ShadowLooper.idleMainLooper();
        // The country list is now the container's first child; rows are matched by their
        // country_name text and the row reading France is clicked.
        ViewGroup list = (ViewGroup) ((ViewGroup) gateway.findViewById(R.id.legal_frag_container)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("France".equals(((TextView) list.getChildAt(i).findViewById(R.id.country_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("France", text(gateway, R.id.legal_locale_summary_view));
        assertEquals("file:///android_asset/eula/eula-fr.html", page(gateway));
        // The choice is stored as the enum name under this key, which is what the second opening
        // of the gateway reads back.
        assertEquals("FR", PreferenceManager.getDefaultSharedPreferences(gateway).getString("legal.lib.locale.enum.name", null));

        gateway.onBackPressed();
        assertTrue(gateway.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        // Hands the gateway's OK result back to main the way the framework would; after that,
        // main's toolbar shows the EULA section title.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("End user licence agreement", ((Toolbar) main.findViewById(R.id.tacx_toolbar)).getTitle().toString());

        // Tapping the shown section again is ignored, so the user goes by Devices.
        AppStart.open(main, R.string.section_Devices);
        gateway = openEula(main);
        // The stored choice overrides the German device locale on the second opening.
        assertEquals("France", text(gateway, R.id.legal_locale_summary_view));
        assertEquals("file:///android_asset/eula/eula-fr.html", page(gateway));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void aDeviceLocaleWithoutEntryOrLanguageFallsBackToTheUnitedStates() {
        // The Japanese locale has neither a country entry nor a page for its language, so the
        // summary reads United States and the English page loads.
        Activity gateway = openEula(AppStart.main());
        assertEquals("United States", text(gateway, R.id.legal_locale_summary_view));
        assertEquals("file:///android_asset/eula/eula-en.html", page(gateway));
    }
}
