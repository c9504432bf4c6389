/*
 * Base for brake trainers that report through the Bluetooth Cycling Power and Cycling Speed and
 * Cadence services and the ANT bike speed/cadence profile. It also runs a speed-driven calibration
 * sequence. startCalibration prompts the rider and sets the phase to ACCELERATE_REQUESTED. Every
 * SpeedEvent passing through sendEvent then feeds onSpeed. onSpeed advances the phase, emits
 * prompts and asks cyclingPowerService to start calibration once the speed passes
 * calibrationSendSpeed. A CalibrationEvent with showValue set resets the phase to NONE. An ERROR
 * calibration state pins the phase at ERROR until calibration is started again.
 */
package tacx.unified.communication.peripherals;

import java.util.UUID;

import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.peripherals.profiles.BikeSpeedCadenceProfile;
import tacx.unified.communication.peripherals.profiles.CyclingPowerService;
import tacx.unified.communication.peripherals.profiles.CyclingSpeedAndCadenceService;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.speed.SpeedEvent;

public abstract class GenericBrakePeripheral extends PeripheralImpl {

    /**
     * Equals 35 / 4.5 ≈ 7.78. Crossing it while ACCELERATING sends the calibration start request.
     */
    private static final double calibrationSendSpeed = 35.0 / 4.5;
    /**
     * Equals 40 / 4.5 ≈ 8.89, which is above calibrationSendSpeed. The start request is therefore
     * always sent before the decelerate prompt.
     */
    private static final double calibrationTargetSpeed = 40.0 / 4.5;

    /**
     * Written only by startCalibration, onSpeed, the result branch of sendEvent and
     * updateCalibrationState on ERROR.
     */
    private CalibratePhase calibratePhase = CalibratePhase.NONE;

    @Override
    void addBluetoothServices() {
        super.addBluetoothServices();

        if ( cyclingPowerService == null){
            cyclingPowerService = new CyclingPowerService(this);
        }
        addBluetoothService(cyclingPowerService);

        if ( cyclingSpeedAndCadenceService == null){
            cyclingSpeedAndCadenceService = new CyclingSpeedAndCadenceService(this);
        }
        addBluetoothService(cyclingSpeedAndCadenceService);
    }

    @Override
    void addAntProfiles() {
        // Like the Bluetooth services, the ANT profile is created lazily once and reused.
        super.addAntProfiles();
        if ( bikeSpeedCadenceProtocol == null){
            bikeSpeedCadenceProtocol = new BikeSpeedCadenceProfile(this);
        }
        addAntProfile(bikeSpeedCadenceProtocol);
    }

    @Override
    public void onConnected(RemoteDeviceWrapper remoteDeviceWrapper) {
        super.onConnected(remoteDeviceWrapper);
    }

    @Override
    public void onCharacteristicUpdated(RemoteDeviceWrapper remoteDeviceWrapper, UUID characteristicId, byte[] value) {
        super.onCharacteristicUpdated(remoteDeviceWrapper, characteristicId, value);
        if (!isConnected()) return;

    }
    BikeSpeedCadenceProfile bikeSpeedCadenceProtocol;
    /**
     * Created only in addBluetoothServices. sendStartCalibration and endCalibration need that call
     * to have run first.
     */
    private CyclingPowerService cyclingPowerService;
    protected CyclingSpeedAndCadenceService cyclingSpeedAndCadenceService;

    public GenericBrakePeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }
    public GenericBrakePeripheral(String constructorName, String address) {
        super(constructorName, address);
    }
    public GenericBrakePeripheral(int type) {
        super(type);
    }

    /**
     * Unchecked cast that throws ClassCastException unless the current wrapper is a
     * BluetoothRemoteDeviceWrapper.
     */
    BluetoothRemoteDeviceWrapper AntOverBluetoothWrapper() {
        return (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;
    }

    private void sendStartCalibration() {
        cyclingPowerService.startCalibration();
    }

    /**
     * Resets the reported state, sends the first accelerate prompt with the target speed and a NaN
     * current speed, and only then arms the state machine. A restart from ERROR therefore begins
     * again at ACCELERATE_REQUESTED.
     */
    public void startCalibration() {
        updateCalibrationState(CalibrationState.NOT_ACTIVE);
        SpeedEvent targetSpeed = new SpeedEvent(calibrationTargetSpeed);
        SpeedEvent currentSpeed = new SpeedEvent(Double.NaN);
        sendEvent(new CalibrationEvent(getCalibrationTargetSpeedText("calibration_accelerate_satori_lever", targetSpeed), getCalibrationCurrentSpeedText("calibration_current_speed", currentSpeed), CalibrationEvent.Action.ACCELERATE), null);
        calibratePhase = CalibratePhase.ACCELERATE_REQUESTED;
    }

    /**
     * Ends calibration on the power service only. calibratePhase is left as it is until a result
     * event or a new start changes it.
     */
    public void endCalibration() {
        cyclingPowerService.endCalibration();
    }

    /**
     * Do we have already "discovered" the capabilities of this peripheral
     *
     * @return true if capabilities are known
     */
    public boolean areCapabilitiesDiscovered() {
        // The Bluetooth CSC service takes precedence. If it exists but has no capabilities yet,
        // the result is false even when the ANT profile already has some.
        if (cyclingSpeedAndCadenceService != null)
            return !cyclingSpeedAndCadenceService.getSupportedCapabilities().isEmpty();
        else if (bikeSpeedCadenceProtocol != null)
            return !bikeSpeedCadenceProtocol.getSupportedCapabilities().isEmpty();
        else
            return false;
    }

    @Override
    public void sendEvent(BaseEvent event, PeripheralProfile profileSender) {
        // The event is forwarded first and only then inspected for the calibration sequence.
        super.sendEvent(event, profileSender);

        if (event instanceof SpeedEvent) {
            onSpeed(event.getValue(), (SpeedEvent) event);
        } else if (event instanceof CalibrationEvent) {
            CalibrationEvent calibrationEvent = (CalibrationEvent) event;
            if (calibrationEvent.showValue) { // Calibration result show
                // A result arriving in any phase stops further calibration prompts.
                calibratePhase = CalibratePhase.NONE;
                return;
            }
        }
    }

    @Override
    public void updateCalibrationState(CalibrationState calibrationState) {
        super.updateCalibrationState(calibrationState);
        // Any other state leaves the phase untouched, so the prompts onSpeed sends do not disturb
        // the sequence.
        if (calibrationState.equals(CalibrationState.ERROR)) {
            calibratePhase = CalibratePhase.ERROR;
        }
    }

    /**
     * Called with each speed reading. Trace: in ACCELERATE_REQUESTED, speed 0.5 moves to
     * ACCELERATING. Speed 8.0 (> 7.78) moves to CALIBRATION_REQUESTED and sends the start. Speed
     * 9.0 (> 8.89) switches to DECELERATING. Speed 0 moves to WAITING_FOR_RESULT, which repeats
     * the decelerate prompt until a result event resets the phase.
     */
    public void onSpeed(double speed, SpeedEvent speedEvent) {
        switch (calibratePhase) {
            case NONE:
                break;
            case ACCELERATE_REQUESTED:
                // First we wait until there is motion
                if (speed > 0) {
                    // A NaN or zero speed never passes this check, so the phase waits here until a
                    // positive reading arrives.
                    updateCalibrationState(CalibrationState.ACCELERATE_SATORI);
                    calibratePhase = CalibratePhase.ACCELERATING;
                    SpeedEvent targetSpeed = new SpeedEvent(calibrationTargetSpeed);
                    sendEvent(new CalibrationEvent(getCalibrationTargetSpeedText("calibration_accelerate_satori_lever", targetSpeed), getCalibrationCurrentSpeedText("calibration_current_speed", speedEvent), CalibrationEvent.Action.ACCELERATE), null);
                }
                break;
            case ACCELERATING:
                updateCalibrationState(CalibrationState.ACCELERATE_SATORI);
                sendEvent(new CalibrationEvent(getCalibrationTargetSpeedText("calibration_accelerate_satori", new SpeedEvent(calibrationTargetSpeed)), getCalibrationCurrentSpeedText("calibration_current_speed", speedEvent), CalibrationEvent.Action.ACCELERATE), null);
                // Strictly greater than, so a speed exactly equal to calibrationSendSpeed keeps
                // the phase at ACCELERATING.
                if (speed > calibrationSendSpeed) {
                    calibratePhase = CalibratePhase.CALIBRATION_REQUESTED;
                    sendStartCalibration();
                }
                break;
            case CALIBRATION_REQUESTED:
                updateCalibrationState(CalibrationState.ACCELERATE_SATORI);
                sendEvent(new CalibrationEvent(getCalibrationTargetSpeedText("calibration_accelerate_satori", new SpeedEvent(calibrationTargetSpeed)), getCalibrationCurrentSpeedText("calibration_current_speed", speedEvent), CalibrationEvent.Action.ACCELERATE), null);
                // The accelerate prompt is repeated on each reading until the speed exceeds the
                // target.
                if (speed > calibrationTargetSpeed) {
                    updateCalibrationState(CalibrationState.DECELERATE);
                    sendEvent(new CalibrationEvent(getCalibrationText("calibration_decelerate"), CalibrationEvent.Action.DECELERATE), null);
                    calibratePhase = CalibratePhase.DECELERATING;
                }
                break;
            case DECELERATING:
                updateCalibrationState(CalibrationState.DECELERATE);
                sendEvent(new CalibrationEvent(getCalibrationText("calibration_decelerate"), CalibrationEvent.Action.DECELERATE), null);
                // Only an exact zero ends deceleration; any small leftover speed keeps the phase
                // at DECELERATING.
                if (speed == 0) {
                    calibratePhase = CalibratePhase.WAITING_FOR_RESULT;
                }
                break;
            case WAITING_FOR_RESULT:
                updateCalibrationState(CalibrationState.DECELERATE);
                sendEvent(new CalibrationEvent(getCalibrationText("calibration_decelerate"), CalibrationEvent.Action.DECELERATE), null);
                break;
            case ERROR:
                // Re-reports ERROR on every reading until startCalibration is called again.
                updateCalibrationState(CalibrationState.ERROR);
                break;
        }
    }

    private enum CalibratePhase { NONE, // Calibration not started
        ACCELERATE_REQUESTED, // Wait until wheel starts turning
        ACCELERATING, // Wheel is turning. Continue until over calibrationSendSpeed, then request calibration
        CALIBRATION_REQUESTED, // Calibration requested. Continue until over calibrationTargetSpeed
        DECELERATING, // Target speed reached. Wait until the wheel has stopped
        WAITING_FOR_RESULT, // Wheel stopped. Waiting for result message to come in
        ERROR } // There was an error during calibration

}
