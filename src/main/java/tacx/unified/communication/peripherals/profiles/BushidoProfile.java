/*
 * Turns ANT pages from a Bushido trainer (device type 0x51) into speed, cadence, power, distance,
 * version and alarm events, and runs a calibration handshake with the trainer. onAntReceived
 * decodes each page with the registered message classes and dispatches on the decoded type.
 * Calibration spans several calls. startCalibration arms the flags in State. Speed pages with
 * non-zero speed then send the calibration commands. Brake status pages move lastCalibrationState
 * forward through handleCalibration. A Timer can also finish the calibration by calling handleDone
 * on the timer's thread. changeResistance is the only outgoing control path outside calibration.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.bushido.AlarmFlags;
import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.datamessages.bushido.ApplicationDataCommand;
import tacx.unified.communication.datamessages.bushido.BrakeStatus;
import tacx.unified.communication.datamessages.bushido.BushidoCalibrationStatus;
import tacx.unified.communication.datamessages.bushido.BushidoSoftwareVersion;
import tacx.unified.communication.datamessages.bushido.CalibrationCommand;
import tacx.unified.communication.datamessages.bushido.Distance;
import tacx.unified.communication.datamessages.bushido.PowerAndForce;
import tacx.unified.communication.datamessages.bushido.SetCalibrationCommand;
import tacx.unified.communication.datamessages.bushido.SetForce;
import tacx.unified.communication.datamessages.bushido.SpeedAndCadence;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.BushidoAccessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.DistanceEvent;
import tacx.unified.event.PeripheralErrorEvent;
import tacx.unified.event.ResistanceChangedEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

public class BushidoProfile extends AntProfile {

    private final PeripheralImpl peripheral;
    private final AntBytes antBytes;
    /**
     * Calibration flags shared by startCalibration, endCalibration, the speed-page handler and
     * handleCalibration; onDisconnected replaces the whole object.
     */
    private State currentState = new State();
    @Nonnull
    private SpeedEvent lastSpeedEvent = new SpeedEvent(0);
    /**
     * Raw friction value from the trainer, stored before normalizeCalibrationValue is applied.
     */
    int lastCalibrationValue = 0;
    /**
     * Mirrors the last state pushed to the peripheral, so handleCalibration can branch on where
     * the calibration stands.
     */
    CalibrationState lastCalibrationState = CalibrationState.NOT_ACTIVE;

    /**
     * fromAntBytes can only produce instances of the classes registered here; any other page
     * decodes to something onAntReceived ignores.
     */
    public BushidoProfile(PeripheralImpl peripheral) {
        this.peripheral = peripheral;
        antBytes = new AntBytesImpl();
        antBytes.register(SpeedAndCadence.class);
        antBytes.register(PowerAndForce.class);
        antBytes.register(BrakeStatus.class);
        antBytes.register(Distance.class);
        antBytes.register(BushidoSoftwareVersion.class);
        antBytes.register(ApplicationData.class);
        antBytes.register(ApplicationDataCommand.class);
        antBytes.register(AlarmFlags.class);
    }

    /**
     * calibrationRequested makes the next speed page with non-zero speed send START_CALIBRATION.
     * The state is reset to NOT_ACTIVE and the rider is prompted to start cycling.
     */
    public void startCalibration() {
        currentState.calibrationActive = true;
        currentState.calibrationRequested = true;
        currentState.calibrationValueRequested = false;
        currentState.calibrationStarted = false;
        updateCalibrationState(CalibrationState.NOT_ACTIVE);
        peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_start_cycling"), CalibrationEvent.Action.ACCELERATE), this);
    }

    /**
     * Stops brake status pages from driving calibration and stops pending commands from being
     * sent; lastCalibrationState and any running timer are left as they are.
     */
    public void endCalibration() {
        currentState.calibrationActive = false;
        currentState.calibrationValueRequested = false;
        currentState.calibrationRequested = false;
    }

    /**
     * Returns whether the acknowledged send succeeded; the caller at the speed-page handler
     * ignores this result.
     */
    private boolean sendCalibration() {
        SetCalibrationCommand cmd = new SetCalibrationCommand();
        cmd.setCalibrationCommand(CalibrationCommand.START_CALIBRATION);
        return peripheral.sendAntAcknowledge(peripheral.getDeviceType(), cmd, true);
    }

    /**
     * The result decides whether the friction request is retried on the next speed page.
     */
    private boolean requestCalibrationValue() {
        SetCalibrationCommand cmd = new SetCalibrationCommand();
        cmd.setCalibrationCommand(CalibrationCommand.REQUEST_FRICTION);
        return peripheral.sendAntAcknowledge(peripheral.getDeviceType(), cmd, true);
    }

    /**
     * While no application version is known, every serial-number page triggers another request for
     * subpage 2, so the request repeats until setVersion has been called.
     */
    private void handleSerialNumberMessage(ApplicationData dataMessage) {
        peripheral.setSerial(dataMessage.serial());
        Version applicationVersion = peripheral.getVersion(Version.Type.APPLICATION);
        if (applicationVersion == null) {
            // request software version
            ApplicationDataCommand appDataCommand = new ApplicationDataCommand();
            appDataCommand.subpage = 2;
            peripheral.sendAntAcknowledge(peripheral.getDeviceType(), appDataCommand, true);
        }
    }

    private void handleSoftwareMessage(BushidoSoftwareVersion appData) {
        Version version = new Version(appData.mayor, appData.minor, appData.build, Version.Type.APPLICATION);
        peripheral.setVersion(version);
    }

    /**
     * Pages from any other device type are dropped before decoding.
     */
    @Override
    public void onAntReceived(int deviceType, @Nonnull byte[] bytes) {
        if (deviceType != 0x51) {
            // only handle 0x51 (81 decimal)
            return;
        }

        // A page that matches none of the branches below is silently ignored.
        Object message = antBytes.fromAntBytes(bytes);

        if (message instanceof SpeedAndCadence) {
            SpeedAndCadence speedAndCadence = (SpeedAndCadence) message;

            // The raw speed field is divided by 36; for example, a raw value of 360 yields a
            // SpeedEvent of 10.0.
            lastSpeedEvent = new SpeedEvent(speedAndCadence.speed / 36.0);
            peripheral.sendEvent(lastSpeedEvent, this);
            peripheral.sendEvent(new RpmEvent(speedAndCadence.cadence), this);
            // START_CALIBRATION is resent on every moving speed page until an accelerate-state
            // brake status clears calibrationRequested.
            if (currentState.calibrationRequested) {
                if (speedAndCadence.speed > 0) {
                    sendCalibration();
                    // This makes WCAL_OFF stop re-prompting the rider once a calibration command
                    // has gone out.
                    currentState.calibrationStarted = true;
                }
            }
            if (currentState.calibrationValueRequested) {
                if (speedAndCadence.speed > 0) {
                    // The flag stays set, and the friction request is retried, until
                    // requestCalibrationValue reports a successful send.
                    currentState.calibrationValueRequested = !requestCalibrationValue();
                }
            }
        } else if (message instanceof PowerAndForce) {
            PowerAndForce powerAndForce = (PowerAndForce) message;
            peripheral.sendEvent(new WattEvent(powerAndForce.power), this);
        } else if (message instanceof BrakeStatus) {
            BrakeStatus brakeStatus = (BrakeStatus) message;
            // Prints the raw page as hex to standard output before handling it.
            System.out.println("brakeStatus: " + LeUtil.bytesToHexString(bytes));
            handleCalibration(brakeStatus);
        } else if (message instanceof Distance) {
            Distance distance = (Distance) message;
            peripheral.sendEvent(new DistanceEvent(distance.distance), this);
        } else if (message instanceof ApplicationData) {
            handleSerialNumberMessage((ApplicationData) message);
        } else if (message instanceof BushidoSoftwareVersion) {
            handleSoftwareMessage((BushidoSoftwareVersion) message);
        } else if (message instanceof AlarmFlags) {
            // The raw bytes are passed on before the individual flags are interpreted.
            notifyErrorBytesChanged(bytes);

            AlarmFlags alarms = (AlarmFlags) message;
            // overTemperature 3 gives orange and 4 or more gives red. Values below 3 report the
            // temperature icon as correct.
            if (alarms.overTemperature == 3) {
                peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.ORANGE);
            } else if (alarms.overTemperature >= 4) {
                peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.RED);
            } else {
                peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.CORRECT);
            }
            // overVoltage is checked first, so when both voltage flags are 1, only over-voltage is
            // shown red.
            if (alarms.overVoltage == 1) {
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.RED);
                peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.CORRECT);
            } else if (alarms.underVoltage == 1) {
                peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.RED);
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT);
            } else {
                peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.CORRECT);
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT);
            }
            // no alarm level reported and no individual flag set: report an unknown error
            if (alarms.getAlarmLevel() != null && alarms.getAlarmLevel().equals(AlarmFlags.AlarmLevel.BMM_NOALARM)) {
                    peripheral.sendEvent(new PeripheralErrorEvent(PeripheralErrorEvent.Error.NONE), this);
            } else if (alarms.overVoltage == 0 && alarms.underVoltage == 0 && alarms.overTemperature == 0) {
                // When an alarm level other than no-alarm is reported but one of the flags is set,
                // neither error event is sent.
                peripheral.sendEvent(new PeripheralErrorEvent(PeripheralErrorEvent.Error.UNKOWN), this);
            }
        }
    }

    /**
     * All calibration state changes go through here, so the local copy and the peripheral stay in
     * step.
     */
    private void updateCalibrationState(CalibrationState state) {
        lastCalibrationState = state;
        peripheral.updateCalibrationState(state);
    }

    /**
     * An unknown status code or an inactive calibration leaves all state untouched.
     */
    private void handleCalibration(BrakeStatus message) {
        BushidoCalibrationStatus state = BushidoCalibrationStatus.getStatus(message.calibrationStatus);
        if (state == null) {
            return;
        }
        if (!currentState.calibrationActive) {
            return;
        }
        switch (state) {
            case WCAL_OFF: {
                // WCAL_OFF after DONE means the trainer has finished, so the friction value is
                // requested on the next moving speed page.
                if (lastCalibrationState == CalibrationState.DONE) {
                    updateCalibrationState(CalibrationState.VALUE_AVAILABLE);
                    currentState.calibrationValueRequested = true;
                } else {
                    // Before any calibration command has gone out, the rider is re-prompted to
                    // start cycling on each off status.
                    if (!currentState.calibrationStarted) {
                        updateCalibrationState(CalibrationState.NOT_ACTIVE);
                        peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_start_cycling"), CalibrationEvent.Action.ACCELERATE), this);
                    }
                }
                break;
            }

            // -- SHOW_FRICTION_VALUE state -- //
            case WCAL_FRICTION_VALUE: {
                // A zero value is ignored, and so is a value that arrives before DONE or
                // VALUE_AVAILABLE, so only a finished run reports its friction.
                if (message.calibrationValue != 0) {
                    if (lastCalibrationState == CalibrationState.DONE || lastCalibrationState == CalibrationState.VALUE_AVAILABLE) {
                        // Ends the calibration here, so later brake status pages are ignored until
                        // startCalibration runs again.
                        currentState.calibrationActive = false;
                        currentState.calibrationStarted = false;
                        lastCalibrationValue = message.calibrationValue;
                        peripheral.sendEvent(new CalibrationEvent(peripheral.normalizeCalibrationValue(message.calibrationValue)), this);
                    }
                }
                break;
            }

            // -- ACCELERATION -- //
            case WCAL_START_CYCLING:
            case WCAL_ACCELERATE: {
                // User preparing to go the required speed and pressing his pedals (TARGET SPEED + BUSHIDO SPEED)
                updateCalibrationState(CalibrationState.ACCELERATE);
                // The target speed is the fixed value 11.111, and the current speed comes from
                // lastSpeedEvent.
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationTargetSpeedText("calibration_accelerate", new SpeedEvent(11.111)), peripheral.getCalibrationCurrentSpeedText("calibration_current_speed", lastSpeedEvent), CalibrationEvent.Action.ACCELERATE), this);
                // Clearing this stops the speed-page handler from resending START_CALIBRATION.
                currentState.calibrationRequested = false;
                break;
            }

            // -- DESELERATION -- //
            case WCAL_STOP_CYCLING:
            case WCAL_WAIT_DECELLERATE:
            case WCAL_DECELLERATING:
            case WCAL_PROCESS_RESULTS: {
                updateCalibrationState(CalibrationState.DECELERATE);
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_decelerate"), CalibrationEvent.Action.DECELERATE), this);

                // If no later done status arrives, handleDone runs when the configured timeout
                // expires. Each decelerate-state page restarts the timer.
                calibrationTask = new TimerTask() {
                    @Override
                    public void run() {
                        handleDone();
                    }
                };
                if (calibrationTimer != null) calibrationTimer.cancel();
                calibrationTimer = new Timer();
                // The delay comes from the configuration on each schedule. Cancelling the old
                // Timer before creating the new one leaves a single pending handleDone.
                calibrationTimer.schedule(calibrationTask, InstanceManager.configurationValues().getBushidoCalibrationTimeout());

                break;
            }

            // WCAL_SHOW_DATA, WCAL_END_CAL and WCAL_FINISHED all end in the same DONE transition.
            case WCAL_SHOW_DATA: {
                handleDone();
                break;
            }
            case WCAL_ERROR: {
                // calibrationActive stays true after an error, so later brake status pages keep
                // driving the state.
                updateCalibrationState(CalibrationState.ERROR);
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_error")), this);
                break;
            }
            //-- END  --//
            case WCAL_END_CAL: {
                handleDone();
                break;
            }
            case WCAL_FINISHED: {
                handleDone();
                break;
            }
            default: {

            }
        }
    }

    private TimerTask calibrationTask;
    private Timer calibrationTimer;

    /**
     * Called either directly from a brake status or from the timeout task. In both cases it sets
     * DONE, which lets the next WCAL_OFF request the friction value, and it clears the timer.
     */
    private void handleDone() {
        updateCalibrationState(CalibrationState.DONE);
        peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_resume")), this);

        if (calibrationTimer != null) {
            calibrationTimer.cancel();
            calibrationTimer = null;
        }
    }

    /**
     * The ResistanceChangedEvent is only sent when the acknowledged send reports success; the log
     * line records either outcome when a log manager is present.
     */
    public void changeResistance(int resistance) {
        SetForce cmd = new SetForce(resistance);
        boolean result = peripheral.sendAntAcknowledge(peripheral.getDeviceType(), cmd, false);

        if (InstanceManager.logManager() != null) {
            InstanceManager.logManager().log("writing setForce " + resistance + " success " + result);
        }

        if (result) {
            peripheral.sendEvent(new ResistanceChangedEvent(resistance), this);
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        // A fresh State leaves all four calibration flags false after a reconnect.
        currentState = new State();
    }

    /**
     * All flags default to false, meaning no calibration is in progress.
     */
    public class State {
        boolean calibrationActive = false;
        boolean calibrationStarted = false;
        boolean calibrationValueRequested = false;
        boolean calibrationRequested = false;
    }

    @Override
    public boolean hasCapabilityEnabled(Capability capability) {
        // Builds a new capability array on every call and checks membership in it.
        return Arrays.asList(getCapabilities()).contains(capability);
    }

    /**
     * Only non-ANT connections also report UPDATABLE; the other capabilities are the same.
     */
    public Capability[] getCapabilities() {
        if (peripheral.getConnectionType().equals(ConnectionType.ANT)) {
            return new Capability[]{
                Capability.SET_FORCE,
                Capability.GET_SPEED,
                Capability.GET_WATT,
                Capability.GET_RPM,
                Capability.CALIBRATE,
                Capability.CYCLING
            };
        } else {
            return new Capability[]{
                Capability.SET_FORCE,
                Capability.GET_SPEED,
                Capability.GET_WATT,
                Capability.GET_RPM,
                Capability.CALIBRATE,
                Capability.UPDATABLE,
                Capability.CYCLING
            };
        }
    }

    @Override
    public Accessor createAccessor(FECProfile profile, TacxSpecificProfile profile1) {
        return new BushidoAccessor(getPeripheral(), this, profile, profile1);
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheral;
    }

    @Override
    public void onReady() {

    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        // Returns a new list on each call, so callers may modify it.
        ArrayList<Version.Type> versionsTypes = new ArrayList<>();
        versionsTypes.add(Version.Type.DFU_NORDIC_APPLICATION);
        versionsTypes.add(Version.Type.APPLICATION);
        return versionsTypes;
    }

    @Override
    public boolean isSupported() {
        // getPeripheral returns the constructor's peripheral, so the null check only matters if
        // null was passed in.
        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        if (peripheral == null) {
            return false;
        }
        RemoteDeviceWrapper remoteDevice = peripheral.getRemoteDeviceWrapper();
        if (remoteDevice == null) {
            return false;
        }
        return remoteDevice.isSupported(peripheral.getDeviceType());
    }

    @Override
    public boolean allRequiredPagesRead() {
        return true;
    }

    @Override
    public boolean everyThingUpdated() {
        return true;
    }
}
