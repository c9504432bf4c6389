/*
 * Help view that listens for calibration events on the bus and chooses the help text and brake
 * image by comparing the normalized value with 0.5.
 */
package tacx.android.calibration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import tacx.android.calibration.R;
import tacx.android.ui.base.BaseBusView;
import tacx.unified.event.CalibrationEvent;

@Layout
public class TacxCalibrationHelp extends BaseBusView {

    @View
    ImageView imageBrake;

    @View
    TextView calibrationValueText;

    public TacxCalibrationHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TacxCalibrationHelp(Context context, AttributeSet attrs, LayoutInflater layoutInflater) {
        super(context, attrs, layoutInflater);
    }

    public TacxCalibrationHelp(Context context, AttributeSet attrs, int defStyleAttr, LayoutInflater layoutInflater) {
        super(context, attrs, defStyleAttr, layoutInflater);
    }


    @Subscribe
    public void onCalibration(CalibrationEvent e) {
        // Below 0.5 shows the too-loose text with the turn-left image; 0.5 and above shows
        // too-tight with turn-right, e.g. 0.3 → loose, 0.5 → tight. A NaN value fails both tests
        // and leaves the previous content in place.
        if (e.normalizedValue < 0.5f) {
            calibrationValueText.setText(R.string.help_brake_too_loose);
            imageBrake.setImageResource(R.drawable.brake_calibration_turnleft);
        } else if (e.normalizedValue >= 0.5f) {
            calibrationValueText.setText(R.string.help_brake_too_tight);
            imageBrake.setImageResource(R.drawable.brake_calibration_turnright);
        }

    }
}
