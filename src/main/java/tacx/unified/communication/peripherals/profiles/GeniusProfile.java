/*
 * Decodes ANT messages arriving on channel 83 from a brake into speed, cadence, power, distance,
 * error-icon and calibration events, and sends resistance, calibration, serial-number and version
 * commands back as acknowledged ANT messages. Slope, weight, air factor and power are cached so
 * that repeated calls with unchanged values send nothing. A shared State object tracks whether a
 * calibration is running; while it is, each BrakeData1 message triggers a calibration INFO
 * request, and the replies drive handleCalibration. Alignment is started by a Bluetooth
 * characteristic write and is reported as finished by a timer ten seconds later.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.genius.Alignment;
import tacx.unified.communication.datamessages.genius.BrakeData1;
import tacx.unified.communication.datamessages.genius.BrakeData2;
import tacx.unified.communication.datamessages.genius.BrakeData3;
import tacx.unified.communication.datamessages.genius.BrakeDataCalibration;
import tacx.unified.communication.datamessages.genius.GeniusSoftwareVersion;
import tacx.unified.communication.datamessages.genius.LiveCommand1Slope;
import tacx.unified.communication.datamessages.genius.LiveCommand1Watt;
import tacx.unified.communication.datamessages.genius.LiveCommand2;
import tacx.unified.communication.datamessages.genius.LiveCommandCalibration;
import tacx.unified.communication.datamessages.genius.SerialData;
import tacx.unified.communication.datamessages.genius.SerialRequest;
import tacx.unified.communication.datamessages.genius.SoftwareVersionRequest;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.GeniusAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.event.AlignmentEvent;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.DistanceEvent;
import tacx.unified.event.ResistanceChangedEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

/**
 * This class handles the logic for the genius profile. It is AntProfile, but it also has bluetooth.
 */
public class GeniusProfile extends AntProfile {

    private final PeripheralImpl peripheral;
    /**
     * Decoder that turns raw ANT buffers into one of the message classes registered in the
     * constructor; toAntBytes also encodes the alignment command with it.
     */
    private final AntBytes antBytes;


    /**
     * Calibration flags, replaced by a fresh instance on disconnect so that a new connection never
     * inherits a running calibration.
     */
    private State currentState = new State();

    /**
     * Only the six registered types can come out of fromAntBytes, so onAntReceived handles exactly
     * these and ignores anything else.
     */
    public GeniusProfile(PeripheralImpl peripheralImpl) {
        this.peripheral = peripheralImpl;
        antBytes = new AntBytesImpl();
        antBytes.register(SerialData.class);
        antBytes.register(GeniusSoftwareVersion.class);
        antBytes.register(BrakeData1.class);
        antBytes.register(BrakeData2.class);
        antBytes.register(BrakeData3.class);
        antBytes.register(BrakeDataCalibration.class);
    }

    @Override
    public void onAntReceived(int channelNumber, byte[] buffer) {
        // Buffers from any other channel are dropped before decoding.
        if (channelNumber != 83) return;

        Object data = antBytes.fromAntBytes(buffer);

        if (data instanceof BrakeData1) {
            BrakeData1 message = (BrakeData1) data;
            // The raw speed is divided by 36, so a raw value of 1080 is reported as 30.0.
            peripheral.sendEvent(new SpeedEvent(message.speed / 36.0), this);
            peripheral.sendEvent(new RpmEvent(message.cadence), this);
            peripheral.sendEvent(new WattEvent(message.power), this);

            // While calibrating, every BrakeData1 message polls the brake for its calibration
            // status, whose answer arrives as BrakeDataCalibration.
            if (currentState.calibrationActive) {
                requestCalibrationInfo();
            }

        } else if (data instanceof BrakeData2) {
            BrakeData2 message = (BrakeData2) data;
            peripheral.sendEvent(new DistanceEvent(message.distance), this);
        } else if (data instanceof BrakeData3) {
            notifyErrorBytesChanged(buffer);
            BrakeData3 message = (BrakeData3) data;
            if (message.overTemperature > 0) {
                peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.RED);
            } else {
                peripheral.sendError(ErrorIcon.TEMPERATURE, IconColor.CORRECT);
            }
            // Over-voltage and any over-current take precedence over under-current; each branch
            // sets both voltage icons so that an icon left red by an earlier message is cleared.
            if (message.overVoltage == 1 || message.mainOverCurrent == 1 || message.motorOverCurrent == 1) {
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.RED);
                peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.CORRECT);
            } else if (message.underCurrent == 1) {
                peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.RED);
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT);
            } else {
                peripheral.sendError(ErrorIcon.OVER_VOLTAGE, IconColor.CORRECT);
                peripheral.sendError(ErrorIcon.UNDER_VOLTAGE, IconColor.CORRECT);
            }
        } else if (data instanceof BrakeDataCalibration) {
            handleCalibration((BrakeDataCalibration) data);
        } else if (data instanceof SerialData) {
            handleSerialNumberMessage((SerialData) data);
        } else if (data instanceof GeniusSoftwareVersion) {
            handleSoftwareMessage((GeniusSoftwareVersion) data);
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        currentState = new State();
    }

    /**
     * Derived from getCapabilities, so the answer depends on the current connection type.
     */
    @Override
    public boolean hasCapabilityEnabled(Capability capability) {
        return Arrays.asList(getCapabilities()).contains(capability);
    }

    /**
     * The two lists differ only in UPDATABLE, which is offered only when the connection is not
     * ANT.
     */
    public Capability[] getCapabilities() {
        if (peripheral.getConnectionType().equals(ConnectionType.ANT)) {
            return new Capability[] {
                    Capability.SET_POWER,
                    Capability.SET_SLOPE,
                    Capability.GET_SPEED,
                    Capability.GET_WATT,
                    Capability.GET_RPM,
                    Capability.CALIBRATE,
                    Capability.ALIGN,
                    Capability.CYCLING
            };
        } else {
            return new Capability[] {
                    Capability.SET_POWER,
                    Capability.SET_SLOPE,
                    Capability.GET_SPEED,
                    Capability.GET_WATT,
                    Capability.GET_RPM,
                    Capability.CALIBRATE,
                    Capability.ALIGN,
                    Capability.UPDATABLE,
                    Capability.CYCLING
            };
        }
    }

    @Override
    public Accessor createAccessor(FECProfile fecProfile, TacxSpecificProfile tacxSpecificProfile) {
        return new GeniusAccessor(getPeripheral(), this, fecProfile, tacxSpecificProfile);
    }


    @Override
    public Peripheral getPeripheral() {
        return this.peripheral;
    }

    /**
     * Integer.MIN_VALUE marks a value as not yet sent, so the first real value always differs from
     * the cache and is transmitted.
     */
    private int airFactor = Integer.MIN_VALUE;
    private int slope = Integer.MIN_VALUE;
    private int weight = Integer.MIN_VALUE;
    private int power = Integer.MIN_VALUE;
    /**
     * Set when the weight changes and cleared by changeSlope, which forces the slope command to be
     * resent carrying the new weight even if the slope itself is unchanged.
     */
    private boolean weightChanged = false;

    public void changeResistancePower(int lastPower) {
        // Passing false clears slope, weight and air factor; the cached weight is put back so that
        // switching from power to slope mode resends slope and air factor with the last weight.
        final int keptWeight = weight;
        resetTrainingState(false);
        weight = keptWeight;
        // The ResistanceChangedEvent is emitted only when the brake acknowledged the write.
        if (lastPower != power) {
            final LiveCommand1Watt liveData1Power = new LiveCommand1Watt(lastPower);
            boolean success = peripheral.sendAntAcknowledge(peripheral.getDeviceType(), liveData1Power, false);
            if (InstanceManager.logManager() != null && success)
                InstanceManager.logManager().log("writing setPower " + lastPower + " success " + success);
            if (success) {
                peripheral.sendEvent(new ResistanceChangedEvent(lastPower), this);
            }
        }
    }

    /**
     * The weight sent to the brake is the bike weight plus the rider weight minus 8, truncated to
     * an int; for example 10.0 and 75.0 give 77. Nothing is sent here; the next changeSlope
     * transmits it.
     */
    public void changeWeight(double weightKg, double stdBikeWeight) {
        final int bikeWeight = (int) (stdBikeWeight + weightKg - 8);

        if (weight != bikeWeight) {
            this.weight = bikeWeight;
            this.weightChanged = true;
        }
    }

    public void changeSlope(double lastSlope, double airDensity) {
        // Clears the cached power, so the first power command after slope mode is never skipped.
        resetTrainingState(true);

        // The slope is scaled by 10 and truncated toward zero; for example 2.5 becomes 25 and -1.5
        // becomes -15.
        final int newSlope = (int) (lastSlope * 10);
        if (slope != newSlope || weightChanged) {
            weightChanged = false;
            slope = newSlope;
            // The slope command carries the cached weight, which is still Integer.MIN_VALUE if
            // changeWeight has not been called since the last reset.
            final LiveCommand1Slope liveData1Slope = new LiveCommand1Slope(newSlope, weight);
            boolean success  = peripheral.sendAntAcknowledge(peripheral.getDeviceType(), liveData1Slope, false );
            if (InstanceManager.logManager() != null && success)
                InstanceManager.logManager().log( "writing changeSlope " + lastSlope + " success " + success);
        }

        // The air density is scaled by 1000 and truncated; for example 1.25 becomes 1250. It is
        // sent in a separate LiveCommand2 only when it changes.
        final int newAirFactor = (int) (1000 * airDensity);
        if (airFactor != newAirFactor) {
            airFactor = newAirFactor;

            final LiveCommand2 live = new LiveCommand2(newAirFactor, 0);
            peripheral.sendAntAcknowledge(peripheral.getDeviceType(), live, false);
        }
    }

    /**
     * The guard keeps a second call from restarting a calibration that is already running. The
     * state is set to NOT_ACTIVE with a waiting text until the brake reports STARTED.
     */
    public void startCalibration() {
        if (!currentState.calibrationActive) {
            sendStartCalibration();

            currentState.calibrationActive = true;
            peripheral.updateCalibrationState(CalibrationState.NOT_ACTIVE);
            peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_genius_wait")), this);
        }
    }

    private void sendStartCalibration() {
        final LiveCommandCalibration liveData1Calibration = new LiveCommandCalibration(LiveCommandCalibration.CalibrationCommand.START);
        peripheral.sendAntAcknowledge(peripheral.getDeviceType(), liveData1Calibration, true);
    }

    /**
     * Runs only in application mode: it asks for the serial number and the software version, whose
     * replies arrive through onAntReceived, and clears every cached training value so that the
     * next slope, weight, air factor and power commands are all sent.
     */
    @Override
    public void onReady() {
        if (peripheral.getPeripheralMode().equals(PeripheralMode.APPLICATION)) {
            requestSerialNumberMessage();
            requestVersionMessage();
            resetTrainingState(false);
            resetTrainingState(true);
        }
    }

    /**
     * The flag selects which half is cleared: false clears slope, weight and air factor, and true
     * clears only power.
     */
    private void resetTrainingState(boolean reset) {
        if (!reset) {
            airFactor = Integer.MIN_VALUE;
            slope = Integer.MIN_VALUE;
            weight = Integer.MIN_VALUE;
        } else {
            power = Integer.MIN_VALUE;
        }
    }

    /**
     * Clearing the flag stops the INFO polling in onAntReceived and makes handleCalibration ignore
     * any further status messages.
     */
    public void endCalibration() {
        final LiveCommandCalibration liveData1Calibration = new LiveCommandCalibration(LiveCommandCalibration.CalibrationCommand.STOP);

        peripheral.sendAntAcknowledge(peripheral.getDeviceType(), liveData1Calibration, true);

        currentState.calibrationActive = false;
    }

    private void requestCalibrationInfo() {
        final LiveCommandCalibration liveData1Calibration = new LiveCommandCalibration(LiveCommandCalibration.CalibrationCommand.INFO);
        peripheral.sendAntAcknowledge(peripheral.getDeviceType(), liveData1Calibration, true);
    }

    private void requestSerialNumberMessage() {
        final SerialRequest serialRequest = new SerialRequest();
        peripheral.sendAntAcknowledge(peripheral.getDeviceType(), serialRequest, true);
    }

    private void requestVersionMessage() {
        final SoftwareVersionRequest softwareVersionRequest = new SoftwareVersionRequest();
        peripheral.sendAntAcknowledge(peripheral.getDeviceType(), softwareVersionRequest, true);
    }

    private void handleSerialNumberMessage(SerialData message) {
        peripheral.setSerial(message.serial());
    }


    private void handleSoftwareMessage(GeniusSoftwareVersion message) {
        Version applicationVersion = new Version(message.mayor, message.minor, message.build, Version.Type.APPLICATION);
        peripheral.setVersion(applicationVersion);
    }


    /**
     * A message without a status, or one that arrives while no calibration is active, changes
     * nothing.
     */
    private void handleCalibration(BrakeDataCalibration geniusMessageCalibration) {
        final BrakeDataCalibration.CalibrationStatus status = geniusMessageCalibration.getCalibrationStatus();
        if (status == null) {
            return;
        }
        if (!currentState.calibrationActive) {
            return;
        }
        switch (status) {
            // A stopped brake is sent the start command again, so calibration keeps retrying until
            // the brake reports STARTED.
            case STOPPED:
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_genius_wait")), this);
                peripheral.updateCalibrationState(CalibrationState.NOT_ACTIVE);
                sendStartCalibration();
                break;
            case STARTED:
                // Arms the CALIBRATED case so that the result is reported once for this run.
                currentState.calibrationValueReceived = false;
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_genius_start"), CalibrationEvent.Action.ACCELERATE), this);
                peripheral.updateCalibrationState(CalibrationState.ACCELERATE);
                break;
            case RUNNING:
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_genius_calibrating")), this);
                peripheral.updateCalibrationState(CalibrationState.DECELERATE);
                break;
            case CALIBRATED:
                // Later CALIBRATED messages are ignored, and clearing calibrationActive stops the
                // INFO polling.
                if (!currentState.calibrationValueReceived) {
                    peripheral.sendEvent(new CalibrationEvent(peripheral.normalizeCalibrationValue(geniusMessageCalibration.calibrationValue)), this);
                    peripheral.updateCalibrationState(CalibrationState.DONE);
                    currentState.calibrationValueReceived = true;
                    currentState.calibrationActive = false;
                }
                break;
            // Errors leave calibrationActive set, so polling continues until endCalibration is
            // called or a later status changes the state.
            case CADENCE_ERROR:
            case TIMEOUT_ERROR:
            case VALUES_ERROR:
            case TORQUE_ERROR:
            case SPEED_ERROR:
                peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_error")), this);
                peripheral.updateCalibrationState(CalibrationState.ERROR);
                break;
        }
    }

    private Timer alignmentTimer;

    private TimerTask alignmentTask;

    /**
     * Writes the alignment command to the brake service characteristic, reports RUNNING and
     * schedules stopAlignment after 10 seconds. A new timer is created only when none is pending;
     * while one is pending, its earlier deadline stays in effect.
     */
    public synchronized void startAlignment() {

        peripheral.queuedWriteDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), antBytes.toAntBytes(new Alignment()), true, true);

        peripheral.sendEvent(new AlignmentEvent(AlignmentEvent.AlignmentStatus.RUNNING), this);
        alignmentTask = new TimerTask() {
            @Override
            public void run() {
                stopAlignment();
            }
        };
        if (alignmentTimer == null) {
            alignmentTimer = new Timer();
            alignmentTimer.schedule(alignmentTask, 10 * 1000);
        }
    }

    /**
     * Cancels any pending timer and clears both fields so that the next startAlignment schedules a
     * new one; SUCCES is reported whether the timer fired or the method was called directly.
     */
    public synchronized void stopAlignment() {
        if (alignmentTimer != null) alignmentTimer.cancel();
        alignmentTask = null;
        alignmentTimer = null;
        peripheral.sendEvent(new AlignmentEvent(AlignmentEvent.AlignmentStatus.SUCCES), this);
    }


    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        ArrayList<Version.Type> types =  new ArrayList<>();
        types.add(Version.Type.DFU_NORDIC_APPLICATION);
        types.add(Version.Type.APPLICATION);
        return types;
    }

    @Override
    public boolean allRequiredPagesRead() {
        return true;
    }

    /**
     * Returns false when the peripheral or its remote device wrapper is missing; otherwise the
     * wrapper decides based on the peripheral's device type.
     */
    @Override
    public boolean isSupported() {
        PeripheralImpl genius = (PeripheralImpl) getPeripheral();
        if (genius == null) {
            return false;
        }
        RemoteDeviceWrapper service = genius.getRemoteDeviceWrapper();
        if (service == null) {
            return false;
        }
        return service.isSupported(genius.getDeviceType());
    }

    @Override
    public boolean everyThingUpdated() {
        return true;
    }

    public class State {
        boolean calibrationActive = false;
        /**
         * Starts as true, so a CALIBRATED status is reported only after a STARTED status has
         * cleared this flag.
         */
        boolean calibrationValueReceived = true;
    }
}
