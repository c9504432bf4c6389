/*
 * Declarative rules for the calibration screen and its dialogs. Opening the calibration section
 * requires a connected brake. The calibrate button both shows the running-calibration dialog and
 * publishes a start event. Closing that dialog or leaving the fragment publishes an end event, and
 * a failed start shows a failure dialog.
 */
package tacx.android.calibration.logic;

import lormetra.rs.when.W;
import lormetra.rs.when.logic.AbstractLogic;
import lormetra.rs.when.robo.condition.Clicked;
import lormetra.rs.when.robo.condition.NotActive;

import javax.inject.Inject;

import tacx.android.calibration.R;
import tacx.android.calibration.act.PublishCalibrationEndEvent;
import tacx.android.calibration.act.PublishCalibrationStartEvent;
import tacx.android.calibration.condition.unified.CalibrationCouldNotStartEventPublished;
import tacx.android.calibration.data.dialog.Calibration;
import tacx.android.calibration.data.dialog.CalibrationHelp;
import tacx.android.core.act.ChangeSection;
import tacx.android.core.act.dialog.ShowDialog;
import tacx.android.core.condition.TitleOfRequestedSection;
import tacx.android.core.condition.dialog.AffirmDialog;
import tacx.android.core.condition.dialog.CancelDialog;
import tacx.android.devices.condition.unified.BrakeConnected;
import tacx.unified.communication.dialogs.DialogType;

public class CalibrationUi extends AbstractLogic {

    @Inject
    TitleOfRequestedSection titleOfRequestedSection;

    @Inject
    ChangeSection changeSection;

    @Inject
    BrakeConnected brakeConnected;

    @Inject
    Calibration calibrationDialog;

    @Inject
    CalibrationHelp calibrationHelp;

    @Inject
    ShowDialog showDialog;

    @Inject
    PublishCalibrationStartEvent startCalibration;

    @Inject
    PublishCalibrationEndEvent endCalibration;

    @Inject
    CancelDialog canceled;

    @Inject
    AffirmDialog ok;

    @Inject
    Clicked clicked;

    @Inject
    NotActive notActive;

    @Inject
    CalibrationCouldNotStartEventPublished calibrationCouldNotStartEventPublished;

    @Override
    public void logic() {
        // A request for the section titled section_Calibration changes section only while
        // brakeConnected also holds. Otherwise this rule does nothing.
        W.hen(R.string.section_Calibration).is(titleOfRequestedSection).and(brakeConnected).then(changeSection);

        // The same click drives two separate rules: this one shows the dialog, and the rule
        // further down publishes CalibrationStartEvent.
        W.hen(R.id.button_calibrate).is(clicked).then(showDialog).withOnly(calibrationDialog);
        // Cancelling or affirming the calibration dialog both publish CalibrationEndEvent. The
        // dialog only offers its negative button.
        W.hen(calibrationDialog).is(canceled).or(ok).then(endCalibration);

        W.hen(R.id.button_calibrate).is(clicked).then(startCalibration);

        // The help button opens the separate help dialog, which does not touch calibration state.
        W.hen(R.id.button_calibration_help).is(clicked).then(showDialog).withOnly(calibrationHelp);

        // A start failure shows the predefined CALIBRATION_FAILED dialog rather than one of the
        // injected dialog objects.
        W.hen(calibrationCouldNotStartEventPublished).then(showDialog).withOnly(DialogType.CALIBRATION_FAILED);

        // Leaving the calibration fragment ends calibration even if the dialog was never closed,
        // so a session does not outlive its screen.
        W.hen(tacx.android.calibration.fragment.Calibration.class).is(notActive).then(endCalibration);
    }
}
