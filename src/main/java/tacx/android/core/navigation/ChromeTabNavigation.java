/*
 * Opens a URL in a Chrome tab through ChromeTabImpl, reading both the URL and the pre-render
 * setting from the options' extras.
 */
package tacx.android.core.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import tacx.android.core.chrometab.ChromeTabImpl;

class ChromeTabNavigation {

    private final Activity mActivity;

    ChromeTabNavigation(@NonNull final Activity activity) {

        mActivity = activity;
    }

    void open(@NonNull final NavigationOptions options) {

        final Bundle extras = options.getExtras();
        String url = ChromeTabImpl.extractUrl(extras);
        // When the extras yield no URL, nothing opens.
        if (url == null) {
            return;
        }

        boolean preRender = ChromeTabImpl.extractPreRender(extras);
        ChromeTabImpl chromeTab = new ChromeTabImpl(mActivity, preRender, url);
        chromeTab.openChromeTab();
    }
}
