/*
 * Displays one page in a WebView created in code rather than inflated. The url comes from the
 * fragment's arguments when there are any, and a plain WebViewClient handles navigation.
 */
package tacx.android.core.chrometab.utilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import tacx.android.core.chrometab.ChromeTabImpl;

/**
 * Shows the page whose url the arguments carry (see ChromeTabImpl.generateNavigationOptions); links
 * open in the same view.
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        // Without arguments, or without a url in them, the view is returned blank.
        String url = getArguments() != null ? ChromeTabImpl.extractUrl(getArguments()) : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
