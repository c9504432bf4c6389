// Stand-in for AndroidX ViewCompat: the framework View calls of API 21+.
package androidx.core.view;

import android.view.View;

import androidx.annotation.NonNull;

public class ViewCompat {
    public static void requestApplyInsets(@NonNull View view) {
        view.requestApplyInsets();
    }

    public static void setPaddingRelative(@NonNull View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
