/*
 * With an application whose mock opens on Calibration, checks that a played calibration event
 * reveals the gauge and its help button and places the marker at the expected share of the
 * gradient.
 */
package tacx.android.calibration.module.mockcalibrationevents;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tacx.android.core.MainActionBarActivity;
import tacx.android.utility.AppStart;
import tacx.android.utility.R;
import tacx.android.utility.TestTacxUtilityApplication;
import tacx.android.utility.Trainers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTacxUtilityApplication.MockCalibrationEvents.class)
public class MockCalibrationEventsTest {

    @Test
    public void calibrationMenuItemsSetTheGauge() {
        MainActionBarActivity main = AppStart.main();
        // The app starts on Calibration here, with the gauge hidden until an event arrives.
        assertEquals("Calibration", ((Toolbar) main.findViewById(R.id.tacx_toolbar)).getTitle().toString());
        View gauge = main.findViewById(R.id.calibration);
        assertEquals(View.GONE, gauge.getVisibility());

        Trainers.play(main, "Calibration too tight");
        // Idling the main looper delivers the played event to the UI before the visibility checks.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, gauge.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button_calibration_help).getVisibility());
        // the marker is centred at 90 % of the gradient
        View marker = main.findViewById(R.id.marker);
        // Uses laid-out left and width; the centre, left plus half the width, must equal 0.9 of
        // the box width truncated, so a box 300 wide expects 270.
        assertEquals((int) (0.9 * main.findViewById(R.id.gradients_box).getWidth()), marker.getLeft() + marker.getWidth() / 2);
    }
}
