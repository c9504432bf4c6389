/*
 * Singleton that records the last activity reported, either by the activity hooks at creation or
 * by an ActivityResume event on the bus. It keeps only a weak reference, so a finished activity
 * can be collected, and callers must expect null.
 */
package tacx.android.ui.base;

import android.app.Activity;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

import lormetra.rs.when.robo.condition.event.ActivityResume;

/**
 * Tracks the activity that was created or resumed last (an activity hook, and the ActivityResume
 * events the event helper posts), so acts can reach it without holding it alive.
 */
@Singleton
public class CurrentBaseActivityUtil extends BaseActivityHook {

    /**
     * Starts as a reference to null, so the getters return null before any activity is seen and
     * need no null check on the reference.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    @Inject
    public CurrentBaseActivityUtil(Bus bus, ActivityHooks activityHooks) {
        // Registers on the bus and the hooks once, when the singleton is built; both keep the
        // object alive for the listeners.
        bus.register(this);
        activityHooks.add(this);
    }

    @Override
    public void onCreate(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Subscribe
    public void onActivityResume(ActivityResume event) {
        // An event whose object is not an activity leaves the current activity unchanged.
        if (event.getObject() instanceof Activity) {
            currentActivity = new WeakReference<>((Activity) event.getObject());
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public Class<? extends Activity> getCurrentActivityClass() {
        // Read once into a local, so the referent cannot be cleared between the null check and
        // getClass.
        Activity activity = currentActivity.get();
        return activity == null ? null : activity.getClass();
    }
}
