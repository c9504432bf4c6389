/*
 * Opens a URL in a Chrome Custom Tab for one activity, with a chevron close icon and a grey
 * toolbar, passing a WebViewFallback to the helper. The constructor binds the custom tabs service
 * and registers application-wide lifecycle callbacks. These rebind when the owning activity
 * starts, unbind when it stops, and unregister when it is destroyed. Once connected, a requested
 * pre-render hints the URL to the browser. Static helpers store the pre-render flag and URL in
 * NavigationOptions extras and read them back.
 */
package tacx.android.core.chrometab;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import tacx.android.core.R;
import tacx.android.core.chrometab.utilities.CustomTabActivityHelper;
import tacx.android.core.chrometab.utilities.WebViewFallback;
import tacx.android.core.navigation.NavigationOptions;
import tacx.android.core.util.BitmapUtils;

@SuppressWarnings ("WeakerAccess")
public class ChromeTabImpl
        implements
        ChromeTab,
        Application.ActivityLifecycleCallbacks,
        CustomTabActivityHelper.ConnectionCallback {

    public static final String TAG = "CHROME_TAB";

    // Shared by generateNavigationOptions and the extract methods; renaming a key on one side only
    // breaks reading options built by the other.
    private static final String KEY_PRE_RENDER = "PRE_RENDER";
    private static final String KEY_URL        = "URL";

    private final Activity                 mActivity;
    private final boolean                  mIsPreRenderingRequired;
    private final CustomTabActivityHelper  mCustomTabActivityHelper;
    private final Bitmap                   mCloseButton;
    private final Uri                      mUri;

    // For example, (true, url) yields extras with PRE_RENDER true and URL url, which
    // extractPreRender and extractUrl read back.
    public static NavigationOptions generateNavigationOptions(final boolean aPreRender, final String aUrl) {
        final Bundle lBundle = new Bundle();
        lBundle.putBoolean(KEY_PRE_RENDER, aPreRender);
        lBundle.putString(KEY_URL, aUrl);
        return new NavigationOptions.Builder().extras(lBundle).build();
    }

    // Returns false when the key is absent, as Bundle.getBoolean does.
    public static boolean extractPreRender(final Bundle aBundle) {
        return aBundle.getBoolean(KEY_PRE_RENDER);
    }

    // Returns null when the key is absent.
    public static String extractUrl(final Bundle aBundle) {
        return aBundle.getString(KEY_URL);
    }

    // Defaults to no pre-rendering.
    public ChromeTabImpl(final Activity aActivity, final String aUrl) {
        this(aActivity, false, aUrl);
    }

    public ChromeTabImpl(final Activity aActivity, final boolean aPreRender, final String aUrl) {

        final Drawable lDrawable = ContextCompat.getDrawable(aActivity, R.drawable.ic_chevron_left_24dp);
        // Below API 21 the drawable is wrapped and mutated so it gets its own state instead of
        // sharing state with other users of the resource.
        final Drawable lLeftArrow = (Build.VERSION.SDK_INT < 21) ?
                DrawableCompat.wrap(lDrawable).mutate() :
                lDrawable;
        // Converted once to a bitmap, the form the custom tabs builder takes for its close icon.
        mCloseButton = BitmapUtils.fromVectorDrawable(lLeftArrow);

        mActivity = aActivity;

        mCustomTabActivityHelper = new CustomTabActivityHelper();
        // Set before any binding so connection events reach this object.
        mCustomTabActivityHelper.setConnectionCallback(this);

        mIsPreRenderingRequired = aPreRender;

        mUri = Uri.parse(aUrl);

        // Registered on the application, so callbacks fire for every activity; each handler checks
        // against mActivity.
        mActivity.getApplication().registerActivityLifecycleCallbacks(this);

        // Binds at once because the activity may already be started, when onActivityStarted would
        // not fire until its next start.
        bindCustomTabsService();
    }

    @Override
    public final void onActivityDestroyed(final Activity aActivity) {
        // Only the owning activity's destruction ends the registration; other activities are
        // ignored.
        if (aActivity.equals(mActivity)) {
            // Removes the application's reference to this object.
            aActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityStarted(final Activity aActivity) {
        // Pairs binding with the start and stop of the owning activity.
        if (aActivity.equals(mActivity)) {
            bindCustomTabsService();
        }
    }

    @Override
    public final void onActivityStopped(final Activity aActivity) {
        if (aActivity.equals(mActivity)) {
            unBindCustomTabsService();
        }
    }

    /**
     * Pre warm service if asked
     */
    @Override
    public final void onCustomTabsConnected() {
        // Pre-warming happens only when requested, with no extra parameters and no list of other
        // likely URLs.
        if (mIsPreRenderingRequired) {
            mCustomTabActivityHelper.mayLaunchUrl(mUri, Bundle.EMPTY, null);
        }
    }

    @Override
    public final void onCustomTabsDisconnected() {
    }

    @Override
    public void openChromeTab() {
        final CustomTabsIntent.Builder lBuilder = new CustomTabsIntent.Builder();

        lBuilder.setCloseButtonIcon(mCloseButton);

        // Shows the page title in the toolbar.
        lBuilder.setShowTitle(true);

        // Set appbar color
        final int lColor = ContextCompat.getColor(mActivity, R.color.tacx_grey);
        lBuilder.setToolbarColor(lColor);

        // Build custom tabs intent
        @SuppressWarnings ("WrongConstant") final CustomTabsIntent lCustomTabsIntent = lBuilder.build();

        // Uses the URI parsed at construction, so every call opens the same page.
        mCustomTabActivityHelper.openCustomTab(
                mActivity,
                lCustomTabsIntent,
                mUri,
                new WebViewFallback());
    }

    private void bindCustomTabsService() {
        mCustomTabActivityHelper.bindCustomTabsService(mActivity);
    }

    private void unBindCustomTabsService() {
        mCustomTabActivityHelper.unbindCustomTabsService(mActivity);
    }

    // Remaining lifecycle callbacks are required by the interface but need no action here.
    @SuppressWarnings ("NullableProblems")
    @Override
    public final void onActivityCreated(final Activity aActivity, final Bundle aBundle) {}

    @SuppressWarnings ("NullableProblems")
    @Override
    public final void onActivityPaused(final Activity aActivity) {}

    @SuppressWarnings ("NullableProblems")
    @Override
    public final void onActivityResumed(final Activity aActivity) {}

    @SuppressWarnings ("NullableProblems")
    @Override
    public final void onActivitySaveInstanceState(final Activity aActivity, final Bundle aBundle) {}
}
