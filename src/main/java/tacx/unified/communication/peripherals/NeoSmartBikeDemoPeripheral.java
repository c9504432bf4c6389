/*
 * Simulates a smart bike by walking DISCONNECTED → CONNECTING → READYING → READY through callbacks
 * posted to the main thread after random delays, with no remote device passed. connect schedules
 * onConnected, which marks the peripheral connected and schedules onReady. A disconnect while a
 * callback is still pending sets mConnectionCancelled. The next callback to fire then clears the
 * flag and returns, which stops the chain.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ThreadManager;
import tacx.unified.communication.ant.RemoteDeviceWrapper;

public class NeoSmartBikeDemoPeripheral extends BushidoDemoPeripheral {

    private enum ConnectionState {
        DISCONNECTED,
        CONNECTING,
        READYING,
        READY
    }

    private static final long CONNECT_DELAY_MS = 5000;
    private static final long READY_DELAY_MS = 5000;

    private ConnectionState mConnectionState = ConnectionState.DISCONNECTED;
    /**
     * Set only by a disconnect during CONNECTING or READYING, and consumed by the next pending
     * callback. While it is set, connect and select do nothing.
     */
    private boolean mConnectionCancelled = false;

    private final ThreadManager mThreadManager;

    public NeoSmartBikeDemoPeripheral() {
        super();
        this.name = "Tacx Smart Bike";
        mThreadManager = InstanceManager.threadManager();
    }

    @Override
    public void connect() {
        if(mConnectionCancelled)
            return;

        mConnectionState = ConnectionState.CONNECTING;
        // Math.random() returns a value in [0, 1), so the delay runs from 0 up to just under 5000
        // ms.
        mThreadManager.runOnMainDelayed(() -> onConnected(null), (long)(Math.random() * CONNECT_DELAY_MS));
    }

    @Override
    public Capability[] getCapabilities() {
        Capability[] caps = super.getCapabilities();
        // Appends road feel after the parent's capabilities.
        Capability[] newCaps = {Capability.ROAD_FEEL};

        Capability[] merge = new Capability[caps.length + newCaps.length];
        System.arraycopy(caps, 0, merge, 0, caps.length);
        System.arraycopy(newCaps, 0, merge, caps.length, newCaps.length);

        return merge;
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.NEO_SMART_BIKE;
    }

    @Override
    public boolean isConnecting() {
        return mConnectionState == ConnectionState.CONNECTING;
    }

    @Override
    public boolean isReady() {
        return mConnectionState == ConnectionState.READY;
    }

    @Override
    public boolean isReadying() {
        return isConnecting() || mConnectionState == ConnectionState.READYING;
    }

    @Override
    public void onConnected(RemoteDeviceWrapper remoteDevice) {
        if(mConnectionCancelled) {
            mConnectionCancelled = false;
            return;
        }

        mConnectionState = ConnectionState.READYING;

        setStateConnected(true);
        super.onConnected(remoteDevice);

        mThreadManager.runOnMainDelayed(() -> onReady(null), (long)(Math.random() * READY_DELAY_MS));
    }

    @Override
    public void onReady(RemoteDeviceWrapper remoteDevice) {
        if(mConnectionCancelled) {
            mConnectionCancelled = false;
            return;
        }

        mConnectionState = ConnectionState.READY;
        super.onReady(remoteDevice);
    }

    @Override
    public void disconnect() {
        // In READY no callback is pending, so no cancellation is recorded.
        if(isReadying())
            mConnectionCancelled = true;

        mConnectionState = ConnectionState.DISCONNECTED;

        super.disconnect();
    }

    @Override
    public void select() {
        if(mConnectionCancelled)
            return;

        super.select();
    }

    @Override
    public void deselect() {
        // Disconnects first, so any pending connection callback is cancelled before the peripheral
        // is deselected.
        disconnect();
        super.deselect();
    }
}
