// Stand-in for lormetra's EventHelper: turns the Android callbacks of activities, fragments, views, menus and
// swipe refresh layouts into robo push conditions and bus events.
package lormetra.rs.when.robo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Singleton;

import lormetra.rs.when.robo.act.event.InvalidateMenus;
import lormetra.rs.when.robo.condition.Active;
import lormetra.rs.when.robo.condition.Clicked;
import lormetra.rs.when.robo.condition.NotActive;
import lormetra.rs.when.robo.condition.NotPostActive;
import lormetra.rs.when.robo.condition.PostActive;
import lormetra.rs.when.robo.condition.SwipeRefreshed;
import lormetra.rs.when.robo.condition.event.ActivityResume;
import lormetra.rs.when.robo.condition.event.ViewClick;

@Singleton
public class EventHelper {
    private final Bus bus;
    private final Active active;
    private final NotActive notActive;
    private final PostActive postActive;
    private final NotPostActive notPostActive;
    private final Clicked clicked;
    private final SwipeRefreshed swipeRefreshed;
    private WeakReference<Activity> current = new WeakReference<>(null);

    @Inject
    public EventHelper(Bus bus, Active active, NotActive notActive, PostActive postActive, NotPostActive notPostActive,
                       Clicked clicked, SwipeRefreshed swipeRefreshed) {
        this.bus = bus;
        this.active = active;
        this.notActive = notActive;
        this.postActive = postActive;
        this.notPostActive = notPostActive;
        this.clicked = clicked;
        this.swipeRefreshed = swipeRefreshed;
    }

    /** Runs r at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public void onCreate(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * An activity or fragment became active: it is registered on the bus while active, then
     * Active, ActivityResume (activities only) and PostActive follow.
     */
    public void onResume(final Object activityOrFragment) {
        bus.register(activityOrFragment);
        if (activityOrFragment instanceof Activity) {
            current = new WeakReference<>((Activity) activityOrFragment);
            bus.post(new ActivityResume(activityOrFragment));
        }
        active.eventForThing(activityOrFragment.getClass(), activityOrFragment);
        new Handler(Looper.getMainLooper()).post(() -> postActive.eventForThing(activityOrFragment.getClass(), activityOrFragment));
    }

    public void onPause(final Object activityOrFragment) {
        bus.unregister(activityOrFragment);
        notActive.eventForThing(activityOrFragment.getClass(), activityOrFragment);
        new Handler(Looper.getMainLooper()).post(() -> notPostActive.eventForThing(activityOrFragment.getClass(), activityOrFragment));
    }

    public void onClick(View view, Activity activity) {
        bus.post(new ViewClick(view, activity));
    }

    public void onMenuItemSelected(MenuItem item, Activity activity) {
        clicked.eventForThing(item.getItemId(), item, activity);
    }

    public void onMenuItemSelected(MenuItem item, Activity activity, View anchor) {
        clicked.eventForThing(item.getItemId(), item, activity, anchor);
    }

    /** Nothing to keep: menus are rebuilt through onInvalidateMenus. */
    public void optionsMenuCreated(Menu menu) {
    }

    public void onInvalidateMenus(InvalidateMenus event) {
        Activity activity = current.get();
        if (activity != null) activity.invalidateOptionsMenu();
    }

    /** No rule reacts to keys. */
    public void onKeyUp(Activity activity, int keyCode, KeyEvent event) {
    }

    public void setOnRefreshListenerForAction(SwipeRefreshLayout layout, final Object action) {
        layout.setOnRefreshListener(() -> swipeRefreshed.eventForThing(action));
    }
}
