/*
 * Runs the Devices section against a mock Bluetooth session. Every scripted device must appear as
 * a card, and a card shows its number, Bluetooth icon and signal bar. Connecting and then tapping
 * the card disconnects, and the help card opens its dialog. The second test answers the start-up
 * location permission request with a denial and follows the rationale dialog to a new request.
 */
package tacx.android.devices.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.Trainers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockBluetooth.class)
public class DevicesTest {

    @Test
    public void listsTheSessionsDevicesAndATapConnectsThenDisconnects() {
        MainActionBarActivity main = AppStart.main();
        for (String name : List.of("Tacx Bushido 00521", "Tacx Vortex 06004", "Tacx Satori 00003", "Tacx Genius 02349",
                "Tacx Neo 00013", "Tacx Flow 14372", "Wahoo HRM v2.1")) {
            // Devices arrive from the session over time, so each card is awaited by name rather
            // than read once.
            Trainers.waitFor(name, () -> Trainers.card(main, name) != null);
        }
        View vortex = Trainers.card(main, "Tacx Vortex 06004");
        assertEquals("06004", ((TextView) vortex.findViewById(R.id.device_item_number)).getText().toString());
        assertTrue(Trainers.shows(vortex, R.id.bluetooth_icon));
        // getCurrent resolves the signal image's drawable to the one in effect, which must exist
        // for a signal bar to show.
        assertNotNull("a bar for the signal level", ((ImageView) vortex.findViewById(R.id.signal_strength)).getDrawable().getCurrent());

        Trainers.connect(main, "Tacx Vortex 06004");
        // The card is looked up again rather than reusing vortex; after the tap, the white
        // checkmark showing is taken as the disconnected state.
        Trainers.card(main, "Tacx Vortex 06004").performClick();
        Trainers.waitFor("disconnected", () -> Trainers.shows(Trainers.card(main, "Tacx Vortex 06004"), R.id.checkmark_white));

        main.findViewById(R.id.help_card_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Can't find your trainer?", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void deniedLocationPermissionIsExplainedAndAskedForAgain() {
        MainActionBarActivity main = AppStart.main();
        // The main activity asks for fine location as soon as it starts, and the shadow keeps that
        // request with its request code.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(request.requestedPermissions));

        // The rationale flag is set before the denial is delivered, and the denial then leads to
        // the explanatory dialog.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Location permission", title(dialog));
        dialog.findViewById(R.id.button_positive).performClick();
        ShadowLooper.idleMainLooper();
        // A request object different from the first shows that the positive button asked for the
        // permission again.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }
}
