/*
 * Bridges the Otto bus and the shared calibration manager in both directions. Start and end events
 * from the bus become startCalibration and endCalibration calls. The manager's delegate callbacks
 * become condition pushes through the inherited event(): calibration events and status updates
 * pass through unchanged, and a failed start becomes a new CalibrationCouldNotStartEvent.
 */
package tacx.android.calibration.condition.unified;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.calibration.event.CalibrationCouldNotStartEvent;
import tacx.android.calibration.event.CalibrationEndEvent;
import tacx.android.calibration.event.CalibrationStartEvent;
import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationManagerDelegate;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.CalibrationEvent;

@Singleton
public class CalibrationManagerCondition extends BasePushCondition implements CalibrationManagerDelegate {

    Bus bus;

    @Inject
    public CalibrationManagerCondition(Bus bus, InstanceManager instanceManager) {
        this.bus = bus;
        bus.register(this);

        // Adding itself as delegate routes the manager's callbacks to the overrides below for the
        // life of this singleton.
        InstanceManager.calibrationManager().addDelegate(this);
    }

    @Subscribe
    public void onStartCalibration(CalibrationStartEvent startEvent) {
        InstanceManager.calibrationManager().startCalibration();
    }

    @Subscribe
    public void onEndCalibration(CalibrationEndEvent endEvent) {
        InstanceManager.calibrationManager().endCalibration();
    }

    /**
     * The start and end callbacks push nothing. Only calibration events, status updates and start
     * failures reach this condition's consumers.
     */
    @Override
    public void calibrationStarted(Peripheral peripheral) {

    }

    @Override
    public void calibrationEnded(Peripheral peripheral) {

    }

    /**
     * The failure is pushed as a fresh marker event, and the peripheral is not passed on.
     */
    @Override
    public void calibrationCannotStart(Peripheral peripheral) {
        event(new CalibrationCouldNotStartEvent());
    }

    @Override
    public void calibrationEventOccurred(Peripheral peripheral, CalibrationEvent calibrationEvent) {
        event(calibrationEvent);
    }

    /**
     * The raw CalibrationState is pushed, so consumers of this condition receive values of more
     * than one type.
     */
    @Override
    public void calibrationStatusUpdate(Peripheral peripheral, CalibrationState calibrationState) {
        event(calibrationState);
    }

}
