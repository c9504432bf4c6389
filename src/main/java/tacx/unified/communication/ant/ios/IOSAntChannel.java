/*
 * Drives one ANT channel by turning each configuration or data request into an encoded message and
 * pushing it through a per-channel queue that keeps one message in flight. The head of the queue
 * is sent through the owning IOSAntDevice and stays queued until onReceived sees the matching
 * response or event, which pops it and sends the next one. A channel number of -1 means nothing is
 * assigned, so assign must run before the other configuration calls, which all embed that number.
 * release returns the number to the device and drops any pending messages.
 */
package tacx.unified.communication.ant.ios;

import java.util.NoSuchElementException;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.ANTUtil;
import tacx.unified.communication.ant.AbstractChannel;
import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.antmessages.AssignChannel;
import tacx.unified.communication.ant.antmessages.ChannelID;
import tacx.unified.communication.ant.antmessages.ChannelResponse;
import tacx.unified.communication.ant.antmessages.ChannelStatus;
import tacx.unified.communication.ant.antmessages.CloseChannel;
import tacx.unified.communication.ant.antmessages.OpenChannel;
import tacx.unified.communication.ant.antmessages.RequestMessage;
import tacx.unified.communication.ant.antmessages.SetChannelPeriod;
import tacx.unified.communication.ant.antmessages.SetChannelRF;
import tacx.unified.communication.ant.antmessages.SetLowPrioritySearchTimeout;
import tacx.unified.communication.ant.antmessages.SetSearchTimeout;
import tacx.unified.communication.ant.antmessages.UnassignChannel;

public class IOSAntChannel extends AbstractChannel implements AntChannel {
	
	
	/**
	 * Owning device; it hands out channel and network numbers and performs the actual radio send.
	 */
	private final IOSAntDevice iOSAntDevice;

	/** The channel id number */
	private int channelID = -1;

	private static final boolean DEBUG = false;

	public IOSAntChannel(IOSAntDevice iOSAntDevice) {
		this.iOSAntDevice = iOSAntDevice;
	}

	/**
	 * @return the device this channel belongs to.
	 */
	@Override
	public AntDevice getAntDevice() {
		return iOSAntDevice;
	}

	@Override
	public void open() {
		OpenChannel openChannel = new OpenChannel(channelID);
		// The encoded array carries the message id in its first byte; handleNext and handleQueue
		// compare against it, and IOSAntDevice.sendMessage passes it as the id.
		addToQueue(antBytes.toAntBytes(openChannel, openChannel.length+1));
		
	}
	@Override
	public void close() {
		CloseChannel closeChannel = new CloseChannel(channelID);
		addToQueue(antBytes.toAntBytes(closeChannel, closeChannel.length+1));
	}
	
	/**
	 * Sets the channel's device and transmission parameters in the AntChip
	 * 
	 * @param deviceNumber
	 *            The device number
	 * @param deviceType
	 *            The device type
	 * @param transmissionType
	 *            The transmission type
	 */

	@Override
	public void setChannelID(int deviceNumber, int deviceType, int transmissionType) {
		ChannelID channelIDMessage = new ChannelID(channelID, deviceNumber, deviceType, transmissionType);
		addToQueue(antBytes.toAntBytes(channelIDMessage, channelIDMessage.length+1));
		// The message is queued before the base class records the values, so the stored settings
		// change before the chip has confirmed them.
		super.setChannelID(deviceNumber, deviceType, transmissionType);
	}
	
	/**
	 * Sets the channel's RF frequency parameters in the AntChip
	 * 
	 * @param rfFrequency
	 *            The frequency
	 */

	@Override
	public void setChannelRF(int rfFrequency) {
		SetChannelRF setChannelRF = new SetChannelRF(channelID, rfFrequency);
		addToQueue(antBytes.toAntBytes(setChannelRF, setChannelRF.length+1));
		super.setChannelRF(rfFrequency);
		
	}
	
	/**
	 * Sets the channel's period parameters in the AntChip
	 * 
	 * @param channelPeriod
	 *            The period
	 */

	@Override
	public void setChannelPeriod(int channelPeriod) {
		SetChannelPeriod period = new SetChannelPeriod(channelID, channelPeriod);
		addToQueue(antBytes.toAntBytes(period, period.length+1));
		super.setChannelPeriod(channelPeriod);
		
	}
	
	/**
	 * Acquires a channel number and a network for this channel and queues the assign message.
	 */
	
	@Override
	public boolean assign(AssignChannel.ChannelType channelType, boolean backgroundScanEnabled, byte[] networkKey) {
		setBackgroundEnabledScan(backgroundScanEnabled);
		// Background channels get slot 0 and others the first free slot 1-7, so an eighth
		// foreground channel fails here.
		channelID = iOSAntDevice.acquireChannel(this, backgroundScanEnabled);
		if (channelID == -1) {
			InstanceManager.crashReporterManager().log("invalid channel");
			return false;
		}
		// Returns 0 for a null or non-8-byte key, the slot of an identical key registered earlier
		// by the device, or -1 if that key was never added.
		int networkTmp = iOSAntDevice.acquireNetwork(networkKey);
		if (networkTmp == -1) {
			InstanceManager.crashReporterManager().log("invalid network");
			return false;
		}
		// Uses the stored flag rather than the parameter; the two match because it was set at the
		// top of this method.
		AssignChannel assignChannel = new AssignChannel(channelID, isBackgroundEnabledScan(), networkTmp);
		addToQueue(antBytes.toAntBytes(assignChannel, assignChannel.length+1));
		
		return true;
	}
	
	
	@Override
	public void setLowPrioritySearchTimeout(int searchTimeout) {
	
				SetLowPrioritySearchTimeout lowPrioritySearchTimeout = new SetLowPrioritySearchTimeout(channelID, searchTimeout);
				addToQueue(antBytes.toAntBytes(lowPrioritySearchTimeout, lowPrioritySearchTimeout.length+1));
	}

	@Override
	public void setHighPrioritySearchTimeout(int searchTimeout) {
		
				SetSearchTimeout setSearchTimeout = new SetSearchTimeout(channelID, searchTimeout);
				addToQueue(antBytes.toAntBytes(setSearchTimeout, setSearchTimeout.length+1));
	}
	
	/**
	 * Requests the channel status.
	 */
	@Override
	public void requestChannelState() {
		RequestMessage requestMessage = new RequestMessage(channelID, 82);
		addToQueue(antBytes.toAntBytes(requestMessage, requestMessage.length+1));
		
}
		
	
	/**
	 * Only a message entering an empty queue is sent right away; later ones wait until a response
	 * pops the head, so at most one message from this channel is outstanding.
	 */
	private void addToQueue(byte[] msg) {
		synchronized (queue) {
			queue.add(msg);
			if (queue.size() == 1) {
				handleNext();
			}
		}
	}
	
	/**
	 * Sends the head of the queue; broadcast (78) and acknowledged (79) data are dropped unless tracking.
	 */
	private void handleNext(){
		try {
			synchronized (queue) {
				if (queue.size() > 0) {
					byte[] msg = queue.element();
					// Outside TRACKING, broadcast and acknowledged data are removed unsent and the
					// next head is tried recursively, so a run of such messages is skipped in one
					// call; all other messages are sent in any state.
					if (getState().equals(ChannelStatus.State.TRACKING) || !(msg[0] == 78 || msg[0] == 79)) {
						sendBytes(msg);						
					} else {
						queue.remove();
						handleNext();
					}
				}
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		}
	}
	
	private void sendBytes(byte[] msg) {
			// Sends without removing from the queue; removal waits for the matching response.
			iOSAntDevice. sendMessage(msg);
	
	}

	
	
	
	/**
	 * Pops the head only if its id byte equals msgId, then sends the next one; a reply for any
	 * other message leaves the queue unchanged. Example: the head is broadcast data with first
	 * byte 78 and EVENT_TX arrives, so handleQueue(78) removes it.
	 */
	private void handleQueue(int msgId){
		synchronized (queue) {			
			if (queue.size() > 0 && msgId == queue.element()[0]) {
				queue.remove();
				handleNext();
			}
		}
	}
	
	
	
	@Override
	public void onReceived(byte[] buffer, int numBytes) {
		try {
			// Base class handling runs first, before the queue is advanced.
			super.onReceived(buffer, numBytes);
			Object msg = antBytes.fromAntBytes(buffer);
			if (msg instanceof ChannelResponse) {
				ChannelResponse channelEvent = (ChannelResponse) msg;
				
				switch (channelEvent.getMessageCode()) {
					// Each transmit event completes the pending broadcast message.
					case EVENT_TX: {
						handleQueue(78);
						break;
					}
					// Acknowledged data is completed on success or failure alike; a failed
					// transfer is not retried here.
					case EVENT_TRANSFER_TX_COMPLETED:
					case EVENT_TRANSFER_TX_FAILED:{
						handleQueue(79);
						break;
					}
					// The response echoes the id of the command it confirms, so a command such as
					// assign or set period at the head is popped when its no-error response
					// arrives.
					case RESPONSE_NO_ERROR: {
						handleQueue(channelEvent.getmessageID2().intValue());
						break;
					}
					// Other response codes do not advance the queue, so the head stays pending.
					default:
						break;
				}
				
			} else
				if (msg instanceof ChannelStatus) {
					// A channel status reply pops the head only when the head's id byte is 77.
					handleQueue(77);
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void unassign() {
		UnassignChannel unassignChannel = new UnassignChannel(channelID);
		addToQueue(antBytes.toAntBytes(unassignChannel, unassignChannel.length+1));
		
	}
	
	/**
	 * Releases the channel number and clears the pending queue.
	 */
	@Override
	public void release() {
		// Only local state and the device's slot table change; no message is sent to the chip
		// here.
		setState(ChannelStatus.State.UNASSIGNED);
		iOSAntDevice. releaseChannel(channelID);
		// Back to the unassigned marker; assign must run again before channel commands carry a
		// valid number.
		channelID = -1;
		
		synchronized (queue) {
			// Pending messages, including one still awaiting its response, are dropped.
			queue.clear();
		}
		
	}
	
	/**
	 * Queue acknowledged data for sending on this channel.
	 */
	@Override
	public void startSendAcknowledgedData(byte[] data) {
		// Wrapped with id 79, so it is sent only while tracking and is released by a transfer
		// completed or failed event.
		addToQueue(ANTUtil.wrapDataMessage(data, 79, channelID));
	}
	
	/**
	 * Set data meant for broadcasting to all peers over this channel
	 * 
	 * @param data
	 *            The data to broadcast
	 */
	@Override
	public void setBroadcastData(byte[] data) {
		// Wrapped with id 78, so it is dropped unless tracking and is released by EVENT_TX.
		addToQueue(ANTUtil.wrapDataMessage(data, 78, channelID));
	}

	@Override
	public boolean isOpen() {
		return false;
	}
}
