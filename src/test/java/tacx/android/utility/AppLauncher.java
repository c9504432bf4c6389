/*
 * Walks the running app under Robolectric with native graphics, screen by screen, and records each
 * screen. start chooses the path, follow moves from an activity to every activity it launches, and
 * start(Intent) builds each of those activities. show gathers visible texts through collectTexts,
 * prints them and writes a numbered PNG. Every show call shares the screen counter, so the file
 * names keep the order in which screens were visited.
 */
package tacx.android.utility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.core.MainActionBarActivity;
import tacx.android.core.data.menu.MenuComponent;

/**
 * Starts the app under Robolectric as Android would and goes through it as a user taps: the launcher
 * activity and the activities it starts, Skip on the switch screen, the main screen with its drawer,
 * connecting the first trainer listed (with the mock Bluetooth mode), then each drawer entry in turn. Each screen's visible texts are printed and a PNG of it is saved
 * under target/screens. Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Count of screens shown so far; it is incremented before use, so the first file is numbered
     * 1.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // follow returns the last activity in the launch chain, which must be the switch screen,
        // because the next line taps its skip_switch menu item.
        Activity activity = follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        shadowOf(activity).clickMenuItem(R.id.skip_switch);
        // The cast requires the activity started by skipping to be the main screen; any other
        // activity fails here with ClassCastException.
        MainActionBarActivity main = (MainActionBarActivity) start(shadowOf(activity).getNextStartedActivity());
        // Let the mock devices, if any, be found before the main screen is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(main);
        // A dialog is recorded and cancelled only while it still shows, so one that closed earlier
        // is ignored; cancelling it keeps it from covering the later screenshots.
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown != null && shown.isShowing()) {
            show(shown.getWindow().getDecorView(), "dialog");
            shown.cancel();
        }
        // With mock trainers listed, connect the first one as a user taps its card.
        ViewGroup devices = main.findViewById(R.id.listview_devices);
        // With an empty device list, first stays null and the connect step is skipped, so the walk
        // also runs when no mock devices are listed.
        TextView first = devices.getChildCount() == 0 ? null : devices.getChildAt(0).findViewById(R.id.device_item_name);
        if (first != null) {
            Trainers.connect(main, first.getText().toString());
            show(main.getWindow().getDecorView(), "connected");
        }

        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        drawerLayout.openDrawer(Gravity.START);
        show(main.getWindow().getDecorView(), "drawer");
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        // Header rows and anything that is not a MenuComponent are skipped, so only real entries
        // are tapped.
        for (int position = 0; position < drawer.getCount(); position++) {
            Object item = drawer.getItemAtPosition(position);
            if (!(item instanceof MenuComponent) || ((MenuComponent) item).isHeader()) {
                continue;
            }
            // The latest dialog is kept before the tap so that a dialog opened by this entry can
            // be told from one left by an earlier entry; only a new dialog that is showing gets
            // recorded.
            Dialog before = ShadowDialog.getLatestDialog();
            drawer.performItemClick(null, position, drawer.getItemIdAtPosition(position));
            // One second of looper time lets the entry's fragment transactions and delayed posts
            // run before the result is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                show(dialog.getWindow().getDecorView(), main.getString(((MenuComponent) item).getTitle()) + "-dialog");
                dialog.cancel();
                ShadowLooper.idleMainLooper();
            } else {
                // When no new dialog appeared, the tap has changed the main screen or started
                // activities, and follow records them; follow's return value is dropped, so main
                // stays the activity whose drawer is tapped.
                follow(main);
            }
        }
    }

    /** Shows the screen, then each activity it starts in turn; returns the last one. */
    Activity follow(Activity activity) throws Exception {
        // Each pass records the current activity and then moves to the first started intent that
        // names a component; intents without one are printed and dropped. The method returns once
        // the activity has no started intents left.
        while (true) {
            // Idling first lets the activity's pending posts run, so the screenshot shows its
            // settled state.
            ShadowLooper.idleMainLooper();
            show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
            Intent next;
            do {
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    return activity;
                }
                if (next.getComponent() == null) {
                    System.out.println("   starts " + next);
                }
            } while (next.getComponent() == null);
            activity = start(next);
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent's component, and the intent is handed to
        // the controller so the activity sees its extras; setup takes it through create, start and
        // resume to visible.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    void show(View root, String title) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Runs of characters other than letters and digits collapse to one underscore; for
        // example, the third screen titled "Main Action" is saved as 3-Main_Action.png.
        String name = ++screen + "-" + title.replaceAll("[^A-Za-z0-9]+", "_");
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        // A view that has not been laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored because it is also false when the directory already
        // exists; a real failure surfaces from FileOutputStream.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so the texts of children inside a
        // hidden container are not listed, whatever their own visibility.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so that blank labels add no empty separators to the printed
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof WebView) {
            // For a WebView, the URL last loaded into it is listed; String.valueOf turns a WebView
            // that loaded nothing into the text "null".
            texts.add(String.valueOf(shadowOf((WebView) view).getLastLoadedUrl()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in index order, so the texts come out in the order
            // of the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
