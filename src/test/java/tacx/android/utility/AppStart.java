/*
 * Gives tests one way to reach the app's main screen and its sections the way a user does, by
 * building activities in Robolectric and following the intents they start. main chains the
 * launcher and switch screens through started, and open taps a drawer entry on the resulting main
 * activity. The class holds no state and cannot be instantiated.
 */
package tacx.android.utility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.core.MainActionBarActivity;
import tacx.android.core.data.menu.MenuComponent;

/** Drives the app from its start as a user does; the tests of the jobs begin here. */
public final class AppStart {

    private AppStart() {
    }

    /** Starts the launcher activity and skips the switch screen: the main screen. */
    public static MainActionBarActivity main() {
        // setup takes the launcher activity through create and resume, so it issues the intent
        // that started then picks up.
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Activity switchScreen = started(splash);
        shadowOf(switchScreen).clickMenuItem(R.id.skip_switch);
        // The cast requires skipping to lead to the main screen; any other activity fails with
        // ClassCastException.
        return (MainActionBarActivity) started(switchScreen);
    }

    /** The next activity of this app that the given one started, created and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity started(Activity from) {
        // Idling first records intents the activity posts instead of starting at once.
        ShadowLooper.idleMainLooper();
        Intent intent;
        do {
            // Intents for other apps (permission requests, links) name no activity of this app.
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling again runs the new activity's posted work before the caller inspects its
            // views.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown unchecked so that callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Taps the drawer entry with the given title. */
    public static void open(MainActionBarActivity main, int title) {
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        for (int position = 0; position < drawer.getCount(); position++) {
            Object item = drawer.getItemAtPosition(position);
            // Titles are string resource ids compared by value, so entries are matched by
            // resource, not by localized text, and the first match is tapped.
            if (item instanceof MenuComponent && ((MenuComponent) item).getTitle() == title) {
                drawer.performItemClick(null, position, drawer.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no entry has that title; the message gives the title in the current
        // locale.
        throw new AssertionError("no drawer entry " + main.getString(title));
    }
}
