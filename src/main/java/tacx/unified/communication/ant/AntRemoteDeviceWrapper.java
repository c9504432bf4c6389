/*
 * Represents one ANT device number as a remote device and runs its channel life cycle. connect
 * creates or reuses a channel from the AntDevice, configures it from the stored ChannelSetting
 * when it is unassigned, and opens it. Channel callbacks then set the connected, connecting,
 * closing and unassigning flags and notify delegates. Acknowledged data goes through the inherited
 * write queue, which onTxCompleted and onTxFailed move forward, while broadcasts are set on the
 * channel directly. A read-write lock guards the channel reference: senders take the read lock,
 * and code that replaces or clears the channel takes the write lock.
 */
package tacx.unified.communication.ant;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.antmessages.ChannelStatus;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.PeripheralMode;

public class AntRemoteDeviceWrapper extends AbstractRemoteDeviceWrapper
		implements AntChannelListener, RemoteDeviceWrapper {
	private final int deviceNumber;
	private final AntDevice antDevice;
	private AntChannel antChannel;
	/**
	 * Must be set before connect, which does nothing while this is null; its device type also
	 * filters both send methods.
	 */
	private ChannelSetting antChannelSettings;
	private final ReadWriteLock antChannelLock = new ReentrantReadWriteLock();
	/**
	 * Distinct settings gathered by addChannels, where ChannelSetting.equals decides what counts
	 * as a duplicate.
	 */
	private final ArrayList<ChannelSetting> channels = new ArrayList<>();

	private int transmissionType = 0;
	private int deviceType = 0;

	/**
	 * Set on the first onTracking and cleared by onClosed or onSearchTimedOut; closing lasts from
	 * disconnect to onClosed, unassigning from onClosed to onUnassigned.
	 */
	private boolean connected = false;
	private boolean connecting = false;
	private boolean closing = false;
	private boolean unassigning = false;
	private String baseName = "unknown ant";

	@Override
	public int getDeviceNumber() {
		return deviceNumber;
	}

	public int getTransmissionType() {
		return transmissionType;
	}

	public void setTransmissionType(int transmissionType) {
		this.transmissionType = transmissionType;
	}

	public AntRemoteDeviceWrapper(@Nonnull AntDevice antDevice, int deviceNum) {
		this.antDevice = antDevice;
		this.deviceNumber = deviceNum;
	}

	/**
	 * Returns true if at least one setting was added, false for empty input; with [A] held and [A,
	 * B, B] passed in, B is added once because contains finds the first copy.
	 */
	boolean addChannels(List<ChannelSetting> channelsToAdd) {
		boolean changed = false;

		for (ChannelSetting channel : channelsToAdd) {
			if (!channels.contains(channel)) {
				changed = true;
				channels.add(channel);
			}
		}
		return changed;
	}

	public ArrayList<ChannelSetting> getChannels() {
		return channels;
	}

	@Override
	public boolean sendAntAcknowledge(int deviceType, @Nonnull byte[] data, boolean resent, Class receiptClass) {
		if (deviceType != getAntChannelSettings().getDeviceType()) {
			return false;
		}
		antChannelLock.readLock().lock();
		try {
			if (antChannel == null || !connected || closing || unassigning) {
				return false;
			}
			this.addToQueue(new BaseWriteData(data, true, resent, receiptClass));
		} finally {
			antChannelLock.readLock().unlock();
		}

		return true;
	}

	@Override
	public void writeQueuedCharacteristic(@Nonnull BaseWriteData baseWriteData) {
		antChannelLock.readLock().lock();
		try {
			if (antChannel != null) {
				antChannel.startSendAcknowledgedData(baseWriteData.data);
			}
		} finally {
			antChannelLock.readLock().unlock();
		}
	}

	@Override
	public boolean sendAntBroadcast(int deviceType, @Nonnull byte[] data, boolean resent, Class receiptClass) {
		if (deviceType != getAntChannelSettings().getDeviceType()) {
			return false;
		}
		antChannelLock.readLock().lock();
		try {
			if (antChannel == null || !connected || closing || unassigning) {
				return false;
			}

			antChannel.setBroadcastData(data);
		} finally {
			antChannelLock.readLock().unlock();
		}

		return true;
	}

	@Override
	public void onDataReceived(@Nonnull AntChannel channel, @Nonnull ChannelSetting channelSettings,
			@Nonnull byte[] data, int rssi) {
		// Data that arrives before the first onTracking is dropped.
		if (!isConnected()) {
			return;
		}
		delegates(delegate -> {
			delegate.onAntRxReceived(this, data, channelSettings.getDeviceType());
			delegate.onRssi(this, rssi);
		});
	}

	@Override
	public void setConnectionDelay(long connectionDelay) {
		// not supported by ant
	}

	@Override
	public void updateRssi() {
		// not supported for ant
	}

	@Override
	public void onAssigned(@Nonnull AntChannel channel) {
		// do nothing
	}

	@Override
	public void onUnassigned(@Nonnull AntChannel channel) {
		// Clearing the channel under the write lock waits for senders holding the read lock, and
		// resetting unassigning lets a later connect create a new channel.
		antChannelLock.writeLock().lock();
		try {
			antChannel = null;

			unassigning = false;
		} finally {
			antChannelLock.writeLock().unlock();
		}

		delegates(delegate -> delegate.onDisconnected(this));
	}

	@Override
	public void onOpened(@Nonnull AntChannel channel) {
		// do nothing
	}

	@Override
	public void onClosed(@Nonnull AntChannel channel) {
		// The flags are reset before unassign so that sends are refused until onUnassigned clears
		// the channel.
		connected = false;
		connecting = false;
		unassigning = true;
		closing = false;

		antChannelLock.readLock().lock();
		try {
			if (antChannel != null) {
				antChannel.unassign();
			}
		} finally {
			antChannelLock.readLock().unlock();
		}
	}

	@Override
	public void onSearchTimedOut(@Nonnull AntChannel channel) {
		// Each delegate reads connected inside the lambda, so disconnection is reported only when
		// the link was up, and the flag is cleared afterwards.
		connecting = false;
		delegates(delegate -> {
			if (connected) {
				delegate.onDisconnected(this);
			}
		});
		connected = false;
	}

	@Override
	public void onSearching(@Nonnull AntChannel channel) {
		connecting = true;
		delegates(delegate -> {
			if (!connected) {
				delegate.onConnecting(this);
			}
		});
	}

	@Override
	public void onTracking(@Nonnull AntChannel channel) {
		// The queue is emptied on every tracking callback, but connected and ready are reported
		// only on the change from not connected.
		clearQueue();
		connecting = false;
		if (!connected) {
			connected = true;
			delegates(delegate -> {
				delegate.onConnected(this);
				delegate.onReady(this);
			});
		}
	}

	@Override
	public void onTxCompleted(@Nonnull AntChannel channel) {
		// The queue write lock keeps new entries from slipping in between dropping the finished
		// head and sending the next entry.
		queueReadWriteLock.writeLock().lock();
		try {
			if (!writeQueue.isEmpty()) {
				writeQueue.remove();
			}
			onQueueChanged();
			sendFirst();
		} finally {
			queueReadWriteLock.writeLock().unlock();
		}
	}

	@Override
	public void onTxFailed(@Nonnull AntChannel channel) {
		queueReadWriteLock.writeLock().lock();
		try {
			// entries marked for resending stay at the head of the queue and are sent again
			if (writeQueue.size() > 0 && !writeQueue.peek().resent) {
				writeQueue.remove();
			}
			sendFirst();
		} finally {
			queueReadWriteLock.writeLock().unlock();
		}
	}

	@Override
	public boolean isSupported(int deviceType) {
		return true;
	}

	@Override
	public String getAddress() {
		// Joins this object's deviceType field with the device number, for example 0 and 1234 give
		// "0-1234".
		return deviceType + "-" + deviceNumber;
	}

	@Override
	public String getName() {
		// With the default base name and device number 1234 this gives "unknown ant 1234".
		return baseName + " " + deviceNumber;
	}

	@Override
	public String getConnectionIdentifierWithType() {
		return "ant:" + getDeviceNumber();
	}

	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	@Override
	public synchronized void connect() {
		if (connecting) {
			return;
		}
		if (antChannelSettings == null) {
			return;
		}

		antChannelSettings.setDeviceNumber(deviceNumber);
		antChannelSettings.setTransmissionType(transmissionType);

		// While a close or unassign is still pending, only the settings are updated and no channel
		// is created or opened.
		if (!closing && !unassigning) {

			antChannelLock.writeLock().lock();
			try {
				if (antChannel == null) {
					antChannel = antDevice.createChannel();
					antChannel.addDelegate(this);
				}
			} finally {
				antChannelLock.writeLock().unlock();
			}

			antChannelLock.readLock().lock();
			try {

				if (antChannel != null) {
					// Only an unassigned channel is assigned and configured; an already-assigned
					// channel is simply opened again.
					if (antChannel.getState().equals(ChannelStatus.State.UNASSIGNED)) {
						antChannel.assign(AssignChannel.ChannelType.RECEIVE_BIDIRECTIONAL_CHANNEL,
								false,
								antChannelSettings.getNetworkKey());
						antChannel.setLowPrioritySearchTimeout(
								InstanceManager.configurationValues().getAntSearchTimeout());
						antChannel.setHighPrioritySearchTimeout(
								InstanceManager.configurationValues().getAntSearchTimeout());

						antChannel.setChannelID(antChannelSettings.getDeviceNumber(),
								antChannelSettings.getDeviceType(), antChannelSettings.getTransmissionType());
						antChannel.setChannelPeriod(antChannelSettings.getPeriod());

						antChannel.setChannelRF(antChannelSettings.getFrequency());
					}
					antChannel.open();
				}
			} finally {
				antChannelLock.readLock().unlock();
			}
		}
	}

	@Override
	public void disconnect() {
		// With a channel, setting the flag first stops new sends before the close takes effect. The
		// rest of the teardown follows in onClosed, which clears the flag.
		antChannelLock.readLock().lock();
		try {
			// Without a channel nothing is closed and no onClosed callback follows.
			if (antChannel != null) {
				closing = true;
				antChannel.close();
			}
		} finally {
			antChannelLock.readLock().unlock();
		}
	}

	public ChannelSetting getAntChannelSettings() {
		return antChannelSettings;
	}

	public void setAntChannelSettings(@Nonnull ChannelSetting channelSettings) {
		this.antChannelSettings = channelSettings;
	}

	public AntChannel getAntChannel() {
		return antChannel;
	}

	public void setAntChannel(@Nonnull AntChannel channel) {
		antChannelLock.writeLock().lock();
		try {
			this.antChannel = channel;
			antChannel.addDelegate(this);
		} finally {
			antChannelLock.writeLock().unlock();
		}
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	@Override
	public boolean isReady() {
		// ANT has no separate ready phase, so ready means the same as connected.
		return isConnected();
	}

	@Override
	public boolean isConnecting() {
		return connecting;
	}

	@Override
	public PeripheralMode getPeripheralMode() {
		return PeripheralMode.APPLICATION;
	}

	@Override
	public ConnectionType getConnectionType() {
		return ConnectionType.ANT;
	}

	@Override
	public synchronized void release() {
		if (connecting || isConnected()) {
			return;
		}
		antChannelLock.writeLock().lock();
		try {
			if (antChannel != null) {
				antChannel.removeDelegate(this);
				antChannel.close();
				antChannel.unassign();
				antChannel = null;
			}
		} finally {
			antChannelLock.writeLock().unlock();
		}
	}
}
