/*
 * Picks a target activity, from the event or else the current one, checks every permission in the
 * event and, if any is missing, asks the system for all of them at once.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.legacy.app.ActivityCompat;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import lormetra.rs.when.TypedAct;

import tacx.android.core.event.AppPermission;
import tacx.android.ui.base.BaseActionBarSectionActivity;
import tacx.android.ui.base.CurrentBaseActivityUtil;

/**
 * Requests a permission that's not yet set to granted.
 */
@Singleton
public class RequestPermission extends TypedAct {

    @Inject
    CurrentBaseActivityUtil currentActivityUtil;

    public void act(AppPermission event) {
        Activity activity = event.getActivity();

        if (activity == null) {
            activity = currentActivityUtil.getCurrentActivity();
        }

        boolean granted = true;
        // The flag stays true only if all permissions are granted; after the first denial the &&
        // skips further checks, and an empty list leads to no request.
        for (String permission : event.getPermissions()) {
            granted = granted && hasPermission(permission, activity);
        }

        if (!granted) {

            boolean isSectionActivity = activity instanceof BaseActionBarSectionActivity;
            // Every permission of the event is requested with request code 1, including any that
            // are already granted.
            ActivityCompat.requestPermissions(activity, event.getPermissions(), 1);
        }
    }

    public static boolean hasPermission(String permission, Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
