/*
 * Stands in for an LE remote device that never connects. Connect, cache refresh, RSSI reads and
 * characteristic listeners do nothing. Service discovery immediately reports an empty service list
 * to every listener. Disconnect notifies listeners of a disconnect and a close, unless the device
 * was built with disconnect false, in which case it stays silent.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeCharacteristicListener;
import lormetra.rs.le.LeCharacteristicWriteListener;
import lormetra.rs.le.LeGattService;
import lormetra.rs.le.LeRemoteDevice;
import lormetra.rs.le.LeRemoteDeviceListener;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class MockNonConnectingRemoteDevice implements LeRemoteDevice {
    /**
     * LinkedHashSet keeps listeners in registration order. addListener removes and then re-adds a
     * listener, so registering it again moves it to the end.
     */
    Set<LeRemoteDeviceListener> listeners = new LinkedHashSet<>();

    String address;
    String name;

    /**
     * The two-argument constructor sets this to true.
     */
    boolean disconnect = true;

    public MockNonConnectingRemoteDevice(String address, String name, boolean disconnect) {
        this.name = name;
        this.address = address;
        this.disconnect = disconnect;
    }

    public MockNonConnectingRemoteDevice(String address, String name) {
        this(address, name, true);
    }

    @Override
    public void close() {

    }

    @Override
    public void connect() {

    }

    @Override
    public void addListener(LeRemoteDeviceListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public void removeListener(LeRemoteDeviceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void readRssi() {

    }

    @Override
    public void disconnect() {
        // Each listener, in registration order, is told disconnected and then closed, with a null
        // first argument.
        if (!disconnect) return;
        for (LeRemoteDeviceListener listener : listeners) {
            listener.leDevicesDisconnected(null, this);
            listener.leDevicesClosed(null, this);
        }
    }

    @Override
    public void startServicesDiscovery() {
        // Discovery is reported synchronously with an empty array, whether or not connect was
        // called.
        for (LeRemoteDeviceListener listener : listeners) {
            listener.serviceDiscovered(
                    null,
                    this,
                    null,
                    new LeGattService[0]
            );
        }

    }

    @Override
    public void startServicesDiscovery(UUID... uuids) {
        // The requested UUIDs are ignored; the result is the same empty list as unfiltered
        // discovery.
        for (LeRemoteDeviceListener listener : listeners) {
            listener.serviceDiscovered(
                    null,
                    this,
                    null,
                    new LeGattService[0]
            );
        }

    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public void refreshDeviceCache() {

    }

    @Override
    public void setCharacteristicListener(LeCharacteristicListener leCharacteristicListener, UUID... uuids) {

    }

    @Override
    public void setCharacteristicWriteListener(LeCharacteristicWriteListener leCharacteristicWriteListener, UUID... uuids) {

    }

}
