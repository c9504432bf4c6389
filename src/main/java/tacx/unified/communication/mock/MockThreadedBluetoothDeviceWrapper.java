/*
 * Bluetooth wrapper for mocks that moves update and write callbacks onto one background thread and
 * fakes connection setup. The executor has a single thread, so callbacks run one at a time in the
 * order they were submitted, away from the caller's thread. Writes skip any queue and go straight
 * to writeDataToCharacteristic.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeRemoteDevice;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.peripherals.RemoteDeviceState;

public class MockThreadedBluetoothDeviceWrapper extends BluetoothRemoteDeviceWrapper {

    public MockThreadedBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String name) {
        super(remoteDevice, name);
    }

    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public void onCharacteristicWritten(UUID characteristicId, LeGattCharacteristic characteristic, boolean success) {
        this.executor.submit(() -> MockThreadedBluetoothDeviceWrapper.super.onCharacteristicWritten(characteristicId, characteristic, success));
    }

    @Override
    public void onCharacteristicUpdated( UUID characteristicUUID, byte[] data, LeGattCharacteristic characteristic) {
        this.executor.submit(() -> MockThreadedBluetoothDeviceWrapper.super.onCharacteristicUpdated(characteristicUUID, data, characteristic));
    }

    /**
     * Walks the connection steps without real discovery: state CONNECTING, the superclass
     * handling, the mode looked up from the device name, then services reported as subscribed.
     */
    @Override
    public void onConnected() {
        this.setRemoteDeviceState(RemoteDeviceState.CONNECTING);
        super.onConnected();
        this.setPeripheralMode(peripheralModeFinder.findMode(getName()));
        onServicesSubscribed();
    }

    /**
     * The response, priority and message-class arguments are ignored and the write runs at once.
     */
    @Override
    public boolean queuedWriteDataToCharacteristic(UUID characteristic, UUID serviceUUID, byte[] data, boolean withoutResponse, boolean highPriority, Class dataMessageClass) {
        return writeDataToCharacteristic(characteristic, serviceUUID, data);
    }
}
