// Stand-in for AndroidX legacy ActivityCompat: runtime permission calls of the framework Activity.
package androidx.legacy.app;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
