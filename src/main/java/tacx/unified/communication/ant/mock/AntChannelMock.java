/*
 * Simulates an ANT channel whose lifecycle calls only change its state: assign and close put it in
 * ASSIGNED, open in SEARCHING, unassign in UNASSIGNED, while sends and the high-priority timeout
 * do nothing. The owning AntDeviceMock later moves it to TRACKING and delivers data, and release
 * hands it back to that device so it is fed no more.
 */
package tacx.unified.communication.ant.mock;

import tacx.unified.communication.ant.AbstractChannel;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.antmessages.ChannelStatus;

public class AntChannelMock extends AbstractChannel {

	AntDeviceMock antDeviceMock = null;
	
	public AntChannelMock(AntDeviceMock antDeviceMock) {
		this.antDeviceMock = antDeviceMock;
		
	}
	
	@Override
	public void setBroadcastData(byte[] data) {
	}

	@Override
	public void setHighPrioritySearchTimeout(int highPriorityTimeout) {
		
	}

	@Override
	public void setLowPrioritySearchTimeout(int lowPriorityTimeout) {
		super.setLowPrioritySearchTimeout(lowPriorityTimeout);
	}

	@Override
	public void startSendAcknowledgedData(byte[] data) {

	}

	@Override
	public AntDevice getAntDevice() {
		return antDeviceMock;
	}

	@Override
	public void unassign() {
		setState(ChannelStatus.State.UNASSIGNED);

	}

	@Override
	public void open() {
		setState(ChannelStatus.State.SEARCHING);
		// The search timer runs only for a positive timeout; with 0 the channel stays SEARCHING
		// until the device sees data.
		if (timeoutMS > 0) {
			startSearchTimer();
		}
	}

	@Override
	public void close() {
		setState(ChannelStatus.State.ASSIGNED);
	}

	@Override
	public void release() {
		antDeviceMock.release(this);
	}

	@Override
	public boolean assign(AssignChannel.ChannelType channelType,
			boolean backgroundEnabledScan, byte[] data) {
		// Channel type and data are not used, so assignment always succeeds.
		setState(ChannelStatus.State.ASSIGNED);
		setBackgroundEnabledScan(backgroundEnabledScan);
		return true;
	}

	@Override
	public void requestChannelState() {
		
	}

}
