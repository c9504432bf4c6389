/*
 * Declarative rules that link calibration state to the rest of the app. Whatever the calibration
 * manager condition pushes goes to PublishCalibrationState. Each switch of the brake connection to
 * connected or disconnected refreshes the calibration menu component for the CALIBRATE capability.
 */
package tacx.android.calibration.logic;

import lormetra.rs.when.W;
import lormetra.rs.when.logic.AbstractLogic;

import javax.inject.Inject;

import tacx.android.calibration.act.PublishCalibrationState;
import tacx.android.calibration.annotation.Calibration;
import tacx.android.calibration.condition.unified.CalibrationManagerCondition;
import tacx.android.core.act.UpdateCapabilityMenu;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.devices.condition.BrakeConnectionEventChanged;
import tacx.android.devices.data.ConnectionState;
import tacx.unified.communication.peripherals.Capability;

public class CalibrationEvents extends AbstractLogic {

    @Inject
    CalibrationManagerCondition calibrationManagerCondition;

    @Inject
    PublishCalibrationState publishCalibrationState;

    @Inject
    @Calibration
    MenuComponent calibrationComponent;

    @Inject
    UpdateCapabilityMenu updateCapabilityMenu;

    @Inject
    BrakeConnectionEventChanged brakeConnectionState;

    @Override
    public void logic() {
        // Every push from the condition goes to the publisher, whether it is a CalibrationEvent, a
        // CalibrationState or a could-not-start marker. The publisher keeps the last
        // CalibrationEvent for new subscribers.
        W.hen(calibrationManagerCondition).then(publishCalibrationState);

        // The two rules differ only in the state matched, so the menu is updated on both
        // disconnect and connect. Other connection states match neither rule.
        W.hen(ConnectionState.DISCONNECTED).is(brakeConnectionState).then(updateCapabilityMenu).withOnly(calibrationComponent, Capability.CALIBRATE);
        W.hen(ConnectionState.CONNECTED).is(brakeConnectionState).then(updateCapabilityMenu).withOnly(calibrationComponent, Capability.CALIBRATE);
    }
}
