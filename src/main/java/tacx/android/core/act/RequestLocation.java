/*
 * Checks whether device location is switched on and, if it is not, opens the system location
 * settings screen from the current activity.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import lormetra.rs.when.robo.act.AndroidTypedAct;

import tacx.android.ui.base.CurrentBaseActivityUtil;

@Singleton
public class RequestLocation extends AndroidTypedAct{

    @Inject
    CurrentBaseActivityUtil currentActivityUtil;

    @Override
    public void act(Object... args) {

        Activity activity = currentActivityUtil.getCurrentActivity();
        // Without a current activity there is nothing to launch the settings screen from.
        if(activity == null){
            return;
        }

        if(!isLocationServicesAvailable(activity)) {

            Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // Request code 1 identifies the result when the settings screen returns.
            activity.startActivityForResult(myIntent,1);
        }
    }

    public static boolean isLocationServicesAvailable(Context c) {

        boolean allowed = true;

        // From API 19 the location mode decides; older systems count location as allowed when any
        // provider is listed.
        if (Build.VERSION.SDK_INT >= 19) {

            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(c.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            allowed = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {
            String locationProviders = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            allowed = !TextUtils.isEmpty(locationProviders);
        }
        return allowed;
    }
}
