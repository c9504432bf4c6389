/*
 * A CustomTabFallback that builds a WebViewFragment from the same navigation arguments the custom
 * tab path uses. It adds the fragment over the activity's whole content view.
 */
package tacx.android.core.chrometab.utilities;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import tacx.android.core.chrometab.ChromeTabImpl;

/**
 * Shows the uri in a WebViewFragment laid over the activity's content.
 */
public class WebViewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        WebViewFragment fragment = new WebViewFragment();
        // WebViewFragment reads the url back with ChromeTabImpl.extractUrl, so both sides share
        // the same extras format.
        fragment.setArguments(ChromeTabImpl.generateNavigationOptions(false, uri.toString()).getExtras());
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commit();
    }
}
