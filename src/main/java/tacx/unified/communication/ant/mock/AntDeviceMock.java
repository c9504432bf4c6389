/*
 * Simulated ANT device that owns the channels it creates and pushes broadcast data into them. The
 * constructor registers it with the AntSessionController, whose timer calls receiveMessage for
 * each scripted channel every second. receiveMessage routes data by frequency and device number
 * and drives each channel from searching to tracking, and release removes a channel from routing.
 */
package tacx.unified.communication.ant.mock;

import java.util.ArrayList;

import tacx.unified.communication.ant.AbstractAntDevice;
import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.antmessages.ChannelStatus;

public class AntDeviceMock extends AbstractAntDevice {
	ArrayList<AntChannelMock> channels = new ArrayList<AntChannelMock>();
	AntSessionController antSessionController = null;
	
	public AntDeviceMock(AntSessionController antSessionController)
	{
		this.antSessionController = antSessionController;
		antSessionController.addDevice(this);
		setAntAvailable(true);
		setBackGroundScanAvailable(true);
	}
	
	@Override
	public AntChannel createChannel() {
		AntChannelMock acm = new AntChannelMock(this);
		channels.add(acm);
		return acm;

	}

	/**
	 * Only channels on the same frequency are touched. Null data drops a matching TRACKING channel
	 * to ASSIGNED. Otherwise a TRACKING channel with the same device number receives the data, and
	 * a SEARCHING channel either turns TRACKING without data this pass, or, with background scan,
	 * receives the data and stays SEARCHING; the switch to TRACKING checks only frequency.
	 */
	public void receiveMessage(byte[] data, ChannelSetting channelSettings, int rssi) {
		for (AntChannelMock channel: channels)
		{
			ChannelSetting channelChannelSettings = channel.getChannelSetting();
			if (channelChannelSettings.getFrequency() != channelSettings.getFrequency()) continue;

			if (data==null)
			{
				if ((channel.getState().equals(ChannelStatus.State.TRACKING)) && 
						(channelChannelSettings.getDeviceNumber() == channelSettings.getDeviceNumber()))
				{
					channel.setState(ChannelStatus.State.ASSIGNED);
				}
				continue;
			}
			
			if ((channel.getState().equals(ChannelStatus.State.TRACKING)) && 
				(channelChannelSettings.getDeviceNumber() == channelSettings.getDeviceNumber()))
			{
				channel.onReceived(data, rssi);
			}

			if ((channel.getState().equals(ChannelStatus.State.SEARCHING)) && (!channel.isBackgroundEnabledScan()))
			{
				channel.setState(ChannelStatus.State.TRACKING);
			}
			else if (channel.getState().equals(ChannelStatus.State.SEARCHING)) {
				channel.onReceived(data, rssi);
			}
		}
	}

	public void release(AntChannel channel) {
		channels.remove(channel);
	}
}
