/*
 * Reads Bluetooth heart rate measurements for a peripheral and forwards each value as an HrEvent.
 * onReady subscribes to the heart rate measurement characteristic when the peripheral's wrapper is
 * a Bluetooth wrapper, and the notifications then arrive through onCharacteristicUpdated. The
 * peripheral is held weakly, so every method first checks that it still exists.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.hr.HeartRateMeasurement;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.event.hr.HrEvent;

/**
 * this class is the profile to listen to bluetooth heart rate devices
 */
public class HeartRateService implements BluetoothService {

    /**
     * Weak reference so that this service does not keep the peripheral alive; getPeripheral
     * returns null after the peripheral has been collected.
     */
    private final WeakReference<PeripheralImpl> peripheralReference;
    /**
     * No classes are registered here, because the measurement is decoded with an explicit target
     * class in instanceFromAntBytes.
     */
    private final AntBytes antBytes = new AntBytesImpl();

    /**
     * constructor, including the peripheral
     * @param peripheral the peripheral that implemented this profile
     */
    public HeartRateService(@Nonnull PeripheralImpl peripheral) {
        this.peripheralReference = new WeakReference<>(peripheral);
    }

    @Override
    public void onCharacteristicUpdated(@Nonnull UUID characteristicUUID, @Nonnull byte[] buffer) {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) return;

        // Updates to any other characteristic are ignored.
        if (LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT.equals(characteristicUUID)) {
            HeartRateMeasurement heartRateMeasurement = antBytes.instanceFromAntBytes(HeartRateMeasurement.class, buffer);
            peripheral.sendEvent(new HrEvent(heartRateMeasurement.getHeartRateMeasurementValue()), this);
        }
    }

    @Override
    public void onReady() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) return;
        // A peripheral connected over another transport is left alone, because subscribing needs
        // the Bluetooth wrapper.
        if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) return;
        BluetoothRemoteDeviceWrapper wrapper = (BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper();

        // The isSubscribed check avoids subscribing twice when onReady runs more than once.
        if (!wrapper.isSubscribed(LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT)) {
            wrapper.subscribeToCharacteristic(LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT, LeDefinedUUIDs.Service.HEART_RATE);
        }
    }

    @Override
    public boolean hasCapabilityEnabled(@Nonnull Capability capability) {
        return capability.equals(Capability.GET_HEART_RATE);
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheralReference.get();
    }

    @Override
    public boolean isSupported() {
        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        if (peripheral == null) {
            return false;
        }
        RemoteDeviceWrapper service = peripheral.getRemoteDeviceWrapper();
        // The instanceof check also returns false when the wrapper is null. Support then requires
        // the measurement characteristic to be present inside the heart rate service.
        if (!(service instanceof BluetoothRemoteDeviceWrapper)) {
            return false;
        }
        BluetoothRemoteDeviceWrapper wrapper = (BluetoothRemoteDeviceWrapper) service;
        return wrapper.hasCharacteristic(LeDefinedUUIDs.Characteristic.HEART_RATE_MEASUREMENT, LeDefinedUUIDs.Service.HEART_RATE);
    }
}
