// Stand-in for the lormetra BLE library: adapter callbacks.
package lormetra.rs.le;

public interface LeDeviceListener {
    void leDeviceFound(LeDevice device, LeRemoteDevice remoteDevice, int rssi, LeScanRecord scanRecord);

    void leDeviceState(LeDevice device, LeDeviceState state);
}
