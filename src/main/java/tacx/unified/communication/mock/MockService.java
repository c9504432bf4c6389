/*
 * Stands in for a GATT service that knows a list of characteristic UUIDs and forwards notification
 * enabling to the owning mock device's listener.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeGattService;

import java.util.ArrayList;
import java.util.UUID;

public class MockService implements LeGattService {

    UUID uuid;
    MockRemoteDevice remoteDevice;

    public MockService(UUID uuid) {
        this.uuid = uuid;
    }

    ArrayList<UUID> characteristics = new ArrayList<>();

    /**
     * Each call also replaces the stored device, so the last one given wins; it must run before
     * enableCharacteristicNotification, which reads the device without a null check.
     */
    public void addCharacteristics(UUID characteristic, MockRemoteDevice remoteDevice) {
        characteristics.add(characteristic);
        this.remoteDevice = remoteDevice;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public LeGattCharacteristic getCharacteristic(UUID uuid) {
        // Returns a new MockCharacteristic on each call, or null for an unknown UUID.
        if (characteristics.contains(uuid)) {
            return new MockCharacteristic();
        }
        return null;
    }

    @Override
    public boolean enableCharacteristicNotification(UUID uuid) {

        if (remoteDevice.nullListener != null) {
            remoteDevice.nullListener.leCharacteristicNotificationChanged(uuid, remoteDevice, this.getCharacteristic(uuid), true);
        }
        return true;
    }
}
