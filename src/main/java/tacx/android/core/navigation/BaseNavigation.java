/*
 * Concrete navigator whose three tag lookups all return null, so it resolves no tag to a target.
 * The no-argument constructor passes container id 0, which turns off fragment navigation.
 */
package tacx.android.core.navigation;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class BaseNavigation extends AbstractNavigation {

    public BaseNavigation() {
        this(0);
    }

    public BaseNavigation(@IdRes final int containerViewId) {
        super(containerViewId);
    }

    @Override
    protected Class<? extends Activity> getActivityByTag(@NonNull final String tag) { return null; }

    @Override
    protected DialogFragment getDialogByTag(@NonNull final String tag) { return null; }

    @Override
    protected Fragment getFragmentByTag(@NonNull final String tag) { return null; }
}
