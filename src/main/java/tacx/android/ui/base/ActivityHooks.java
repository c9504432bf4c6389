/*
 * Singleton composite ActivityHook that passes each lifecycle callback to every registered hook,
 * in the order they were added. An activity calls this one object, as BaseActionBarActivity does
 * for onCreate and onActivityResult, and each added hook receives the same arguments.
 */
package tacx.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

@Singleton
public class ActivityHooks implements ActivityHook {

    /**
     * Registration order is the dispatch order.
     */
    List<ActivityHook> hooks = new ArrayList<ActivityHook>();

    public void add(ActivityHook hook) {
        // Duplicates are detected with equals, so adding a hook twice still delivers each callback
        // to it once.
        if (hooks.contains(hook))
            return;
        hooks.add(hook);
    }

    @Override
    public void onCreate(Activity activity) {
        for (ActivityHook hook: hooks)
            hook.onCreate(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityHook hook: hooks)
            hook.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Activity activity, Fragment currentFragment, Menu menu, MenuInflater menuInflater) {
        for (ActivityHook hook: hooks)
            hook.onCreateOptionsMenu(activity, currentFragment, menu, menuInflater);
    }

}
