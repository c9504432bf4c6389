// Stand-in for the lormetra BLE library: a discovered GATT service.
package lormetra.rs.le;

import java.util.UUID;

public interface LeGattService {
    UUID getUuid();

    /** Null when the service has no such characteristic. */
    LeGattCharacteristic getCharacteristic(UUID uuid);

    /** True when the request was issued; the result comes through leCharacteristicNotificationChanged. */
    boolean enableCharacteristicNotification(UUID characteristicUuid);
}
