// Stand-in for the lormetra BLE library: notifications, read results and notification state.
package lormetra.rs.le;

import java.util.UUID;

public interface LeCharacteristicListener {
    /** A notification or a read result; the bytes are in characteristic.getValue(). */
    void leCharacteristicChanged(UUID uuid, LeRemoteDevice remoteDevice, LeGattCharacteristic characteristic);

    void leCharacteristicNotificationChanged(UUID uuid, LeRemoteDevice remoteDevice, LeGattCharacteristic characteristic, boolean enabled);
}
