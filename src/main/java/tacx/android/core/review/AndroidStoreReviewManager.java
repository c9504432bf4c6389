/*
 * Decides whether to open the store review dialog and handles its button presses. requestReview
 * skips the dialog in three cases: within five minutes of the last dismissal, for a version
 * already rated, or after the user chose not to be asked again. Otherwise it starts the dialog
 * activity. onClick saves the user's choice in the shared preferences, which later requestReview
 * calls read, and onDialogDismiss stamps the time that the five-minute gap is measured from.
 */
package tacx.android.core.review;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import tacx.android.core.StoreReviewDialogActivity;
import tacx.unified.StoreReviewManager;

public class AndroidStoreReviewManager implements StoreReviewManager, DialogInterface.OnClickListener {

    private static final String TAG = StoreReviewManager.class.getSimpleName();

    // After the user votes for a version, or suspends the dialog, the dialog is not shown again.
    private static final String KEY_LAST_CHECKED_VERSION = "KEY_LAST_CHECKED_VERSION";
    private static final String KEY_DONT_SHOW_AGAIN = "KEY_DONT_SHOW_AGAIN";
    /**
     * Measured against SystemClock uptime, so time spent in deep sleep does not count toward the
     * gap.
     */
    private static final long MINIMUM_DISPLAY_DELAY = TimeUnit.MINUTES.toMillis(5);


    private final Context ctx;
    private final String versionName;
    private final SharedPreferences preferences;

    /**
     * Starts at zero, so the first request passes only once the device has been up for at least
     * five minutes.
     */
    private long lastDialogDismissTs = 0;

    public AndroidStoreReviewManager(SharedPreferences preferences, Context ctx, String versionName) {
        this.preferences = preferences;
        this.ctx = ctx;
        this.versionName = versionName;
    }

    @Override
    public void requestReview() {
        if ((SystemClock.uptimeMillis() - lastDialogDismissTs) >= MINIMUM_DISPLAY_DELAY) {
            if (versionName.equals(getLastCheckedVersion())) {
                Log.d(TAG, "Rate request is ignored. Reason [This version is already voted]");
            } else if (isSuspendedIndefinitely()) {
                Log.d(TAG, "Rate request is ignored. Reason [User suspended dialog indefinitely]");
            } else {
                ctx.startActivity(StoreReviewDialogActivity.intent(ctx));
            }
        }
    }

    private String getLastCheckedVersion() {
        return preferences.getString(KEY_LAST_CHECKED_VERSION, "");
    }

    private Boolean isSuspendedIndefinitely() {
        return preferences.getBoolean(KEY_DONT_SHOW_AGAIN, false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor edit = preferences.edit();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                edit.putBoolean(KEY_DONT_SHOW_AGAIN, true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                final String appPackageName = ctx.getPackageName();
                try {
                    // The market scheme opens the store app; the NEW_TASK flag lets the context
                    // start it even when that context is not an activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "No Play Store installed on device", e);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
                // Only the positive branch records the version; the negative branch sets the
                // suppress flag instead, and any other button just closes the dialog.
                edit.putString(KEY_LAST_CHECKED_VERSION, versionName);
        }
        // commit writes synchronously, so the next requestReview call already sees the saved
        // choice.
        edit.commit();
        dialog.dismiss();
    }

    public void onDialogDismiss() {
        lastDialogDismissTs = SystemClock.uptimeMillis();
    }
}
