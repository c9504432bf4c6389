/*
 * Calibration screen whose views are bound from its layout by @View injection. Each
 * CalibrationEvent it receives selects one of three view states: the calibration widget together
 * with its help button, the success view alone, or none of these three views.
 */
package tacx.android.calibration.fragment;

import android.widget.Button;

import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.calibration.view.TacxCalibration;
import tacx.android.devices.annotation.ShowHrBrakeIcons;
import tacx.android.ui.base.BaseFragment;
import tacx.unified.event.CalibrationEvent;

@Layout
@ShowHrBrakeIcons
public class Calibration extends BaseFragment {


    /**
     * Custom widget shown while an event carries a value to display.
     */
    @View
    TacxCalibration calibration;

    @View
    Button buttonCalibrationHelp;

    @View
    android.view.View calibrateSuccess;

    @Subscribe
    public void onCalibrationEvent(CalibrationEvent event) {
        // showValue is tested first, so an event with both showValue and showSuccess set shows the
        // widget and help button and hides the success view.
        if (event.showValue) {
            calibration.setVisibility(android.view.View.VISIBLE);
            buttonCalibrationHelp.setVisibility(android.view.View.VISIBLE);
            calibrateSuccess.setVisibility(android.view.View.GONE);
        } else if (event.showSuccess) {
            calibration.setVisibility(android.view.View.GONE);
            buttonCalibrationHelp.setVisibility(android.view.View.GONE);
            calibrateSuccess.setVisibility(android.view.View.VISIBLE);
        } else {
            calibration.setVisibility(android.view.View.GONE);
            buttonCalibrationHelp.setVisibility(android.view.View.GONE);
            calibrateSuccess.setVisibility(android.view.View.GONE);
        }
    }
}
