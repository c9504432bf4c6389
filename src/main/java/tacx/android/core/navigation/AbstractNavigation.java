/*
 * Sends navigation requests, keyed by a string tag and a Type, to one of four helpers: activities,
 * Chrome tabs, dialogs and fragments. setActivity must be called before open or close does
 * anything. It builds the helpers around the given activity and its support FragmentManager, or
 * clears them all when passed null. Subclasses map tags to concrete activity classes, dialogs and
 * fragments through the three abstract lookups, which the helpers call back into.
 * FragmentNavigation also reads the activity field to find its container view.
 */
package tacx.android.core.navigation;

import android.app.Activity;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import tacx.android.core.chrometab.utilities.WebViewFragment;

public abstract class AbstractNavigation {

    protected FragmentActivity activity;
    /**
     * Id of the view that hosts fragments. A value of 0 means no fragment helper is built, so
     * FRAGMENT and WEBVIEW_FRAGMENT requests are dropped.
     */
    private final int mContainerViewId;
    private ActivityNavigation mActivityNavigation;
    private ChromeTabNavigation mChromeNavigation;
    private DialogNavigation mDialogNavigation;
    private FragmentNavigation mFragmentNavigation;

    AbstractNavigation(@IdRes final int containerViewId) {
        mContainerViewId = containerViewId;
    }

    /**
     * The helpers are rebuilt on each call, so none keeps an earlier activity. Passing null clears
     * every helper, and later open and close calls then do nothing.
     */
    public void setActivity(FragmentActivity activity) {

        this.activity = activity;
        if (activity != null) {
            mActivityNavigation = new ActivityNavigation(this, activity);
            mChromeNavigation = new ChromeTabNavigation(activity);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            mDialogNavigation = new DialogNavigation(this, fragmentManager);
            if (mContainerViewId != 0) {
                mFragmentNavigation = new FragmentNavigation(this, mContainerViewId, fragmentManager);
            } else {
                mFragmentNavigation = null;
            }
        } else {
            mActivityNavigation = null;
            mChromeNavigation = null;
            mDialogNavigation = null;
            mFragmentNavigation = null;
        }
    }

    /**
     * Only FRAGMENT closes anything: it removes the fragment with this tag if one is present.
     * Every other type is ignored.
     */
    protected void close(@NonNull String tag, @NonNull final Type type) {
        switch (type) {
            case FRAGMENT:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.close(tag);
                }
                break;
            default:
                break;
        }
    }

    protected void open(@NonNull String tag, @NonNull final Type type) {

        // The default options have no flags, Bundle.EMPTY extras, no start options and request
        // code -1, so an activity is started without expecting a result.
        NavigationOptions options = new NavigationOptions.Builder().build();
        open(tag, type, options);
    }

    protected void open(@NonNull String tag, @NonNull final Type type, NavigationOptions options) {

        // Nothing opens while no activity is set or while the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            switch (type) {
                case FRAGMENT:
                    if (mFragmentNavigation != null) {
                        mFragmentNavigation.open(tag, options);
                    }
                    break;
                case DIALOG:
                    if (mDialogNavigation != null) {
                        mDialogNavigation.open(tag, options);
                    }
                    break;
                case ACTIVITY:
                    if (mActivityNavigation != null) {
                        mActivityNavigation.open(tag, options);
                    }
                    break;
                // Chrome tabs ignore the tag; the URL comes from the options' extras.
                case CHROME_TAB:
                    if (mChromeNavigation != null) {
                        mChromeNavigation.open(options);
                    }
                    break;
                // A new WebViewFragment is built on each request, but FragmentNavigation skips it
                // when a fragment with this tag is already present.
                case WEBVIEW_FRAGMENT:
                    if (mFragmentNavigation != null) {
                        mFragmentNavigation.open(tag, new WebViewFragment(), options);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public enum Type {
        ACTIVITY, CHROME_TAB, DIALOG, FRAGMENT, WEBVIEW_FRAGMENT
    }

    protected abstract Class<? extends Activity> getActivityByTag(@NonNull String tag);

    protected abstract DialogFragment getDialogByTag(@NonNull String tag);

    protected abstract Fragment getFragmentByTag(@NonNull String tag);

}
