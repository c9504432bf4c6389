// Stand-in for the lormetra BLE library: completion of characteristic writes.
package lormetra.rs.le;

import java.util.UUID;

public interface LeCharacteristicWriteListener {
    void leCharacteristicWritten(UUID uuid, LeRemoteDevice remoteDevice, LeGattCharacteristic characteristic, boolean success);
}
