/*
 * Starts activities from explicit intents, either from the app context as a new cleared task or
 * from an activity, optionally finishing that activity first and attaching a data bundle. The
 * overloads funnel into the two four-argument act methods, which hand the clear-task case from one
 * to the other.
 */
package tacx.android.core.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Singleton;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

import tacx.android.ui.base.CurrentBaseActivityUtil;

@Singleton
public class StartActivity extends TypedAct {

    @Inject
    Context context;

    @Inject
    CurrentBaseActivityUtil currentBaseActivityUtil;

    /**
     * Builds an explicit intent for activityClass, copies extras from data when it is present and
     * ORs all flags together; with no flags the intent keeps its default flags.
     */
    protected Intent intent(Context context, Class<Activity> activityClass, Bundle data, int... flags) {

        Intent intent = new Intent(context, activityClass);

        if (data != null)
            intent.putExtras(data);

        if (flags.length>0) {
            int flag = 0;
            for (int f: flags) {
                flag = flag | f;
            }

            intent.setFlags(flag);
        }

        return intent;
    }

    public enum Type {
        FINISH_CURRENT_ACTIVITY,
        DO_NOT_FINISH_CURRENT_ACTIVITY,
        CLEAR_TASK_NEW_TASK_ACTIVITY
    }


    public void act(Class<Activity> activityClass, Type newActivityType) {
        act(activityClass, newActivityType, null);
    }

    public void act(Class<Activity> activityClass, Type newActivityType, Bundle data) {

        if (newActivityType == Type.CLEAR_TASK_NEW_TASK_ACTIVITY) {
            // Uses the injected context rather than an activity, so this path needs no current
            // activity; NEW_TASK and CLEAR_TASK are combined into one flag value.
            Intent intent = intent(context, activityClass, data, Intent.FLAG_ACTIVITY_CLEAR_TASK, Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The other types need an activity to launch from, so the call is dropped when none is
            // current.
            Activity activity = currentBaseActivityUtil.getCurrentActivity();
            if (activity == null) {
                Log.i("StartActivity","Not starting activity with CLEAR_TASK_NEW_TASK_ACTIVITY flag because current activity is unknown");
                return;
            }
            act(activity, activityClass, newActivityType, data);
        }
    }

    public void act(Activity activity, Class<Activity> activityClass, Type newActivityType) {
        act(activity, activityClass, newActivityType, null);
    }

    public void act(Activity activity, Class<Activity> activityClass, Type newActivityType, Bundle data) {
        if (newActivityType == Type.CLEAR_TASK_NEW_TASK_ACTIVITY) {
            // Delegates to the context-based path, so the given activity is neither used nor
            // finished.
            act(activityClass, newActivityType, data);
        } else {
            Intent intent = intent(activity, activityClass, data);
            // The current activity is finished before the new one is started.
            if (newActivityType == Type.FINISH_CURRENT_ACTIVITY) {
                activity.finish();
            }
            activity.startActivity(intent);
        }
    }


    public void act(Activity activity, Class<Activity> actvityClass) {
        act(activity, actvityClass, Type.DO_NOT_FINISH_CURRENT_ACTIVITY, null);
    }

    public void act(Activity activity, Class<Activity> actvityClass, Bundle data) {
        act(activity, actvityClass, Type.DO_NOT_FINISH_CURRENT_ACTIVITY, data);
    }
}
