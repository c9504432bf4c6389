/*
 * ActivityHook with empty bodies for all three callbacks. A hook can extend it, override only the
 * callbacks it needs, and then be added to ActivityHooks.
 */
package tacx.android.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.fragment.app.Fragment;

public class BaseActivityHook implements ActivityHook {

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onCreateOptionsMenu(Activity activity, Fragment currentFragment, Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

}
