// Stand-in for AndroidX ResourcesCompat: font resources through the framework (API 26+).
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResourcesCompat {
    @Nullable
    public static Typeface getFont(@NonNull Context context, @FontRes int id) {
        return context.getResources().getFont(id);
    }
}
