/*
 * Defines the callbacks a remote device wrapper uses to report connection state, signal strength,
 * received ANT data, characteristic traffic and queue size to its listeners. Several methods take
 * UUIDs or LE types, so one listener type serves both ANT and LE links.
 */
package tacx.unified.communication.ant;

import lormetra.rs.le.LeGattCharacteristic;
import lormetra.rs.le.LeRemoteDevice;

import java.util.UUID;

public interface RemoteWrapperDelegate {
	void onRssi(RemoteDeviceWrapper remote, int rssi);

	void onCharacteristicUpdated(RemoteDeviceWrapper remote, UUID characteristicId, byte[] bytes);

	void onDisconnected(RemoteDeviceWrapper remote);

	void onFailToConnect(RemoteDeviceWrapper remote, int status);

	void onCharacteristicWritten(RemoteDeviceWrapper remote, UUID characteristicId, byte[] bytes, boolean success);

	void onUnableToSubscribe(RemoteDeviceWrapper remote, UUID serviceId, UUID characteristicId);

	void leCharacteristicChanged(UUID uiApplicationServiceId, LeRemoteDevice remoteDevice, LeGattCharacteristic characteristic);

	/**
	 * The ANT wrapper calls this and onReady together on its first tracking event.
	 */
	void onConnected(RemoteDeviceWrapper remote);

	void onReady(RemoteDeviceWrapper remote);

	void onAntRxReceived(RemoteDeviceWrapper remote, byte[] message, int deviceType);

	void onConnecting(RemoteDeviceWrapper remote);

	void onQueueChanged(RemoteDeviceWrapper remote, int size);
}
