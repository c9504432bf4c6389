/*
 * Reads the Bluetooth Cycling Power Service of a peripheral and converts its notifications into
 * peripheral events. Measurement notifications give power, cadence through RPMCalculator, and
 * wheel speed except on SATORI peripherals. Control point notifications carry the answer to a
 * calibration request. The intended order is: onReady subscribes to measurements, startCalibration
 * writes the request and sets calibrationActive, and onCharacteristicUpdated then accepts the
 * matching response. The peripheral is held through a WeakReference, so each entry point returns
 * early once it is gone.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.cycling_power.CyclingPowerMeasurement;
import tacx.unified.communication.datamessages.cycling_power.CyclingPowerOffsetResponse;
import tacx.unified.communication.datamessages.cycling_power.CyclingPowerResponse;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;
import tacx.util.RPMCalculator;

public class CyclingPowerService implements BluetoothService {

    private final static boolean DEBUG = false;

    private final AntBytes          antBytes = new AntBytesImpl();
    /**
     * One calculator keeps the previous crank and wheel counters across notifications;
     * onDisconnected reinitialises it.
     */
    private final RPMCalculator     rpm = new RPMCalculator(1024, 2048, 64, 32);

    private              State      currentState = new State();


    /**
     * calibrationActive gates whether control point responses are processed at all.
     */
    public class State {
        boolean calibrationActive   = false;
    }

    private long previousWheelRealTime = 0;
    private long previousCrankRealTime = 0;
    private long previousCrankTime = 0;
    private long previousWheelTime = 0;

    @Override
    public boolean isSupported() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return false;
        }
        RemoteDeviceWrapper remoteDevice = peripheral.getRemoteDeviceWrapper();
        // Only Bluetooth connections that expose the feature characteristic of the Cycling Power
        // service count as supported.
        if (!(remoteDevice instanceof BluetoothRemoteDeviceWrapper)) {
            return false;
        }
        BluetoothRemoteDeviceWrapper bluetoothRemoteDeviceWrapper = (BluetoothRemoteDeviceWrapper) remoteDevice;
        return bluetoothRemoteDeviceWrapper.hasCharacteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_FEATURE, LeDefinedUUIDs.Service.CYCLING_POWER);
    }

    /**
     * Weak, so this service does not keep the peripheral alive; getPeripheral may return null.
     */
    private final WeakReference<Peripheral> peripheralReference;

    public CyclingPowerService(@Nonnull Peripheral peripheral) {
        this.peripheralReference = new WeakReference<>(peripheral);
    }

    public void readFeatures() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        peripheral.readCharacteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_FEATURE, LeDefinedUUIDs.Service.CYCLING_POWER);
    }

    @Override
    public void onCharacteristicUpdated(@Nonnull UUID uuid, @Nonnull byte[] value) {

        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        if (peripheral == null) {
            return;
        }
        if (uuid.equals(LeDefinedUUIDs.Characteristic.CYCLING_POWER_FEATURE)) {
            // feature updates need no handling
        } else if (uuid.equals(LeDefinedUUIDs.Characteristic.CYCLING_POWER_MEASUREMENT)) {
            // The circumference is refreshed on every measurement, so a changed wheel setting
            // applies from the next notification.
            rpm.setWheelCircumferenceMM(peripheral.getWheelCircumference());

            CyclingPowerMeasurement cpm = antBytes.instanceFromAntBytes(CyclingPowerMeasurement.class, value);
            // Power is forwarded on every measurement, whether or not crank or wheel data is
            // present.
            peripheral.sendEvent(new WattEvent(cpm.instantaneousPower), this);

            if (cpm.crankRevolutionDataPresent) {
                // An RpmEvent is sent when the crank counters advance. A repeated
                // notification produces an rpm 0 event only once the crank has timed out.
                boolean hasNewCrankData = rpm.processCrankEvent(cpm.cumulativeCrankRevolutions, cpm.cumulativeCrankEventTime );
                if (hasNewCrankData) {
                    peripheral.sendEvent(new RpmEvent(rpm.getCrankInstantaneousRPM()), this);
                } else if (rpm.checkCrankTimeout()) {
                    peripheral.sendEvent(new RpmEvent(0), this);
                }
            } else {
                // without crank data, only send rpm 0 once the crank has timed out
                if (rpm.checkCrankTimeout()) {
                    peripheral.sendEvent(new RpmEvent(0), this);
                }
            }
            // wheel revolution data is not processed for satori peripherals
            if (!peripheral.getPeripheralType().equals(PeripheralType.SATORI)) {
                // If the measurement carries no wheel data, no speed event is sent and the wheel
                // timeout is not checked.
                if (cpm.wheelRevolutionDataPresent) {
                    boolean hasNewWheelRevData = rpm.processWheelEvent( cpm.cumulativeWheelRevolutions, cpm.cumulativeWheelEventTime );
                    if (hasNewWheelRevData) {
                        peripheral.sendEvent(new SpeedEvent(rpm.getInstantaneousSpeedMPS()), this);
                    } else {
                        // only send new speed events if the wheel rev values have changed
                        if (rpm.checkWheelTimeout()) {
                            peripheral.sendEvent(new SpeedEvent(0), this);
                        }
                    }
                }
            }
        } else if (uuid.equals(LeDefinedUUIDs.Characteristic.CYCLING_POWER_CONTROL_POINT)) {
            // Responses arriving outside a calibration, including any after a successful one, are
            // dropped here.
            if (!currentState.calibrationActive) {
                return;
            }
            CyclingPowerResponse response = antBytes.instanceFromAntBytes(CyclingPowerResponse.class, value);
            // if calibration response
            if (response.requestCode == 12) {
                // Any result code other than 1 is reported as a calibration error.
                if (response.resultCode == 1) {
                    CyclingPowerOffsetResponse offsetResponse = antBytes.instanceFromAntBytes(CyclingPowerOffsetResponse.class, value);
                    long delta = System.currentTimeMillis() - calibrationRequestTime;
                    // Both conditions must hold: a response 3000 ms after the request passes the
                    // time check, while one more than 250000 ms later is treated as an error.
                    if (offsetResponse.isValid() && CALIBRATION_TIMEOUT > delta) {
                        int calibrationValue = offsetResponse.calibrationValue;
                        peripheral.updateCalibrationState(CalibrationState.DONE_NO_MESSAGE);
                        peripheral.sendEvent(new CalibrationEvent(peripheral.normalizeCalibrationValue(calibrationValue)), this);
                        currentState.calibrationActive = false;
                    } else {
                        // calibrationActive stays true on error, so a later response can still be
                        // processed.
                        peripheral.updateCalibrationState(CalibrationState.ERROR);
                        peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_error")), this);
                    }
                } else {
                    peripheral.updateCalibrationState(CalibrationState.ERROR);
                    peripheral.sendEvent(new CalibrationEvent(peripheral.getCalibrationText("calibration_error")), this);
                }
            }

        }

    }

    /**
     * Compared with milliseconds elapsed since calibrationRequestTime.
     */
    private final static int CALIBRATION_TIMEOUT = 250000;

    @Override
    public void onReady() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) {
            return;
        }
        BluetoothRemoteDeviceWrapper remoteDeviceWrapper = (BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper();
            // Subscribes only when not already subscribed, so repeated onReady calls do not
            // subscribe twice.
            if (!remoteDeviceWrapper.isSubscribed(LeDefinedUUIDs.Characteristic.CYCLING_POWER_MEASUREMENT)) {
                remoteDeviceWrapper.subscribeToCharacteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_POWER);
        }
    }

    @Override
    public void onDisconnected() {
        // Resets the calculator and the calibration flag so counters from the old connection are
        // not compared with new ones.
        this.rpm.init();
        this.currentState = new State();
    }

    private long calibrationRequestTime = 0;

    /**
     * Returns false without touching state when the peripheral is gone; otherwise it marks the
     * calibration active before writing.
     */
    public boolean startCalibration() {

        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return false;
        }

        currentState.calibrationActive = true;
        // Read back in the control point handler to enforce CALIBRATION_TIMEOUT.
        calibrationRequestTime = System.currentTimeMillis();
        return !peripheral.queuedWriteDataToCharacteristic(
            LeDefinedUUIDs.Characteristic.CYCLING_POWER_CONTROL_POINT,
            LeDefinedUUIDs.Service.CYCLING_POWER,
            new byte[]{12}, true, true);
    }

    /**
     * Later control point responses are ignored once this flag is cleared.
     */
    public void endCalibration() {
        currentState.calibrationActive = false;
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheralReference.get();
    }
}
