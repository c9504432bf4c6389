/*
 * Implements the Bluetooth Fitness Machine Service profile for indoor bikes. Once the device is
 * ready it reads the feature characteristic and builds the capability set from its flags. It then
 * subscribes to the status, control point and indoor bike data characteristics, and turns their
 * notifications into speed, cadence, power and calibration events. Commands go through
 * sendControlMessage, which encodes them, appends them to a first-in-first-out queue and queues a
 * write to the control point; matching responses remove the queue head. Changing the target type
 * first resets the machine and requests control. Per-connection values live in State, which is
 * replaced, and the queue cleared, on disconnect.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs.Characteristic;
import lormetra.rs.le.LeDefinedUUIDs.Service;
import lormetra.rs.le.LeUtil;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.Sample;
import tacx.unified.communication.datamessages.ftms.ControlLost;
import tacx.unified.communication.datamessages.ftms.FTMSFeature;
import tacx.unified.communication.datamessages.ftms.FTMSResponse;
import tacx.unified.communication.datamessages.ftms.FitnessMachineControlPointProcedure;
import tacx.unified.communication.datamessages.ftms.IndoorBikeData;
import tacx.unified.communication.datamessages.ftms.IndoorBikeSimulationParametersChanged;
import tacx.unified.communication.datamessages.ftms.RequestControl;
import tacx.unified.communication.datamessages.ftms.Reset;
import tacx.unified.communication.datamessages.ftms.SetIndoorBikeSimulationParameters;
import tacx.unified.communication.datamessages.ftms.SetTargetInclination;
import tacx.unified.communication.datamessages.ftms.SetTargetPower;
import tacx.unified.communication.datamessages.ftms.SetTargetResistanceLevel;
import tacx.unified.communication.datamessages.ftms.SetWheelCircumference;
import tacx.unified.communication.datamessages.ftms.SpinDownControl;
import tacx.unified.communication.datamessages.ftms.SpinDownStatus;
import tacx.unified.communication.datamessages.ftms.SpindownControlResponse;
import tacx.unified.communication.datamessages.ftms.SupportedInclinationRange;
import tacx.unified.communication.datamessages.ftms.SupportedPowerRange;
import tacx.unified.communication.datamessages.ftms.SupportedRange;
import tacx.unified.communication.datamessages.ftms.SupportedResistanceLevelRange;
import tacx.unified.communication.datamessages.ftms.TargetInclinationChanged;
import tacx.unified.communication.datamessages.ftms.TargetPowerChanged;
import tacx.unified.communication.datamessages.ftms.TargetResistanceLevelChanged;
import tacx.unified.communication.datamessages.ftms.WheelCircumferenceChanged;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.FTMSAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

/**
 * Bluetooth Fitness Machine Service profile for indoor bikes.
 * Reports speed, cadence and power, and sends target and calibration
 * commands through the fitness machine control point.
 */
public class FitnessMachineService extends BluetoothServiceImpl {
    private static final boolean DEBUG = false;

    /**
     * Holds sent control point procedures in order until their response arrives; it is cleared
     * on disconnect.
     */
    protected final Queue<FitnessMachineControlPointProcedure> fitnessMachineControlPointProcedureQueue = new ArrayDeque<>();

    /**
     * Status notifications are decoded by antBytesStatus, which can only produce the classes
     * registered here. The control point decoder knows only SpindownControlResponse, so
     * onCharacteristicUpdated decodes any other control point response as a plain FTMSResponse.
     * The two decoder fields are declared further down, but field initializers run before the
     * constructor body, so these registrations act on live objects.
     */
    public FitnessMachineService(@Nonnull Peripheral peripheral) {
        super(peripheral);
        antBytesStatus.register(TargetPowerChanged.class);
        antBytesStatus.register(TargetResistanceLevelChanged.class);
        antBytesStatus.register(IndoorBikeSimulationParametersChanged.class);
        antBytesStatus.register(TargetInclinationChanged.class);
        antBytesStatus.register(WheelCircumferenceChanged.class);
        antBytesStatus.register(Reset.class);
        antBytesStatus.register(SpinDownStatus.class);
        antBytesStatus.register(ControlLost.class);

        antBytesControlPoint.register(SpindownControlResponse.class);
    }

    /**
     * A null range means the supported range has not been read yet, so the value passes through
     * unchanged. With a range of 0 to 100, an input of 120 returns 100 and an input of -5 returns
     * 0.
     */
    private static double clamp(final double value, final SupportedRange range) {
        if (range == null) {
            return value;
        }
        return Math.max(range.getMinimum(), Math.min(range.getMaximum(), value));
    }

    /**
     * Both bounds are narrowed to int with a cast before comparing. For example, with a power
     * range of 0 to 2000, a request of 2500 returns 2000.
     */
    private static int clamp(final int value, final SupportedRange range) {
        if (range == null) {
            return value;
        }
        return Math.max((int) range.getMinimum(), (int) Math.min(range.getMaximum(), value));
    }

    /**
     * The feature read is only issued while no feature is stored. State is replaced on disconnect,
     * so it runs again after a reconnect. The reply arrives through onCharacteristicUpdated and
     * handleFeatures, which then subscribes. Control is requested here only if the control point
     * is already subscribed.
     */
    @Override
    public void onReady() {
        final BluetoothRemoteDeviceWrapper wrapper = getBluetoothRemoteDeviceWrapper();
        if (wrapper == null) {
            return;
        }
        if (wrapper.hasCharacteristic(Characteristic.FITNESS_MACHINE_FEATURE, Service.FITNESS_MACHINE)) {
            if (currentState.ftmsFeature == null) {
                wrapper.readCharacteristic(Characteristic.FITNESS_MACHINE_FEATURE, Service.FITNESS_MACHINE);
            }
        }

        if (wrapper.isSubscribed(Characteristic.FITNESS_MACHINE_CONTROL_POINT)) {
            requestControl();
        }
    }

    /**
     * Returns null when there is no peripheral or its wrapper is not a Bluetooth one; every caller
     * in this class returns early on null.
     */
    public BluetoothRemoteDeviceWrapper getBluetoothRemoteDeviceWrapper() {
        final Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return null;
        }
        if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) {
            return null;
        }
        return (BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper();
    }

    /**
     * Each subscription is skipped if it already exists, so a repeated feature notification does
     * not subscribe twice. It is called from handleFeatures after the capabilities are known.
     */
    void enable() {
        final BluetoothRemoteDeviceWrapper wrapper = getBluetoothRemoteDeviceWrapper();
        if (wrapper == null) {
            return;
        }
        if (!wrapper.isSubscribed(Characteristic.FITNESS_MACHINE_STATUS)) {
            wrapper.subscribeToCharacteristic(Characteristic.FITNESS_MACHINE_STATUS, Service.FITNESS_MACHINE);
        }
        if (!wrapper.isSubscribed(Characteristic.FITNESS_MACHINE_CONTROL_POINT)) {
            wrapper.subscribeToCharacteristic(Characteristic.FITNESS_MACHINE_CONTROL_POINT, Service.FITNESS_MACHINE);
        }
        if (!wrapper.isSubscribed(Characteristic.INDOOR_BIKE_DATA)) {
            wrapper.subscribeToCharacteristic(Characteristic.INDOOR_BIKE_DATA, Service.FITNESS_MACHINE);
        }
    }

    /**
     * Selects, in handleSpinDownStatus, whether the spin-down time is read as signed; only the
     * four listed types do so, and a null type counts as unsigned.
     */
    private Boolean hasSignedTime(final PeripheralType type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case FLOW:
            case FLUX:
            case FLUX_2:
            case VORTEX:
                return true;
        }
        return false;
    }

    /**
     * The capability set is cleared and rebuilt on every feature notification, and GET_SPEED is
     * always included. Power and resistance targets also require the matching range
     * characteristic. When it exists, its read is started here; the range only arrives later, so
     * clamp passes values through until then. Capabilities are announced before the subscriptions
     * are made.
     */
    private void handleFeatures(
            final FTMSFeature ftmsFeature,
            final Peripheral peripheral,
            final BluetoothRemoteDeviceWrapper wrapper
    ) {
        if(ftmsFeature == null) {
            return;
        }
        currentState.ftmsFeature = ftmsFeature;
        supportedCapabilities.clear();
        supportedCapabilities.add(Capability.GET_SPEED);
        if (ftmsFeature.cadenceSupported) {
            supportedCapabilities.add(Capability.GET_RPM);
        }
        if (ftmsFeature.powerMeasurementSupported) {
            supportedCapabilities.add(Capability.GET_WATT);
        }
        if (ftmsFeature.spinDownControlSupported) {
            supportedCapabilities.add(Capability.CALIBRATE);
        }
        if (ftmsFeature.indoorBikeSimulationParametersSupported) {
            supportedCapabilities.add(Capability.SET_SLOPE);
        }
        if (ftmsFeature.powerTargetSettingSupported
                && wrapper.hasCharacteristic(Characteristic.SUPPORTED_POWER_RANGE, Service.FITNESS_MACHINE)) {
            supportedCapabilities.add(Capability.SET_POWER);
            wrapper.readCharacteristic(Characteristic.SUPPORTED_POWER_RANGE, Service.FITNESS_MACHINE);
        }
        if (ftmsFeature.resistanceTargetSettingSupported
                && wrapper.hasCharacteristic(Characteristic.SUPPORTED_RESISTANCE_LEVEL_RANGE, Service.FITNESS_MACHINE)) {
            supportedCapabilities.add(Capability.SET_FORCE);
            wrapper.readCharacteristic(Characteristic.SUPPORTED_RESISTANCE_LEVEL_RANGE, Service.FITNESS_MACHINE);
        }
        notifyCapabilitiesChanged();
        enable();
    }

    /**
     * The accelerate flag and the target speed band are stored before the result code is checked.
     * handleIndoorBikeData uses them to show the accelerate prompt.
     */
    private void handleSpindownControlResponse(
            final SpindownControlResponse response,
            final Peripheral peripheral,
            final BluetoothRemoteDeviceWrapper wrapper
    ) {
        currentState.accelerate = true;
        currentState.targetLowSpeed = response.getTargetSpeedLow();
        currentState.targetHighSpeed = response.getTargetSpeedHigh();
        // Removes the queue head unconditionally, treating it as the spin-down request. On an
        // empty ArrayDeque, remove() throws NoSuchElementException.
        fitnessMachineControlPointProcedureQueue.remove();
        // A result code of 1 is the FTMS success value. GENIUS gets its accelerate event here
        // because handleIndoorBikeData never prompts that type.
        if (response.resultCode != 1) {
            peripheral.sendEvent(new CalibrationEvent(getCalibrationText("calibration_error")), this);
        } else if (PeripheralType.GENIUS.equals(peripheral.getPeripheralType())) {
            peripheral.sendEvent(
                    new CalibrationEvent(getCalibrationText("calibration_genius_calibrating_ftms"), CalibrationEvent.Action.ACCELERATE),
                    this
            );
        }
    }

    /**
     * Only the oldest outstanding procedure is matched. A response whose request code differs
     * leaves the queue untouched, so later responses are still compared against that same head.
     */
    private void handleFTMSResponse(
            final FTMSResponse response,
            final Peripheral peripheral,
            final BluetoothRemoteDeviceWrapper wrapper
    ) {
        final FitnessMachineControlPointProcedure fitnessMachineControlPointProcedure
                = fitnessMachineControlPointProcedureQueue.peek();
        if (fitnessMachineControlPointProcedure != null
                && response.requestCode == fitnessMachineControlPointProcedure.getOperation()) {
            fitnessMachineControlPointProcedureQueue.remove();
            if (response.resultCode == 1) {
                // Request code 0 is the FTMS Request Control opcode. hasControl becomes true only
                // when that request succeeds, never when it is merely sent.
                if(response.requestCode == 0) {
                    currentState.hasControl = true;
                }
            }
        }
    }

    private void handleSpinDownStatus(
            final SpinDownStatus spinDownStatus,
            final Peripheral peripheral,
            final BluetoothRemoteDeviceWrapper wrapper
    ) {
        // Status values other than 0x02, 0x03 and 0x04 are ignored and leave the accelerate flag
        // as it is. Each handled value clears the flag, which stops the accelerate prompts.
        switch (spinDownStatus.getStatus()) {
            case 0x02:
                // Spin down calculation success
                final int time = hasSignedTime(peripheral.getPeripheralType())
                        ? spinDownStatus.getSignedTime()
                        : spinDownStatus.getTime();
                // The raw time goes through the peripheral's normalizeCalibrationValue before it
                // is reported.
                peripheral.sendEvent(new CalibrationEvent(peripheral.normalizeCalibrationValue(time)), this);
                currentState.accelerate = false;
                break;
            case 0x03:
                // Spin down calculation fail
                peripheral.sendEvent(new CalibrationEvent(getCalibrationText("calibration_error")), this);
                currentState.accelerate = false;
                break;
            case 0x04:
                // Decelerate
                peripheral.sendEvent(
                        new CalibrationEvent(getCalibrationText("calibration_decelerate"), CalibrationEvent.Action.DECELERATE),
                        this
                );
                currentState.accelerate = false;
                break;
        }
    }

    private void handleStatus(
            final Object object,
            final Peripheral peripheral,
            final BluetoothRemoteDeviceWrapper wrapper
    ) {
        // Target change notifications are ignored; only loss of control is tracked
        if (object instanceof IndoorBikeSimulationParametersChanged) {
        } else if (object instanceof TargetPowerChanged) {
        } else if (object instanceof TargetResistanceLevelChanged) {
        } else if (object instanceof TargetInclinationChanged) {
        } else if (object instanceof WheelCircumferenceChanged) {
        } else if (object instanceof ControlLost) {
            // Once cleared, the next reset or changeDiameter call queues a RequestControl before
            // its own message.
            currentState.hasControl = false;
        } else if (object instanceof Reset) {
            currentState.hasControl = false;
        }
    }

    /**
     * Under FTMS, instantaneous speed is present only when the More Data flag is clear, so speed
     * and the accelerate prompt depend on that flag. Cadence and power have their own presence
     * flags and are checked independently.
     */
    private void handleIndoorBikeData(
            final IndoorBikeData indoorBikeData,
            final Peripheral peripheral
    ) {
        if (!indoorBikeData.moreDataPresent) {
            peripheral.sendEvent(new SpeedEvent(indoorBikeData.getInstantaneousSpeed()), this);
            // While calibrating, every speed sample for a type other than GENIUS repeats the
            // accelerate prompt. The prompt shows the target band from the spin-down response and
            // the current speed.
            if (currentState.accelerate && !PeripheralType.GENIUS.equals(peripheral.getPeripheralType())) {
                peripheral.sendEvent(
                        new CalibrationEvent(
                                getCalibrationSpeedText("calibration_accelerate_range",
                                        new SpeedEvent(currentState.targetLowSpeed),
                                        new SpeedEvent(currentState.targetHighSpeed)
                                ),
                                peripheral.getCalibrationCurrentSpeedText("calibration_current_speed",
                                        new SpeedEvent(indoorBikeData.getInstantaneousSpeed())),
                                CalibrationEvent.Action.ACCELERATE
                        ), this);
            }
        }
        if (indoorBikeData.instantaneousCadencePresent) {
            peripheral.sendEvent(new RpmEvent(indoorBikeData.getInstantaneousCadence()), this);
        }
        if (indoorBikeData.instantaneousPowerPresent) {
            peripheral.sendEvent(new WattEvent(indoorBikeData.getInstantaneousPower()), this);
        }
    }

    /**
     * Dispatches on the characteristic UUID and ignores any UUID not listed. Nothing is handled
     * without both a peripheral and a Bluetooth wrapper.
     */
    @Override
    public void onCharacteristicUpdated(@Nonnull final UUID uuid, @Nonnull final byte[] data) {
        final Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        final BluetoothRemoteDeviceWrapper wrapper = getBluetoothRemoteDeviceWrapper();
        if (wrapper == null) {
            return;
        }
        if (uuid.equals(Characteristic.FITNESS_MACHINE_FEATURE)) {
            handleFeatures(antBytes.instanceFromAntBytes(FTMSFeature.class, data), peripheral, wrapper);
        } else if (uuid.equals(Characteristic.FITNESS_MACHINE_CONTROL_POINT)) {
            // The spin-down response is tried first with the registered decoder. Anything else
            // falls through to the generic FTMSResponse layout.
            final Object object = antBytesControlPoint.fromAntBytes(data);
            if (object instanceof SpindownControlResponse) {
                handleSpindownControlResponse((SpindownControlResponse) object, peripheral, wrapper);
            } else {
                final FTMSResponse ftmsResponse = antBytes.instanceFromAntBytes(FTMSResponse.class, data);
                handleFTMSResponse(ftmsResponse, peripheral, wrapper);
            }
        } else if (uuid.equals(Characteristic.FITNESS_MACHINE_STATUS)) {
            // Types not registered in the constructor reach handleStatus, which only acts on
            // ControlLost and Reset.
            final Object object = antBytesStatus.fromAntBytes(data);
            System.out.println("SpinDownStatus: " + LeUtil.bytesToHexString(data));
            if (object instanceof SpinDownStatus) {
                handleSpinDownStatus((SpinDownStatus) object, peripheral, wrapper);
            } else {
                handleStatus(object, peripheral, wrapper);
            }
        } else if (uuid.equals(Characteristic.INDOOR_BIKE_DATA)) {
            handleIndoorBikeData(antBytes.instanceFromAntBytes(IndoorBikeData.class, data), peripheral);
        } else if (uuid.equals(Characteristic.SUPPORTED_RESISTANCE_LEVEL_RANGE)) {
            // The three range branches store limits that the clamp helpers use for later
            // resistance, inclination and power targets.
            currentState.supportedResistanceLevelRange
                    = antBytes.instanceFromAntBytes(SupportedResistanceLevelRange.class, data);
        } else if (uuid.equals(Characteristic.SUPPORTED_INCLINATION_RANGE)) {
            currentState.supportedInclinationRange
                    = antBytes.instanceFromAntBytes(SupportedInclinationRange.class, data);
        } else if (uuid.equals(Characteristic.SUPPORTED_POWER_RANGE)) {
            currentState.supportedPowerRange
                    = antBytes.instanceFromAntBytes(SupportedPowerRange.class, data);
        }
    }

    private String getCalibrationText(final String key) {
        return InstanceManager.resourceManager().getStringByKey(key);
    }

    /**
     * Each speed becomes its displayValue, a space and its name. The two strings are put into the
     * localized phrase under the placeholders low_target_text and high_target_text.
     */
    private String getCalibrationSpeedText(@Nonnull final String key,
                                           @Nonnull final SpeedEvent speedLowEvent,
                                           @Nonnull final SpeedEvent speedHighEvent) {
        final String lowSpeed = speedLowEvent.displayValue() + " " + speedLowEvent.name();
        final String highSpeed = speedHighEvent.displayValue() + " " + speedHighEvent.name();
        return InstanceManager.resourceManager().getPhrase(
                getCalibrationText(key),
                "low_target_text", lowSpeed, "high_target_text", highSpeed);
    }

    /**
     * switchTargetType runs first and has side effects. When the mode changes, it queues the reset
     * and control request ahead of the target message. The stored value is compared with the
     * clamped input, so repeated out-of-range requests do not resend: with a maximum of 100 and
     * 100 stored, a request of 150 clamps to 100 and sends nothing.
     */
    public void changeResistance(final double resistanceFactor) {
        if (switchTargetType(TargetType.RESISTANCE)
                || currentState.resistance != clamp(resistanceFactor, currentState.supportedResistanceLevelRange)) {
            currentState.resistance = clamp(resistanceFactor, currentState.supportedResistanceLevelRange);
            sendControlMessage(new SetTargetResistanceLevel(currentState.resistance), 2);
        }
    }

    /**
     * Works like changeResistance but uses the integer clamp against the power range.
     */
    public void changePower(final int powerWatt) {
        if (switchTargetType(TargetType.POWER)
                || currentState.power != clamp(powerWatt, currentState.supportedPowerRange)) {
            currentState.power = clamp(powerWatt, currentState.supportedPowerRange);
            sendControlMessage(new SetTargetPower(currentState.power), 3);
        }
    }

    /**
     * The values are not clamped, and a change in any one of the three resends all of them. Note
     * that the message constructor takes rolling resistance before the wind coefficient, the
     * reverse of this method's parameter order.
     */
    public void changeSimulation(
            final double slopeNormalized,
            final double windResistanceCoefficient,
            final double rollingResistance
    ) {
        if (switchTargetType(TargetType.SIMULATION) || currentState.slope != slopeNormalized
                || currentState.windResistanceCoefficient != windResistanceCoefficient
                || currentState.rollingResistance != rollingResistance) {
            currentState.slope = slopeNormalized;
            currentState.windResistanceCoefficient = windResistanceCoefficient;
            currentState.rollingResistance = rollingResistance;
            sendControlMessage(new SetIndoorBikeSimulationParameters(
                    slopeNormalized, rollingResistance, windResistanceCoefficient), 7);
        }
    }

    /**
     * This shares the slope field with changeSimulation. Moving between the two modes always sends
     * anyway, because the target type changes.
     */
    public void changeInclination(final double inclinationPercent) {
        if (switchTargetType(TargetType.INCLINATION)
                || currentState.slope != clamp(inclinationPercent, currentState.supportedInclinationRange)) {
            currentState.slope = clamp(inclinationPercent, currentState.supportedInclinationRange);
            sendControlMessage(new SetTargetInclination(currentState.slope), 3);
        }
    }

    /**
     * Does nothing unless the feature flag allows wheel circumference configuration. The
     * circumference is the diameter times pi, so 70 cm gives about 219.9. This command does not
     * change the target type; it requests control itself when control is not held.
     */
    public void changeDiameter(final double diameterCm) {
        if (currentState.ftmsFeature != null
                && currentState.ftmsFeature.wheelCircumferenceConfigurationSupported) {
            final double wheelCircumference = diameterCm * Math.PI;
            if (currentState.wheelCircumference != wheelCircumference) {
                currentState.wheelCircumference = wheelCircumference;
                if (!currentState.hasControl) {
                    requestControl();
                }
                sendControlMessage(new SetWheelCircumference(wheelCircumference), 3);
            }
        }
    }

    /**
     * Returns null when no peripheral is attached.
     */
    @Override
    public Accessor createAccessor() {
        final Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return null;
        }
        return new FTMSAccessor(peripheral, this);
    }

    /**
     * The message joins the response queue before the write is issued, so queue order matches
     * write order. The message class is passed to the write only when it carries the Sample
     * annotation; otherwise null is passed.
     */
    private void sendControlMessage(@Nonnull final FitnessMachineControlPointProcedure message, final int dataType) {
        final BluetoothRemoteDeviceWrapper wrapper = getBluetoothRemoteDeviceWrapper();
        if (wrapper == null) {
            return;
        }
        final byte[] data = antBytes.toAntBytes(message, dataType);
        fitnessMachineControlPointProcedureQueue.add(message);

        final Class clazz = message.getClass().isAnnotationPresent(Sample.class) ? message.getClass() : null;
        if (data != null) {
            wrapper.queuedWriteDataToCharacteristic(
                    Characteristic.FITNESS_MACHINE_CONTROL_POINT,
                    Service.FITNESS_MACHINE,
                    data,
                    true,
                    true,
                    clazz
            );
        }
    }

    /**
     * Returns false and sends nothing when the mode is unchanged. Otherwise it stores the new
     * mode, resets and requests control. Without control this queues RequestControl, Reset and
     * RequestControl, and the caller's target follows.
     */
    private boolean switchTargetType(final TargetType targetType) {
        if (currentState.targetType.equals(targetType)) {
            return false;
        }
        currentState.targetType = targetType;
        reset();
        requestControl();
        return true;
    }

    void requestControl() {
        // Only queues the request; hasControl changes later, in handleFTMSResponse.
        sendControlMessage(new RequestControl(), 1);
    }

    void reset() {
        // hasControl is updated asynchronously, so several calls made before the response arrives
        // may each queue a RequestControl.
        if (!currentState.hasControl) {
            requestControl();
        }
        sendControlMessage(new Reset(), 1);
    }

    private void sendStartCalibration() {
        sendControlMessage(new SpinDownControl(1), 2);
    }

    /**
     * Order: the wait prompt, a reset, a switch to CALIBRATION, which resets again unless already
     * in that mode, and finally the spin-down start. The reply is handled by
     * handleSpindownControlResponse.
     */
    public void startCalibration() {
        final Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        peripheral.sendEvent(new CalibrationEvent(getCalibrationText("calibration_wait")), this);
        reset();
        switchTargetType(TargetType.CALIBRATION);
        sendStartCalibration();
    }

    /**
     * Clearing accelerate stops the speed prompts. The switch to NONE resets the machine unless
     * the mode is already NONE.
     */
    public void endCalibration() {
        currentState.accelerate = false;
        switchTargetType(TargetType.NONE);
    }

    /**
     * A newly attached delegate is told the current capabilities at once, without waiting for the
     * next feature notification.
     */
    @Override
    public void delegateUpdated(final PeripheralProfileDelegate delegate) {
        delegate.onCapabilitiesChanged(this);
    }

    private void notifyCapabilitiesChanged() {
        delegates.notify((delegate) -> delegate.onCapabilitiesChanged(this));
    }

    /**
     * Requires both the feature and control point characteristics; indoor bike data is not
     * checked.
     */
    @Override
    public boolean isSupported() {
        final Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return false;
        }
        final RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();

        if (!(remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper)) {
            return false;
        }
        final BluetoothRemoteDeviceWrapper wrapper = (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;

        return wrapper.hasCharacteristic(Characteristic.FITNESS_MACHINE_FEATURE, Service.FITNESS_MACHINE)
                && wrapper.hasCharacteristic(Characteristic.FITNESS_MACHINE_CONTROL_POINT, Service.FITNESS_MACHINE);
    }

    /**
     * The fresh State drops the feature, ranges and control, and sets the mode back to NONE, so
     * the next target forces a reset. Clearing the queue keeps stale procedures from matching
     * responses on the next connection.
     */
    @Override
    public void onDisconnected() {
        currentState = new State();
        fitnessMachineControlPointProcedureQueue.clear();
    }

    /**
     * The active target mode. A change between any two values makes switchTargetType reset the
     * machine and request control.
     */
    public enum TargetType {
        NONE,
        POWER,
        SIMULATION,
        RESISTANCE,
        INCLINATION,
        CALIBRATION
    }

    /**
     * Separate decoders keep the status and control point message sets apart. The inherited
     * antBytes handles fixed-class decoding and all encoding.
     */
    private final AntBytes antBytesStatus = new AntBytesImpl();
    private final AntBytes antBytesControlPoint = new AntBytesImpl();

    /**
     * Replaced as a whole in onDisconnected, not field by field.
     */
    private State currentState = new State();

    /**
     * An inner class, so the outer service reads and writes its private fields directly.
     */
    public class State {
        public boolean accelerate = false;

        private TargetType targetType = TargetType.NONE;
        /**
         * Set only by a successful Request Control response; cleared by ControlLost, by Reset and
         * by a new State.
         */
        private boolean hasControl;
        private FTMSFeature ftmsFeature = null;
        private int power;
        private double slope;
        private double windResistanceCoefficient;
        private double rollingResistance;
        private double resistance;
        private double wheelCircumference;
        /**
         * Both target speeds come from the last spin-down control response and feed the accelerate
         * prompt.
         */
        private double targetHighSpeed;
        private double targetLowSpeed;
        /**
         * Each range stays null until its characteristic is read; while null, clamp leaves values
         * unchanged.
         */
        private SupportedPowerRange supportedPowerRange;
        private SupportedResistanceLevelRange supportedResistanceLevelRange;
        private SupportedInclinationRange supportedInclinationRange;
    }
}
