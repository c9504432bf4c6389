/*
 * Looks up this app's own PackageInfo on every call and returns its version fields, with the code
 * as a decimal string.
 */
package tacx.android.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.inject.Inject;

/**
 * The app's version name and version code, read from its package info.
 */
public class TacxVersionHelper {

    @Inject
    Context context;

    public String getVersionName() {
        return packageInfo().versionName;
    }

    public String getVersionCode() {
        // versionCode is an int, so 42 becomes "42".
        return String.valueOf(packageInfo().versionCode);
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0: only the basic fields are needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
