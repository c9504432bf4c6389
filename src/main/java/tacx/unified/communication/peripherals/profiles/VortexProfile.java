/*
 * Drives a trainer brake over ANT or Bluetooth. Incoming payloads are decoded into typed messages,
 * which become speed, power and cadence events, error icons, serial and version data. It also runs
 * a calibration handshake: startCalibration arms flags, and moving at NO_CAL triggers a start
 * request. CAL_RUN prompts deceleration, and a CAL_NEW status followed by a
 * CalibrationValueVSCSerial message stores the value and ends calibration. A shared State object
 * holds that progress and the VSC serial, which every outgoing Request echoes. Disconnecting
 * replaces State so the next session starts clean.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.ArrayList;
import java.util.Arrays;

import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.vortex.BootloaderDataSerial;
import tacx.unified.communication.datamessages.vortex.CalibrationValueVSCSerial;
import tacx.unified.communication.datamessages.vortex.Instantaneous;
import tacx.unified.communication.datamessages.vortex.Request;
import tacx.unified.communication.datamessages.vortex.Serial;
import tacx.unified.communication.datamessages.vortex.SoftwareVersion;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.VortexAccessor;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.PeripheralErrorEvent;
import tacx.unified.event.ResistanceChangedEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;
import tacx.unified.settings.SettingsFields;
import tacx.unified.util.functional.Optional;

@SuppressWarnings("unused")
public class VortexProfile extends AntProfile {
    /**
     * Used only when a settings manager exists but holds no stored value for this address; with no
     * settings manager at all, calibrationValue keeps the int default of 0.
     */
    private static final int DEFAULT_CALIBRATION_VALUE = 20;

    /**
     * Reported as the peripheral version whenever a bootloader message arrives, since no
     * application version is available then.
     */
    private static final Version ZERO_VERSION = new Version(0, 0, 0, Version.Type.APPLICATION);

    private final PeripheralImpl peripheral;
    private final AntBytes antBytes;

    private int calibrationValue;
    /**
     * Replaced wholesale in onDisconnected rather than field by field, so every flag returns to
     * its declared initial value.
     */
    private State currentState = new State();

    public VortexProfile(PeripheralImpl peripheral) {
        this.peripheral = peripheral;
        // Each registered message class is a type that fromAntBytes can produce; onAntReceived
        // ignores any decoded result that is not one of the instanceof branches.
        antBytes = new AntBytesImpl();
        antBytes.register(Instantaneous.class);
        antBytes.register(Request.class);
        antBytes.register(CalibrationValueVSCSerial.class);
        antBytes.register(Serial.class);
        antBytes.register(SoftwareVersion.class);
        antBytes.register(BootloaderDataSerial.class);
        if (InstanceManager.settingsManager() != null) {
            if (InstanceManager.settingsManager().hasValue(peripheral.getAddress(), SettingsFields.CALIBRATION_VALUE)) {
                calibrationValue = InstanceManager.settingsManager().getInt(peripheral.getAddress(), SettingsFields.CALIBRATION_VALUE);
            }else {
                //No stored calibration value, fall back to the default
                calibrationValue = DEFAULT_CALIBRATION_VALUE;
            }
         }
    }

    /**
     * Sends a power-coupling request carrying the current calibration value and the VSC serial,
     * which stays 0 until a CalibrationValueVSCSerial message has been received in this session.
     */
    public void changeResistancePower(int power) {
        Request request = new Request();
        request.setCouplingRequest(Request.CouplingRequest.POWER);
        request.setCalibrationValue(calibrationValue);
        request.vscSerial = currentState.vscSerial;
        request.setPower(power);
        boolean success = peripheral.sendAntBroadcast(peripheral.getDeviceType(), request, false, true);
        if (InstanceManager.logManager() != null && success) {
            InstanceManager.logManager().log("writing setPower " + power + " success " + success);
        }
        // The ResistanceChangedEvent is published only when the broadcast reports success, so
        // listeners never see a power the brake was not sent.
        if (success) {
            peripheral.sendEvent(new ResistanceChangedEvent(power), this);
        }
    }

    /**
     * Guarded by calibrationActive, so a second call during a running calibration does nothing.
     * Setting calibrationRequested lets the NO_CAL branch send the start request once speed passes
     * 280. Clearing stopSendingAccelerate re-enables the accelerate prompts.
     */
    public void startCalibration() {
        if (!currentState.calibrationActive) {
            currentState.calibrationRequested = true;
            currentState.calibrationActive = true;
            peripheral.updateCalibrationState(CalibrationState.NOT_ACTIVE);
            peripheral.sendEvent(new CalibrationEvent(
                    peripheral.getCalibrationText("calibration_start_cycling"),
                    CalibrationEvent.Action.ACCELERATE),
                    this);
            currentState.stopSendingAccelerate = false;
        }
    }

    /**
     * Clearing calibrationActive stops handleInstantaneous from evaluating calibration status, and
     * the stop request is then sent with the current serial. calibrationState itself is left as it
     * was.
     */
    public void endCalibration() {
        currentState.calibrationActive = false;
        sendStopCalibration();
    }

    private void sendStartCalibration() {
        // Marked before sending so that a CalibrationValueVSCSerial message is not accepted until
        // handleInstantaneous sees a fresh transition into CAL_NEW and resets this flag.
        currentState.calibrationValueSent = true;
        Request request = new Request();
        request.setCalibrationRequest(true);
        request.vscSerial = currentState.vscSerial;
        peripheral.sendAntBroadcast(peripheral.getDeviceType(), request, true);
    }

    /**
     * Also clears calibrationActive, so calling it directly has the same effect on state as
     * endCalibration.
     */
    private void sendStopCalibration() {
        currentState.calibrationActive = false;
        Request request = new Request();
        request.setCalibrationRequest(false);
        request.vscSerial = currentState.vscSerial;
        peripheral.sendAntBroadcast(peripheral.getDeviceType(), request, true);
    }

    private void handleSoftwareVersionMessage(SoftwareVersion antMessage) {
        peripheral.setVersion(new Version(antMessage.mayor, antMessage.minor, antMessage.build, Version.Type.APPLICATION));
    }

    public int getVscSerial() {
        return currentState.vscSerial;
    }

    /**
     * Only the four listed device types are decoded; payloads for any other type fall out of the
     * switch untouched.
     */
    @Override
    public void onAntReceived(int deviceType, byte[] payload) {
        switch (deviceType) {
            case 0x3d:
            case 0x5f:
            case 0x56:
            case 0x57:
                Object message = antBytes.fromAntBytes(payload);
                // On an ANT-only connection the Bluetooth wrapper is null, so only the version is
                // reset and the mode update is skipped.
                if (message instanceof BootloaderDataSerial) {
                    peripheral.setVersion(ZERO_VERSION);
                    Optional.ofNullable(getBluetoothRemoteDeviceWrapper()).ifPresent(w -> w.setPeripheralMode(PeripheralMode.BOOTLOADER));
                } else if (message instanceof SoftwareVersion) {
                    handleSoftwareVersionMessage((SoftwareVersion) message);
                    Optional.ofNullable(getBluetoothRemoteDeviceWrapper()).ifPresent(w -> w.setPeripheralMode(PeripheralMode.APPLICATION));
                } else if (message instanceof Serial) {
                    // Every Serial message re-sends every icon, so a condition that has cleared
                    // returns its icon to CORRECT on the next message.
                    notifyErrorBytesChanged(payload);
                    Serial antMessage = (Serial) message;

                    // Priority order: board overheating (RED) wins over a shorted NTC (ORANGE),
                    // which wins over a missing NTC (BLUE).
                    if (antMessage.boardTemperatureToHigh == 1) {
                        peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.RED);
                    } else if (antMessage.tBrakeNTCShort == 1) {
                        peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.ORANGE);
                    } else if (antMessage.tBrakeNTCMissing == 1) {
                        peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.BLUE);
                    } else {
                        peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.CORRECT);
                    }

                    // At most one of the two voltage icons is RED; if both mains flags are set,
                    // over-voltage wins.
                    if (antMessage.mainsToHigh == 1) {
                        peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.CORRECT);
                        peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.RED);
                    } else if (antMessage.mainsToLow == 1) {
                        peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.RED);
                        peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT);
                    } else {
                        peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.CORRECT);
                        peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT);
                    }

                    if (antMessage.wrongMains == 1) {
                        peripheral.sendError(ErrorIcon.BATTERY, IconColor.RED);
                    } else {
                        peripheral.sendError(ErrorIcon.BATTERY, IconColor.CORRECT);
                    }

                    // versionMissing or calibrationFailed shows RED and hides the coil states;
                    // otherwise missing coils (BLUE) wins over wrong coils (ORANGE).
                    if (antMessage.versionMissing == 1 || antMessage.calibrationFailed == 1) {
                        peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.RED);
                    } else {
                        if (antMessage.noBrakeCoils == 1) {
                            peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.BLUE);
                        } else if (antMessage.wrongBrakeCoils == 1) {
                            peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.ORANGE);
                        } else {
                            peripheral.sendError(ErrorIcon.MAIN_BOARD, IconColor.CORRECT);
                        }
                    }

                    // Calibration or coil faults send UNKOWN. NONE is sent only if those are
                    // absent and there is no temperature or mains problem. With only a temperature
                    // or mains flag set, no PeripheralErrorEvent is sent at all. wrongMains,
                    // versionMissing and the NTC flags do not affect this choice.
                    boolean hasVoltageOrTemperatureProblems = antMessage.boardTemperatureToHigh == 1 || antMessage.mainsToHigh == 1 || antMessage.mainsToLow == 1;
                    if (antMessage.calibrationFailed != 0 || antMessage.noBrakeCoils != 0  || antMessage.wrongBrakeCoils != 0) {
                        peripheral.sendEvent(new PeripheralErrorEvent(PeripheralErrorEvent.Error.UNKOWN), this);
                    } else if (!hasVoltageOrTemperatureProblems) {
                        peripheral.sendEvent(new PeripheralErrorEvent(PeripheralErrorEvent.Error.NONE), this);
                    }
                    peripheral.setSerial(antMessage.serial());
                } else if (message instanceof Instantaneous) {
                    handleInstantaneous((Instantaneous) message);
                } else if (message instanceof CalibrationValueVSCSerial) {
                    CalibrationValueVSCSerial calibrationValueVSCSerialAntMessage = (CalibrationValueVSCSerial) message;
                    // The serial is refreshed on every such message, even outside calibration, so
                    // later requests carry the latest value.
                    currentState.vscSerial = calibrationValueVSCSerialAntMessage.vscSerial;
                    // The value is taken once per CAL_NEW transition. After handleInstantaneous
                    // sees CAL_NEW, calibrationValueSent is false, so the first message stores the
                    // value, publishes it and ends calibration. Later messages only refresh the
                    // serial because the flag is now true.
                    if (currentState.calibrationState == Instantaneous.CalibrationStatus.CAL_NEW && !currentState.calibrationValueSent) {
                        calibrationValue = calibrationValueVSCSerialAntMessage.getCalibrationValue();
                        if (InstanceManager.settingsManager() != null) {
                            InstanceManager.settingsManager().store(peripheral.getAddress(), SettingsFields.CALIBRATION_VALUE, calibrationValue);
                        }
                        calibrationValueReceived(calibrationValue);
                        currentState.calibrationValueSent = true;
                        endCalibration();
                    }
                }
        }
    }

    private void handleInstantaneous(Instantaneous message) {
        // The raw speed is divided by 36, so a raw 300 becomes 8.333, the same figure used as the
        // target in the accelerate prompt.
        SpeedEvent speedEvent = new SpeedEvent(message.speed / 36d);
        peripheral.sendEvent(speedEvent, this);
        peripheral.sendEvent(new WattEvent(message.power), this);
        peripheral.sendEvent(new RpmEvent(message.cadence), this);

        // Speed, power and cadence events go out for every message; the calibration status is
        // examined only while a calibration is active.
        if (currentState.calibrationActive) {
            switch (message.getCalibrationStatus()) {
                case CAL_NEW:
                    // Acting only on a change of status keeps repeated CAL_NEW messages from
                    // resetting calibrationValueSent after a value was already accepted.
                    if (currentState.calibrationState != Instantaneous.CalibrationStatus.CAL_NEW) {
                        currentState.calibrationValueSent = false;
                        currentState.calibrationState = Instantaneous.CalibrationStatus.CAL_NEW;
                        peripheral.updateCalibrationState(CalibrationState.DONE_NO_MESSAGE);
                    }
                    break;
                case CAL_FAIL:
                    // The error is reported once per transition into CAL_FAIL. Setting
                    // stopSendingAccelerate silences further accelerate prompts.
                    if (currentState.calibrationState != Instantaneous.CalibrationStatus.CAL_FAIL) {
                        currentState.calibrationState = Instantaneous.CalibrationStatus.CAL_FAIL;
                        currentState.stopSendingAccelerate = true;
                        peripheral.updateCalibrationState(CalibrationState.ERROR);
                        peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_error")), this);
                    }
                    break;
                case CAL_RUN: {
                    if (currentState.calibrationState != Instantaneous.CalibrationStatus.CAL_RUN) {
                        currentState.calibrationState = Instantaneous.CalibrationStatus.CAL_RUN;
                    }
                    // Clearing the request here stops the NO_CAL branch from sending further start
                    // requests once the brake has begun calibrating.
                    currentState.calibrationRequested = false;
                    // Above raw 300 (8.333 after scaling), a decelerate prompt is sent on each
                    // such message, and accelerate prompts are switched off.
                    if (message.speed > 300) {
                        currentState.stopSendingAccelerate = true;
                        peripheral.updateCalibrationState(CalibrationState.DECELERATE);
                        peripheral.sendEvent(new CalibrationEvent(
                                peripheral.getCalibrationText("calibration_decelerate"),
                                CalibrationEvent.Action.DECELERATE),
                                this);
                    }
                    break;
                }
                case NO_CAL:
                    // An accelerate prompt goes out on every moving NO_CAL message until
                    // stopSendingAccelerate is set by CAL_RUN, CAL_FAIL or the initial State
                    // value.
                    if (message.speed > 0 && !currentState.stopSendingAccelerate) {
                        peripheral.updateCalibrationState(CalibrationState.ACCELERATE_30);
                        peripheral.sendEvent(new CalibrationEvent(
                                peripheral.getCalibrationTargetSpeedText("calibration_accelerate", new SpeedEvent(8.3333)),
                                        peripheral.getCalibrationCurrentSpeedText("calibration_current_speed", speedEvent), CalibrationEvent.Action.ACCELERATE),
                                this);
                    }
                    // Raw 280 scales to about 7.78, slightly under the 8.333 target, so the start
                    // request goes out just before the rider reaches it. It repeats on each
                    // qualifying message until CAL_RUN clears calibrationRequested.
                    if (message.speed > 280 && currentState.calibrationRequested) {
                        sendStartCalibration();
                    }
                    break;
            }
        }
    }

    /**
     * The raw value passes through the peripheral's normalizeCalibrationValue before it is
     * published in a CalibrationEvent.
     */
    public void calibrationValueReceived(int calibrationValue) {
        peripheral.sendEvent(new CalibrationEvent(peripheral.normalizeCalibrationValue(calibrationValue)), this);
    }

    @Override
    public void onReady() {

    }

    /**
     * Only State is reset here; the calibrationValue field keeps the last stored or received value
     * across reconnects.
     */
    @Override
    public void onDisconnected() {
        super.onDisconnected();
        currentState = new State();
    }

    @Override
    public boolean hasCapabilityEnabled(Capability capability) {
        return Arrays.asList(getCapabilities()).contains(capability);
    }

    /**
     * ANT connections omit UPDATABLE; any other connection type includes it. A new array is
     * returned on each call, so callers may modify it.
     */
    public Capability[] getCapabilities() {
        if (peripheral.getConnectionType().equals(ConnectionType.ANT)) {
            return new Capability[] {
                    Capability.SET_POWER,
                    Capability.GET_SPEED,
                    Capability.GET_WATT,
                    Capability.GET_RPM,
                    Capability.CALIBRATE,
                    Capability.REPORTS_ZERO_WATT,
                    Capability.CYCLING
            };
        } else {
            return new Capability[] {
                    Capability.SET_POWER,
                    Capability.GET_SPEED,
                    Capability.GET_WATT,
                    Capability.GET_RPM,
                    Capability.CALIBRATE,
                    Capability.UPDATABLE,
                    Capability.REPORTS_ZERO_WATT,
                    Capability.CYCLING
            };
        }
    }

    @Override
    public Accessor createAccessor(FECProfile fecProfile, TacxSpecificProfile tacxProfile) {
        return new VortexAccessor(getPeripheral(), this, fecProfile, tacxProfile);
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheral;
    }
    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        ArrayList<Version.Type> list = new ArrayList<>();
        list.add(Version.Type.DFU_NORDIC_APPLICATION);
        list.add(Version.Type.APPLICATION);
        return list;
    }

    @Override
    public boolean allRequiredPagesRead() {
        return true;
    }

    @Override
    public boolean everyThingUpdated() {
        return true;
    }

    /**
     * Returns null when there is no peripheral or when the connection is not Bluetooth, so the
     * mode updates in onAntReceived are skipped.
     */
    private BluetoothRemoteDeviceWrapper getBluetoothRemoteDeviceWrapper() {
        PeripheralImpl peripheralImpl = (PeripheralImpl)getPeripheral();
        if (peripheralImpl == null) {
            return null;
        }
        RemoteDeviceWrapper rdw = peripheralImpl.getRemoteDeviceWrapper();
        if (rdw instanceof BluetoothRemoteDeviceWrapper) {
            return (BluetoothRemoteDeviceWrapper)rdw;
        } else {
            return null;
        }
    }

    @Override
    public boolean isSupported() {
        PeripheralImpl peripheralImpl = (PeripheralImpl)getPeripheral();
        if (peripheralImpl == null) {
            return false;
        }
        RemoteDeviceWrapper rdw = peripheralImpl.getRemoteDeviceWrapper();
        if (rdw == null) {
            return false;
        }
        return rdw.isSupported(peripheralImpl.getDeviceType());
    }

    /**
     * Per-connection calibration progress and the brake's VSC serial, shared by the request
     * builders and the message handlers. calibrationState starts as null, so the first status seen
     * always counts as a transition. stopSendingAccelerate starts true, so no accelerate prompts
     * appear until startCalibration clears it.
     */
    public class State {

        boolean calibrationRequested;
        Instantaneous.CalibrationStatus calibrationState;
        boolean calibrationValueSent;
        boolean calibrationActive = false;
        int vscSerial = 0;
        boolean stopSendingAccelerate = true;
    }
}
