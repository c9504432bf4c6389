/*
 * Singleton content dialog for a running calibration that shows only the negative button. When a
 * CalibrationEvent is delivered, it copies the event text into its main text, stores the
 * normalized value if the event asks for it, and dismisses its window once the event says the
 * dialog should not be shown.
 */
package tacx.android.calibration.data.dialog;

import android.content.Context;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.annotation.dialog.Title;
import tacx.android.core.event.dialog.TextChanged;
import tacx.unified.event.CalibrationEvent;

@Singleton
@Title
public class Calibration extends ContentDialog {

    double calibrationValue;
    Context context;

    @Inject
    public Calibration(Bus bus, Context context) {
        super(bus);
        this.context = context;

        showNegativeButton(true);
        showPositiveButton(false);
        showNeutralButton(false);
    }

    @Subscribe
    public void onCalibrationEvent(CalibrationEvent event) {
        // Null text keeps the current text. Otherwise a TextChanged carrying this dialog as its
        // source is posted.
        if (event.text != null) {
            setMainText(event.text);

            bus.post(new TextChanged(event.text, this));
        }
        // The value is only stored here. Readers fetch it through getCalibrationValue.
        if (event.showValue) {
            setCalibrationValue(event.normalizedValue);
        }
        // The null check skips dismissal when no dialog window is held.
        if (!event.showDialog && tacxDialog != null) {
            tacxDialog.dismiss();
        }
     }

    public double getCalibrationValue() {
        return calibrationValue;
    }

    public void setCalibrationValue(double calibrationValue) {
        this.calibrationValue = calibrationValue;
    }
}
