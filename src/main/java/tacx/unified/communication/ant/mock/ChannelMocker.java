/*
 * Mutable record for one scripted channel: the ChannelSetting that AntDeviceMock.receiveMessage
 * routes by, and the broadcast bytes the controller's timer sends each tick.
 * AntSession.setBroadcastData swaps those bytes when a scripted event arrives.
 */
package tacx.unified.communication.ant.mock;

import tacx.unified.communication.ant.ChannelSetting;

public class ChannelMocker {
	public ChannelSetting getChannelSetting() {
		return channelSetting;
	}

	public void setChannelSetting(ChannelSetting channelSetting) {
		this.channelSetting = channelSetting;
	}

	public byte[] getCurrentBroadcastData() {
		return currentBroadcastData;
	}

	public void setCurrentBroadcastData(byte[] currentBroadcastData) {
		this.currentBroadcastData = currentBroadcastData;
	}

	public int getDevicenumber() {
		return devicenumber;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	ChannelSetting channelSetting;
	int devicenumber;
	/**
	 * Null makes receiveMessage treat the channel as lost, dropping a matching TRACKING channel to
	 * ASSIGNED.
	 */
	byte[] currentBroadcastData;
	boolean enabled = true;
	
	public ChannelMocker(int devicenumber, ChannelSetting channelSetting, byte[] currentBroadcastData) {
		this.devicenumber = devicenumber;
		this.channelSetting = channelSetting;
		this.currentBroadcastData = currentBroadcastData;
	}
}
