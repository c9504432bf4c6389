// Stand-in for AndroidX DrawableCompat: on API 23+ a drawable tints itself, so wrap returns it as is.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class DrawableCompat {
    @NonNull
    public static Drawable wrap(@NonNull Drawable drawable) {
        return drawable;
    }
}
