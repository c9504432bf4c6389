package tacx.android.utility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android would: the launcher activity, then every activity it
 * starts, printing the visible texts of each screen and saving a PNG of it under target/screens.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private int screen;

    @Test
    public void start() throws Exception {
        Class<? extends Activity> launcher = activityClass("tacx.android.utility.SplashScreenActivity");
        if (launcher == null) {
            System.out.println("The app is not yet in the build: see README, 'Left out of the build'.");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        activity = follow(activity);
        shadowOf(activity).clickMenuItem(R.id.skip_switch);
        activity = follow(activity);
    }

    /** Shows the screen, then each activity it starts in turn; returns the last one. */
    Activity follow(Activity activity) throws Exception {
        while (true) {
            ShadowLooper.idleMainLooper();
            show(++screen, activity);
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

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = activityClass(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = screen + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
