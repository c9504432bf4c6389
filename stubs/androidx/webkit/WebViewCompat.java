// Stand-in for AndroidX WebViewCompat: the WebView package the system uses (API 26+), or null.
package androidx.webkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebViewCompat {
    @Nullable
    public static PackageInfo getCurrentWebViewPackage(@NonNull Context context) {
        // This framework call exists only from API 26, whereas AndroidX also finds the package on
        // older levels.
        return WebView.getCurrentWebViewPackage();
    }
}
