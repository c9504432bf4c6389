// Stand-in for the lormetra BLE library: a remote GATT peripheral.
package lormetra.rs.le;

import java.util.UUID;

public interface LeRemoteDevice {
    String getAddress();

    String getName();

    void connect();

    void disconnect();

    void close();

    void readRssi();

    void refreshDeviceCache();

    void startServicesDiscovery();

    /** Reports only the services with the given UUIDs. */
    void startServicesDiscovery(UUID... serviceUuids);

    void addListener(LeRemoteDeviceListener listener);

    void removeListener(LeRemoteDeviceListener listener);

    /** Sets the listener for the given characteristics, or for all when none are given; null removes it. */
    void setCharacteristicListener(LeCharacteristicListener listener, UUID... characteristicUuids);

    void setCharacteristicWriteListener(LeCharacteristicWriteListener listener, UUID... characteristicUuids);
}
