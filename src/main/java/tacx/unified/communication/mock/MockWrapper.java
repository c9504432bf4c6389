package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tacx.unified.communication.ant.RemoteWrapperDelegate;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.peripherals.PeripheralMode;

public class MockWrapper extends BluetoothRemoteDeviceWrapper {

    /**
     * As a set, a delegate added twice is called only once, and the order of callbacks is not
     * defined.
     */
    final HashSet<RemoteWrapperDelegate> delegates = new HashSet<>();
    /**
     * Callbacks run while the read lock is held, so a delegate must not add or remove delegates
     * from inside one; a thread holding the read lock cannot take the write lock.
     */
    ReadWriteLock delegateReadWriteLock = new ReentrantReadWriteLock();
    String identifier = "1";
    String name = "MockWrapper";
    PeripheralMode peripheralMode = PeripheralMode.APPLICATION;

    public MockWrapper(LeRemoteDevice remoteDevice, String name) {
        super(remoteDevice, name);
        this.name = name;
        // The device address replaces the default identifier "1".
        identifier = remoteDevice.getAddress();
    }

    @Override
    public void addDelegate(RemoteWrapperDelegate delegate) {

        delegateReadWriteLock.writeLock().lock();
        try {
            delegates.add(delegate);
        } finally {
            delegateReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public void removeDelegate(RemoteWrapperDelegate delegate) {
        delegateReadWriteLock.writeLock().lock();
        try {
            delegates.remove(delegate);
        } finally {
            delegateReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public String getAddress() {
        return identifier;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Tests set this value and then call updateRssi to push it to every delegate.
     */
    public int rssi = 0;

    @Override
    public void connect() {
        delegateReadWriteLock.readLock().lock();
        try {


            for (RemoteWrapperDelegate delegate : delegates) {
                // Each delegate receives all three callbacks before the next delegate gets any.
                delegate.onConnecting(this);
                delegate.onConnected(this);
                delegate.onReady(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();

        }
    }

    @Override
    public void disconnect() {
        delegateReadWriteLock.readLock().lock();
        try {


            for (RemoteWrapperDelegate delegate : delegates) {
                delegate.onDisconnected(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();

        }
    }

    @Override
    public void setPeripheralMode(PeripheralMode mode) {
        peripheralMode = mode;
    }

    @Override
    public PeripheralMode getPeripheralMode() {
        return peripheralMode;
    }

    @Override
    public LeRemoteDevice getRemoteDevice() {
        return null;
    }

    @Override
    public boolean isConnected() {
        // This stays false even after connect, since connecting only notifies delegates.
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean sendAntAcknowledge(int channel, byte[] data, boolean acknowledged, Class type) {
        return false;
    }

    @Override
    public void updateRssi() {
        delegateReadWriteLock.readLock().lock();
        try {
            for (RemoteWrapperDelegate delegate : delegates) {
                delegate.onRssi(this, rssi);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public boolean hasCharacteristic(UUID characteristicUUID, UUID serviceUUID) {
        // The service UUID is ignored. The mode, APPLICATION by default, picks which required list
        // is searched by characteristic UUID.
        if (getPeripheralMode().equals(PeripheralMode.APPLICATION)) {
            for (Characteristic c : requiredCharacteristic) {
                if (c.characteristicUUID.equals(characteristicUUID)) return true;
            }
        } else {
            for (Characteristic c : requiredCharacteristicDfuMode) {
                if (c.characteristicUUID.equals(characteristicUUID)) return true;

            }
        }
        return false;
    }

}
