package tacx.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

/**
 *
 * Just the useful methods of Activity.
 *
 * Used for hooking into the Activity lifecycle without
 * overriding the Activity.
 */
public interface ActivityHook {

    /**
     * Runs from the host activity's onCreate, after injection.
     */
    void onCreate(Activity activity);

    /**
     * Lets a hook add items to the options menu; currentFragment may be null.
     */
    void onCreateOptionsMenu(Activity activity, Fragment currentFragment, Menu menu, MenuInflater inflater);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
