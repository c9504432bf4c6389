/*
 * Runs the Calibration section under Robolectric against an application whose mock session scripts
 * the trainers. It drives the UI as a user would and waits on the background session with waitFor.
 * The shared helpers connect a trainer, wait until the drawer lists Calibration and open it. The
 * tests follow a full calibration on two trainers, a calibration started after the trainer is
 * gone, and a request for the section with no calibratable trainer connected.
 */
package tacx.android.calibration.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tacx.android.utility.Trainers.waitFor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.inject.Key;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import roboguice.RoboGuice;
import tacx.android.calibration.R;
import tacx.android.calibration.annotation.Calibration;
import tacx.android.core.MainActionBarActivity;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.utility.AppStart;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.Trainers;
import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Peripheral;

/** The Calibration section with the scripted trainers of the mock session MBCalibrate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockCalibrate.class)
public class CalibrationUiTest {

    /**
     * Runs after every test, pass or fail, and blocks scanning on the discovery service reached
     * through InstanceManager's static accessor.
     */
    @After
    public void stopScanning() {
        InstanceManager.discoveryService().blockScanning(true);
    }

    /** Connects the Genius from the device list and opens Calibration once the drawer offers it. */
    static Peripheral openCalibrationWithGenius(MainActionBarActivity main) {
        Trainers.connect(main, "Tacx Genius 02349");
        // Calibration enters the drawer only once the connection is established, so the section is
        // opened only after this wait.
        waitFor("Calibration offered", () -> isEntry(main, R.string.section_Calibration));
        AppStart.open(main, R.string.section_Calibration);
        assertEquals("Calibration", title(main));
        // Returns the brake peripheral the manager now holds; the tests use it to wait for
        // readiness, to inspect the accessor and to deselect.
        return InstanceManager.peripheralManager().brakePeripheral();
    }

    /**
     * Returns true if any MenuComponent in the drawer has this title resource id; items of other
     * types are skipped, and titles are int ids compared with ==.
     */
    static boolean isEntry(MainActionBarActivity main, int title) {
        ListView drawer = main.findViewById(R.id.navigation_drawer);
        for (int i = 0; i < drawer.getCount(); i++) {
            Object item = drawer.getItemAtPosition(i);
            if (item instanceof MenuComponent && ((MenuComponent) item).getTitle() == title) return true;
        }
        return false;
    }

    static String title(MainActionBarActivity main) {
        return ((Toolbar) main.findViewById(R.id.tacx_toolbar)).getTitle().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void calibrationRunsToItsValueWhichTheHelpExplains() throws Exception {
        MainActionBarActivity main = AppStart.main();
        Peripheral genius = openCalibrationWithGenius(main);

        // The script waits for the next write to the trainer: the start command of the Calibrate
        // button, once the requests the app writes when the trainer is ready are sent.
        waitFor("Genius ready", genius::isReady);
        Thread.sleep(1000);
        // The script is started before the button is pressed, so its wait for the next write is
        // already in place when the start command goes out.
        Trainers.play(main, "Calibrate Genius");
        main.findViewById(R.id.button_calibrate).performClick();
        // Idling the main looper runs the work the click posted, so the calibration dialog exists
        // before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Calibration", text(dialog, R.id.dialog_title));
        // The dialog closes once a value arrives, and the gauge is checked only after that.
        waitFor("the calibration value", () -> !dialog.isShowing());

        // The value 80 is 5/9 of the Genius's good range.
        assertGaugeAt(main, 5 / 9.0);
        main.findViewById(R.id.button_calibration_help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Calibration help", text(help, R.id.dialog_title));
        assertEquals("The brake is too tight: turn it to the right.", text(help, R.id.calibration_value_text));
        help.findViewById(R.id.button_neutral).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The run keeps the trainer until the section is left.
        assertNull(genius.getAccessor());
        AppStart.open(main, R.string.section_Devices);
        // Once the app is on Devices, an accessor can be obtained again; the test releases it at
        // once.
        Accessor accessor = genius.getAccessor();
        assertNotNull(accessor);
        accessor.release();

        // The Vortex writes its start request only at 28 km/h, on the ramp the script plays after
        // a write the app never makes; its value 80 lies at 20/21 of the gauge.
        genius.deselect();
        Trainers.connect(main, "Tacx Vortex 06004");
        AppStart.open(main, R.string.section_Calibration);
        main.findViewById(R.id.button_calibrate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog vortex = ShadowDialog.getLatestDialog();
        Trainers.play(main, "Calibrate Vortex");
        // The content reaching Stop pedalling marks the step before the value; the gauge is
        // checked only after the dialog has closed.
        waitFor("Stop pedalling", () -> text(vortex, R.id.dialog_content).startsWith("Stop pedalling"));
        waitFor("the Vortex's value", () -> !vortex.isShowing());
        assertGaugeAt(main, 20 / 21.0);
    }

    /**
     * Asserts that the gauge is visible and that the marker's centre, its left margin plus half
     * its measured width, equals share times the gradient box's measured width cast to int; for
     * example, a box 360 wide with share 0.5 expects 180.
     */
    static void assertGaugeAt(MainActionBarActivity main, double share) {
        View gauge = main.findViewById(R.id.calibration);
        View marker = gauge.findViewById(R.id.marker);
        assertEquals(View.VISIBLE, gauge.getVisibility());
        assertEquals((int) (gauge.findViewById(R.id.gradients_box).getMeasuredWidth() * share),
                ((RelativeLayout.LayoutParams) marker.getLayoutParams()).leftMargin + marker.getMeasuredWidth() / 2);
    }

    @Test
    public void calibrateWithoutTheTrainerShowsTheFailure() throws Exception {
        MainActionBarActivity main = AppStart.main();
        // Deselecting right after the section opens, then waiting until the manager holds no
        // brake, leaves the page showing with nothing to calibrate.
        openCalibrationWithGenius(main).deselect();
        waitFor("Genius gone", () -> InstanceManager.peripheralManager().brakePeripheral() == null);

        main.findViewById(R.id.button_calibrate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("Calibration failed", text(failed, R.id.dialog_title));
        assertEquals("The trainer could not be calibrated. Please try again.", text(failed, R.id.dialog_content));
    }

    @Test
    public void sectionIsRefusedWithoutACalibratableTrainer() {
        MainActionBarActivity main = AppStart.main();
        // Without a connected trainer the drawer lacks the entry, so the component is taken from
        // the RoboGuice injector under its Calibration binding and passed straight to the
        // selection handler.
        assertFalse(isEntry(main, R.string.section_Calibration));

        // Requested as the drawer requests it, it leads to the Devices section.
        main.onNavigationDrawerItemSelected(RoboGuice.getInjector(main.getApplication())
                .getInstance(Key.get(MenuComponent.class, Calibration.class)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No trainer connected", text(dialog, R.id.dialog_title));
        // Confirming the dialog is what moves the app to the Devices section checked below.
        dialog.findViewById(R.id.button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Devices", title(main));
    }
}
