/*
 * Asks the current activity to pop its back stack when it is a BaseActionBarActivity; with no
 * current activity, or one of another type, the call does nothing.
 */
package tacx.android.core.act;

import android.app.Activity;

import com.google.inject.Inject;

import lormetra.rs.when.GeneralAct;

import tacx.android.ui.base.BaseActionBarActivity;
import tacx.android.ui.base.CurrentBaseActivityUtil;

public class PopBackStack extends GeneralAct {

    @Inject
    CurrentBaseActivityUtil currentActivityUtil;

    @Override
    public void act() {
        BaseActionBarActivity baseActivity = null;
        Activity activity = currentActivityUtil.getCurrentActivity();
        if (activity!=null && activity instanceof BaseActionBarActivity) {
            baseActivity = (BaseActionBarActivity) activity;
            baseActivity.popBackStack();
        }
    }
}
