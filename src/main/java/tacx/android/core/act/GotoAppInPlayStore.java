/*
 * An act that sends the user to this app's store listing, taking the package name from the
 * activity currently in front.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import lormetra.rs.when.GeneralAct;

import javax.inject.Inject;

import tacx.android.ui.base.CurrentBaseActivityUtil;

/**
 * Opens this app's page in the Play Store app, or on the Play Store web site when the store app
 * is missing. Does nothing without a current activity.
 */
public class GotoAppInPlayStore extends GeneralAct {

    @Inject
    CurrentBaseActivityUtil currentBaseActivityUtil;

    @Override
    public void act() {
        Activity activity = currentBaseActivityUtil.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Both URIs share this suffix, for example details?id=com.example.app for that package.
        String details = "details?id=" + activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles market: URIs; the web URL then opens in whatever app
            // handles https.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details)));
        }
    }
}
