/*
 * Simulates a Bluetooth LE remote device in memory: calls that would talk to hardware instead
 * invoke the registered listeners straight away, on the calling thread, with a null first
 * argument. Services are built by addCharacteristics, often via setRequiredCharacteristic, and
 * handed to listeners when startServicesDiscovery runs, so characteristics must be added before
 * discovery to be seen. connect and disconnect likewise just report the outcome to each listener
 * in registration order.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeCharacteristicListener;
import lormetra.rs.le.LeCharacteristicWriteListener;
import lormetra.rs.le.LeGattStatus;
import lormetra.rs.le.LeRemoteDevice;
import lormetra.rs.le.LeRemoteDeviceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.peripherals.Peripheral;

public class MockRemoteDevice implements LeRemoteDevice {
    /**
     * Insertion-ordered, so listeners are notified in the order they were last added.
     */
    Set<LeRemoteDeviceListener> listeners = new LinkedHashSet<>();
    public LeCharacteristicListener nullListener;
    HashSet<LeCharacteristicListener> characteristicListeners = new LinkedHashSet<>();
    String name;
    String address;

    public MockRemoteDevice(String address, String name) {
        this.name = name;
        this.address = address;
    }

    @Override
    public void addListener(LeRemoteDeviceListener listener) {
        // Removing before adding moves an already registered listener to the end of the
        // notification order instead of leaving it in place.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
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
    public void connect() {
        for (LeRemoteDeviceListener listener : listeners)
            listener.leDevicesConnected(null, this);
    }

    @Override
    public void disconnect() {
        for (LeRemoteDeviceListener listener : listeners) {
            listener.leDevicesDisconnected(null, this);
            // Closed follows disconnected for each listener, so a listener sees both before the
            // next one is notified.
            listener.leDevicesClosed(null, this);
        }
    }

    /**
     * Empty until addCharacteristics runs, so discovery before that reports no services.
     */
    MockService[] services = new MockService[0];

    @Override
    public void setCharacteristicWriteListener(LeCharacteristicWriteListener listener, UUID... uuids) {
    }

    @Override
    public void close() {

    }

    @Override
    public void readRssi() {

    }

    @Override
    public void refreshDeviceCache() {

    }
    public void addCharacteristics(ArrayList<Characteristic> characteristics) {
        HashMap<UUID, MockService> mockServiceHashMap = new HashMap<UUID, MockService>();
        // Null input returns early and keeps the current services.
        if (characteristics == null) {
            return;
        }
        for (Characteristic characteristic : characteristics){
            if (!mockServiceHashMap.containsKey(characteristic.serviceUUID)){
                mockServiceHashMap.put(characteristic.serviceUUID,
                        new MockService(characteristic.serviceUUID));
            }
            // Groups by service UUID: three characteristics spread over two service UUIDs yield
            // two MockService objects, the shared one holding two characteristics.
            mockServiceHashMap.get(characteristic.serviceUUID).addCharacteristics(characteristic.characteristicUUID, this);
        }
        // Replaces all earlier services; the HashMap gives no set order for them.
        services = mockServiceHashMap.values().toArray(new MockService[0]);
    }

    @Override
    public void startServicesDiscovery() {
        for (LeRemoteDeviceListener listener : listeners)
            listener.serviceDiscovered(null, this, LeGattStatus.SUCCESS, services);
    }

    @Override
    public void startServicesDiscovery(UUID... uuids) {
        for (LeRemoteDeviceListener listener : listeners)
            listener.serviceDiscovered(null, this, LeGattStatus.SUCCESS, services);
    }

    @Override
    public void setCharacteristicListener(LeCharacteristicListener listener, UUID... uuids) {
        // Only a call with no UUIDs stores the listener; calls naming UUIDs leave nullListener as
        // it was.
        if (uuids == null || uuids.length == 0) {
            nullListener = listener;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequiredCharacteristic(Peripheral peripheral) {
        // Throws ClassCastException if the peripheral's wrapper is not a
        // BluetoothRemoteDeviceWrapper.
        BluetoothRemoteDeviceWrapper bluetoothRemoteDeviceWrapper = ((BluetoothRemoteDeviceWrapper)peripheral.getRemoteDeviceWrapper());
        this.addCharacteristics(bluetoothRemoteDeviceWrapper.getRequiredCharacteristic());
    }
}
