/*
 * Defines a transport-neutral remote device that delegates connect, send and query methods to.
 * ANT-specific sends, delegate registration, reconnect settings and release belong to this
 * contract.
 */
package tacx.unified.communication.ant;

import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.PeripheralMode;

public interface RemoteDeviceWrapper {
	String getAddress();

	String getName();

	String getConnectionIdentifierWithType();

	void connect();

	void disconnect();

	boolean isConnected();

	boolean isReady();

	boolean isConnecting();

	PeripheralMode getPeripheralMode();

	ConnectionType getConnectionType();

	boolean isSupported(int id);

	void setConnectionDelay(long connectionDelay);

	void updateRssi();

	void addDelegate(RemoteWrapperDelegate delegate);

	void removeDelegate(RemoteWrapperDelegate delegate);

	void release();

	boolean sendAntAcknowledge(int deviceType, byte[] bytes, boolean resent, Class receiptClass);

	/**
	 * In the ANT wrapper the broadcast always bypasses the queue, whatever this flag is set to.
	 */
	boolean sendAntBroadcast(int deviceType, byte[] message, boolean bypassQueue, Class receiptClass);

	boolean isReconnectEnabled();

	void setReconnectEnabled(boolean reconnectEnabled);

	int getDeviceNumber();
}
