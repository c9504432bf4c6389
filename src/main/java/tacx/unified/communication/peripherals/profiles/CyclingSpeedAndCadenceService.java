/*
 * Translates Bluetooth cycling speed and cadence characteristic updates into capability changes
 * and rpm and speed events on the owning peripheral. onCharacteristicUpdated sends the feature
 * characteristic, which readFeatures requests, to a capability update. It sends the measurement
 * characteristic, which onReady subscribes to, through the shared RPMCalculator. That calculator
 * keeps cumulative-value state across measurements, and its init is called on disconnect. The
 * peripheral comes from an inherited reference, and each entry point returns early when it is
 * gone.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.cycling_speed_and_cadence.CyclingSpeedAndCadenceFeature;
import tacx.unified.communication.datamessages.cycling_speed_and_cadence.CyclingSpeedAndCadenceMeasurement;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.VirtualTrainerPeripheral;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.util.RPMCalculator;

/**
 * Keeps track of the measurement and feature characteristics of the cycling
 * speed and cadence service.
 */
public class CyclingSpeedAndCadenceService extends BluetoothServiceImpl {

    /**
     * Calculates speed and rpm based on incoming cumulative values
     */
    private final RPMCalculator rpm = new RPMCalculator(1024.0, 1024.0, 64, 64);

    /**
     *
     * @param peripheral Parent peripheral of this service
     */
    public CyclingSpeedAndCadenceService(@Nonnull Peripheral peripheral) {
        super(peripheral);
    }

    /**
     * Dispatches by characteristic UUID and ignores any other UUID; nothing happens once the
     * peripheral reference has been cleared.
     */
    @Override
    public void onCharacteristicUpdated(@Nonnull UUID uuid, @Nonnull byte[] data) {
        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        if (peripheral == null) {
            return;
        }

        if (uuid.equals(LeDefinedUUIDs.Characteristic.CSC_FEATURE)) {
            handleCSCFeatureCharacteristic(peripheral, data);

        } else if (uuid.equals(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT)) {
            handleCSCMeasurementCharacteristic(peripheral, data);
        }

    }

    /**
     * Only requests the read; the value arrives later through onCharacteristicUpdated and is
     * handled by handleCSCFeatureCharacteristic.
     */
    public void readFeatures() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        peripheral.readCharacteristic(LeDefinedUUIDs.Characteristic.CSC_FEATURE,
                LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
    }

    /**
     * Returns the inherited set itself rather than a copy, so a caller holding it sees the later
     * in-place refill done when features change.
     */
    public EnumSet<Capability> getSupportedCapabilities() {
        return supportedCapabilities;
    }

    /**
     * Capabilities are derived only for virtual trainer peripherals; for any other peripheral the
     * current set is left as it is.
     */
    private void handleCSCFeatureCharacteristic(@Nonnull PeripheralImpl peripheral, @Nonnull byte[] data) {

        if (!(peripheral instanceof VirtualTrainerPeripheral)) {
            return;
        }

        EnumSet<Capability> capabilities = EnumSet.noneOf(Capability.class);

        // Add the supported capabilities based on given features
        CyclingSpeedAndCadenceFeature feature =
                antBytes.instanceFromAntBytes(CyclingSpeedAndCadenceFeature.class, data);

        // Example: a feature value with crank data supported and wheel data unsupported yields
        // {GET_RPM}; both flags set give {GET_RPM, GET_SPEED}.
        if (feature.crankRevolutionDataSupported) {
            capabilities.add(Capability.GET_RPM);
        }

        if (feature.wheelRevolutionDataSupported) {
            capabilities.add(Capability.GET_SPEED);
        }

        // Delegates are notified only on an actual change, so reading the same features again is
        // silent.
        if (supportedCapabilities.equals(capabilities)) {
            // nothing changed
            return;
        }

        // The set is cleared and refilled in place rather than replaced, keeping the instance that
        // getSupportedCapabilities hands out.
        supportedCapabilities.clear();
        supportedCapabilities.addAll(capabilities);

        delegates.notify(delegate -> delegate.onCapabilitiesChanged(this));
    }

    private void handleCSCMeasurementCharacteristic(@Nonnull PeripheralImpl peripheral, @Nonnull byte[] data) {

        CyclingSpeedAndCadenceMeasurement measurement =
                antBytes.instanceFromAntBytes(CyclingSpeedAndCadenceMeasurement.class, data);

        // The circumference is refreshed from the peripheral on every measurement, before any
        // wheel event is processed, so a changed wheel setting applies from this measurement on.
        rpm.setWheelCircumferenceMM(peripheral.getWheelCircumference());

        if (measurement.crankRevolutionDataPresent) {
            // An RPM event is sent when the calculator accepts the new cumulative pair; a repeated
            // pair reports zero RPM only once the crank has timed out.
            if (rpm.processCrankEvent(
                    measurement.cumulativeCrankRevolutions,
                    measurement.cumulativeCrankEventTime)) {
                peripheral.sendEvent(new RpmEvent(rpm.getCrankInstantaneousRPM()), this);
            } else if (rpm.checkCrankTimeout()) {
                peripheral.sendEvent(new RpmEvent(0.0), this);
            }
        } else {
            // With no crank data in this packet, zero RPM is sent only when the calculator reports
            // a crank timeout, so a stopped crank still drops to zero while packets carry wheel
            // data only.
            if (rpm.checkCrankTimeout()) {
                peripheral.sendEvent(new RpmEvent(0.0), this);
            }
        }

        if (measurement.wheelRevolutionDataPresent) {
            // Unlike the crank branch, a rejected wheel pair sends nothing; the wheel timeout is
            // checked only when a packet carries no wheel data.
            if (rpm.processWheelEvent(
                    measurement.cumulativeWheelRevolutions,
                    measurement.cumulativeWheelEventTime)) {
                peripheral.sendEvent(new SpeedEvent(rpm.getInstantaneousSpeedMPS()), this);
            }
        } else {
            if (rpm.checkWheelTimeout()) {
                peripheral.sendEvent(new SpeedEvent(0.0), this);
            }
        }
    }

    @Override
    public void onDisconnected() {
        // Calls the calculator's init when the link drops, before any measurement from a later
        // connection is processed.
        rpm.init();
    }

    @Override
    public void onReady() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return;
        }
        // Subscribing needs a Bluetooth wrapper; with any other wrapper the service stays idle.
        if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) {
            return;
        }

        BluetoothRemoteDeviceWrapper brw =
                (BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper();
        // Checks the subscription first so a repeated onReady does not subscribe twice.
        if (!brw.isSubscribed(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT)) {
            brw.subscribeToCharacteristic(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT,
                    LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
        }
    }

    @Override
    public Peripheral getPeripheral() {
        // May return null once the reference is cleared, which is why every caller here checks for
        // null.
        return peripheralReference.get();
    }

    @Override
    public boolean isSupported() {
        // Support means the connected Bluetooth device exposes the feature characteristic in the
        // cycling speed and cadence service; a missing peripheral or a non-Bluetooth wrapper gives
        // false.
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return false;
        }

        RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();
        if (!(remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper)) {
            return false;
        }

        BluetoothRemoteDeviceWrapper bluetoothRemoteDeviceWrapper =
                (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;
        return bluetoothRemoteDeviceWrapper.hasCharacteristic(
                LeDefinedUUIDs.Characteristic.CSC_FEATURE,
                LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
    }
}
