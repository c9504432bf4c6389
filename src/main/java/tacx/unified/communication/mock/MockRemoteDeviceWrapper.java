/*
 * Simulates a remote device wrapper whose connection outcome is scripted by two flags: connect
 * reports to every registered delegate either a full connect-and-ready sequence or a failure,
 * depending on allowConnected and allowReady. Delegates live in a set guarded by a read-write
 * lock. Adding and removing take the write lock, while connect, disconnect and updateRssi iterate
 * under the read lock, so notifications can run concurrently but not alongside a registration
 * change. The plain setters change reported state and identity without notifying anyone.
 */
package tacx.unified.communication.mock;

import java.util.HashSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.ant.RemoteWrapperDelegate;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.PeripheralMode;

public class MockRemoteDeviceWrapper implements RemoteDeviceWrapper {
    final HashSet<RemoteWrapperDelegate> delegates = new HashSet<>();
    ReadWriteLock delegateReadWriteLock = new ReentrantReadWriteLock();
    /**
     * Connected, ready and connecting all start true, so a fresh wrapper reports itself connected
     * before connect is ever called.
     */
    boolean connected = true;
    boolean ready = true;
    boolean connecting = true;
    /**
     * Both allow flags start false, so by default connect reports only onConnecting followed by
     * onFailToConnect.
     */
    boolean allowConnected;
    boolean allowReady;
    String name = "";
    PeripheralMode peripheralMode = PeripheralMode.APPLICATION;
    ConnectionType connectionType = ConnectionType.BLUETOOTH;
    String identifier = "";
    int rssi;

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

    public boolean isAllowConnected() {
        return allowConnected;
    }

    public void setAllowConnected(boolean allowConnected) {
        this.allowConnected = allowConnected;
    }

    public boolean isAllowReady() {
        return allowReady;
    }

    public void setAllowReady(boolean allowReady) {
        this.allowReady = allowReady;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeripheralMode(PeripheralMode peripheralMode) {
        this.peripheralMode = peripheralMode;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String getAddress() {
        // The address is the identifier set via setIdentifier, empty by default.
        return identifier;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void connect() {
        delegateReadWriteLock.readLock().lock();
        try {
            // A delegate must not call addDelegate or removeDelegate from within these callbacks:
            // the thread already holds the read lock, and a ReentrantReadWriteLock cannot upgrade
            // it to the write lock, so the call would block.
            for (RemoteWrapperDelegate delegate : delegates) {
                delegate.onConnecting(this);
                // With allowConnected true and allowReady false, each delegate gets onConnecting,
                // onConnected and then onFailToConnect with code 0, and connected is set true
                // while ready keeps its earlier value.
                if (allowConnected) {
                    delegate.onConnected(this);
                    this.connected = true;
                    if (allowReady) {
                        delegate.onReady(this);
                        this.ready = true;
                    } else {
                        delegate.onFailToConnect(this, 0);
                    }
                } else {
                    // Failure does not clear connected or ready, so state from earlier calls or
                    // setters remains.
                    delegate.onFailToConnect(this, 0);
                }
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }

    }

    @Override
    public void disconnect() {
        // Flags are cleared before notifying, so delegates querying isConnected or isReady already
        // see false.
        this.connected = false;
        this.ready = false;

        delegateReadWriteLock.readLock().lock();
        try {
            for (RemoteWrapperDelegate delegate : delegates) {
                delegate.onDisconnected(this);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }

    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public boolean isConnecting() {
        return this.connecting;
    }

    @Override
    public PeripheralMode getPeripheralMode() {
        return peripheralMode;
    }

    @Override
    public void release() {
    }

    @Override
    public void setConnectionDelay(long connectionDelay) {

    }

    @Override
    public void setReconnectEnabled(boolean reconnect) {

    }

    /**
     * ANT sends report success without sending anything.
     */
    @Override
    public boolean sendAntBroadcast(int sensorRFFrequency, byte[] data, boolean verify, Class fitMessage) {
        return true;
    }

    @Override
    public boolean sendAntAcknowledge(int sensorRFFrequency, byte[] data, boolean verify, Class fitMessage) {
        return true;
    }

    @Override
    public boolean isSupported(int deviceNumber) {
        return true;
    }

    @Override
    public boolean isReconnectEnabled() {
        return false;
    }

    @Override
    public String getConnectionIdentifierWithType() {
        // Null rather than a combined string, so callers need a null check.
        return null;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public void updateRssi() {
        delegateReadWriteLock.readLock().lock();
        try {
            for (RemoteWrapperDelegate delegate : delegates) {
                // Reports the value stored by setRssi, 0 if never set, to each delegate; nothing
                // is measured.
                delegate.onRssi(this,this.rssi);
            }
        } finally {
            delegateReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public ConnectionType getConnectionType() {
        return connectionType;
    }

    @Override
    public int getDeviceNumber() {
        return 0;
    }
}
