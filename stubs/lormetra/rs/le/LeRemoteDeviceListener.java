// Stand-in for the lormetra BLE library: connection and discovery callbacks of a remote device.
package lormetra.rs.le;

public interface LeRemoteDeviceListener {
    void leDevicesConnected(LeDevice leDevice, LeRemoteDevice remoteDevice);

    void leDevicesDisconnected(LeDevice leDevice, LeRemoteDevice remoteDevice);

    void leDevicesClosed(LeDevice leDevice, LeRemoteDevice remoteDevice);

    void serviceDiscovered(LeDevice leDevice, LeRemoteDevice remoteDevice, LeGattStatus status, LeGattService[] services);

    void rssiRead(LeDevice leDevice, LeRemoteDevice remoteDevice, int rssi);
}
