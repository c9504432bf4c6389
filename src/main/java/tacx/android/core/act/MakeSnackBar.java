/*
 * Shows a snackbar text inside a coordinator layout of the current activity, on the UI thread,
 * with the duration chosen by a value in seconds or by one of two negative markers.
 */
package tacx.android.core.act;

import android.app.Activity;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.inject.Inject;

import lormetra.rs.when.robo.OnUiThread;
import lormetra.rs.when.robo.act.AndroidTypedAct;

import javax.inject.Singleton;

import tacx.android.ui.base.CurrentBaseActivityUtil;

@Singleton
public class MakeSnackBar extends AndroidTypedAct {

    @Inject
    private CurrentBaseActivityUtil currentActivityUtil;

    public static final int HIDE_INFO_TEXT = -1;
    public static final int SHOW_INFO_TEXT_UNLIMITED = -2;

    /**
     * Overloads without a duration use HIDE_INFO_TEXT.
     */
    @OnUiThread
    public void act(String infoText, Integer layoutId){
        act(HIDE_INFO_TEXT, infoText, layoutId);
    }

    @OnUiThread
    public void act(Integer infoText, Integer layoutId){
        act(HIDE_INFO_TEXT, infoText, layoutId);
    }

    @OnUiThread
    public void act(Integer duration, Integer infoText, Integer layoutId){
        // An integer text is shown as its decimal string, so 42 displays as "42".
        act(duration, infoText+"", layoutId);
    }

    @OnUiThread
    public void act(Integer duration, String infoText, Integer layoutId){

        Activity currentActivity = currentActivityUtil.getCurrentActivity();

        // Nothing is shown without a current activity or without a coordinator at layoutId.
        if (currentActivity !=null) {

            CoordinatorLayout coordinator = (CoordinatorLayout) currentActivity.findViewById(layoutId);

            if (coordinator != null) {
                // Positive values are seconds converted to milliseconds, so 5 becomes 5000.
                if (duration > 0) { // respect show time of user
                    Snackbar.make(coordinator, infoText, duration*1000).show();
                } else if (duration == HIDE_INFO_TEXT || duration == 0) {
                    Snackbar.make(coordinator, infoText, duration*1000).show();
                } else if (duration == SHOW_INFO_TEXT_UNLIMITED) { // just show it
                    Snackbar.make(coordinator, infoText, Snackbar.LENGTH_INDEFINITE).show();
                } else { // hide it
                    // Any other negative value, such as -3, builds a snackbar and dismisses it
                    // instead of showing it.
                    Snackbar.make(coordinator, infoText, Snackbar.LENGTH_INDEFINITE).dismiss();
                }
            }
        }
    }
}
