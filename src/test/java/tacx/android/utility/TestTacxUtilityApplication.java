package tacx.android.utility;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

/**
 * The app as Robolectric hosts it. A device gives every installed app a signing certificate,
 * Robolectric's package manager gives none, so the package gets one before the app starts: the
 * encrypted settings derive their key from it.
 */
public class TestTacxUtilityApplication extends TacxUtilityApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(getPackageName().getBytes())};
        super.onCreate();
    }
}
