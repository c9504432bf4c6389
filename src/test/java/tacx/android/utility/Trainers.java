/*
 * Helpers that drive the mock trainers through the visible UI and wait for the results. card finds
 * a device's view by its name text, connect taps that card and polls shows for the check mark, and
 * play invokes an item of an options submenu. waitFor is the polling loop the others rely on: it
 * moves the main looper on while the session's own threads run in real time.
 */
package tacx.android.utility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.view.menu.MenuItemImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Finds, connects and drives the scripted trainers of the mock Bluetooth sessions as a user does. */
public final class Trainers {

    private Trainers() {
    }

    /** Lets the main looper and the session's threads run until the condition holds; fails after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in wall-clock time because part of the awaited work runs on other
        // threads, which looper time does not drive.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each pass moves the paused main looper on by 100 ms of virtual time, running due
            // callbacks, and then sleeps 50 ms for background threads. That gives at most about
            // 300 passes in 15 s, or up to some 30 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the wait instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The card that shows the device of the given name in the activity's device list, or null. */
    public static View card(Activity activity, String name) {
        ViewGroup list = activity.findViewById(R.id.listview_devices);
        // A missing list gives null instead of throwing, so callers can poll before the screen is
        // built; only the list's present child views are searched.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.device_item_name);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static boolean shows(View card, int id) {
        // A null card gives false, so this can be polled before the card exists; the id must exist
        // inside the card, or findViewById returns null and this throws.
        return card != null && card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the device's card once it is listed and waits for its green check mark. */
    public static void connect(Activity activity, String name) {
        waitFor(name + " listed", () -> card(activity, name) != null);
        // The card is looked up again at each step, so a view the list replaced in between is not
        // used.
        card(activity, name).performClick();
        waitFor(name + " connected", () -> shows(card(activity, name), R.id.checkmark_green));
    }

    /** Starts a script of the session from the toolbar's "Mock BT" menu. */
    public static void play(Activity activity, String script) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            for (int j = 0; item.hasSubMenu() && j < item.getSubMenu().size(); j++) {
                // Only items with a submenu are searched, one level deep, and the first exactly
                // matching title is invoked, which runs its click handling as a tap would.
                if (item.getSubMenu().getItem(j).getTitle().toString().equals(script)) {
                    ((MenuItemImpl) item.getSubMenu().getItem(j)).invoke();
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + script);
    }
}
