/*
 * Owns the native connector and serves every channel created from it, holding the channel and
 * network slot tables. It sends device-level setup messages through its own one-in-flight queue,
 * and its sendMessage also carries the channel messages to the radio. receiveMessage is the single
 * entry for radio replies: setup responses advance the device queue and everything else goes to
 * the channel registered under the reply's channel byte. setHardwareConnector must be called
 * first, as it supplies both the connector and the message codec.
 */
package tacx.unified.communication.ant.ios;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.AbstractAntDevice;
import tacx.unified.communication.ant.AntChannel;
import tacx.unified.communication.ant.AntDevice;
import tacx.unified.communication.ant.antmessages.AntReset;
import tacx.unified.communication.ant.antmessages.Capabilities;
import tacx.unified.communication.ant.antmessages.ChannelResponse;
import tacx.unified.communication.ant.antmessages.MessageID;
import tacx.unified.communication.ant.antmessages.RequestMessage;
import tacx.unified.communication.ant.antmessages.SetLibConfig;
import tacx.unified.communication.ant.antmessages.SetNetworkKey;
import tacx.unified.communication.ant.antmessages.StartUp;
import tacx.unified.communication.datamessages.AntPlusConstants;

public class IOSAntDevice extends AbstractAntDevice implements AntDevice, HardwareConnectorDelegate {
	

	private IHardwareConnector hardwareConnector;
	private AntBytes antBytes;


	public IHardwareConnector getHardwareConnector()
	{
		return this.hardwareConnector;
	}
	public void setHardwareConnector (IHardwareConnector hardwareConnector_) {
		this.hardwareConnector = hardwareConnector_;

		// Registers this object to receive the antEnabled and receiveMessage callbacks.
		this.hardwareConnector.setDelegate(this);
		// The codec gets the three reply types that receiveMessage tests for with instanceof.
		this.antBytes = new AntBytesImpl();
		this.antBytes.register(ChannelResponse.class);
		this.antBytes.register(Capabilities.class);
		this.antBytes.register(StartUp.class);
		
	}
	
	
	
	/**
	 * Keyed by channel number: 0 for the background scan channel and 1-7 for the rest;
	 * receiveMessage routes replies through this map.
	 */
	private final ConcurrentHashMap<Integer, IOSAntChannel> usedChannels = new ConcurrentHashMap<Integer, IOSAntChannel>();
	/**
	 * Keyed by network number 1-7; it keeps the key bytes so acquireNetwork can find an existing
	 * slot by content.
	 */
	private final ConcurrentHashMap<Integer, byte[]> usedNetworks = new ConcurrentHashMap<Integer, byte[]>();

	private void setLibConfig() {
		SetLibConfig setLibConfig = new SetLibConfig(false, false, true);
		addToQueue(antBytes.toAntBytes(setLibConfig, setLibConfig.length+1));
	}
	
	private void requestCapabilities(){
		
		// Sent on channel 0; the Capabilities reply pops it from the queue.
		RequestMessage cap=new RequestMessage(0,84);
		addToQueue(antBytes.toAntBytes(cap, cap.length+1));
	}
	
	private void resetDevice() {
		AntReset antReset = new AntReset();
		addToQueue(antBytes.toAntBytes(antReset, antReset.length+1));
	}

	
	public boolean hasAntSupport() {
		return hardwareConnector.isFisicaConnected();
	}
	
	/**
	 * Flattens an encoded message into the connector's fixed signature: byte 0 becomes the id, the
	 * next fourteen bytes are payload with unused ones left zero, and the size passed is
	 * b.length-1. Example: a 5-byte message gives size 4, payload bytes 1-4 and ten zero bytes.
	 */
	void sendMessage(byte[] b) {
		byte[] b1 = new byte[15];
		int len =b.length;
		for(int i=0;i<len;i++)
				b1[i]=b[i];
		
		hardwareConnector.sendMessage(b.length-1,(int)b1[0],b1[1],b1[2],b1[3],b1[4],b1[5],b1[6],b1[7],b1[8],b1[9],b1[10],b1[11],b1[12],b1[13],b1[14]);	
	}
	/**
	 * Acquire a channel number for a channel that is marked at unused.
	 * @param background If running the background proximity scan.
	 * @param channel The channel object.
	 * @return The <code>int</code> channel number.
	 */
	synchronized int acquireChannel(IOSAntChannel channel, boolean background) {

		// Slot 0 is reserved for the single background scan channel; a second background request
		// is refused with -1.
		if (background) {
			if (usedChannels.containsKey(0)) {
				InstanceManager.crashReporterManager().log("background channel already in use");
				return -1;
			} else {
				usedChannels.put(0, channel);
				return 0;
			}
		} else {
			// First free slot wins: with 1 and 2 taken the channel gets 3, and with all seven
			// taken the loop falls through to -1.
			for (int i = 1; i < 8; i++) {
				if (!usedChannels.containsKey(i)) {
					usedChannels.put(i, channel);
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * Takes the first free network slot 1-7 and queues the key for it; if all seven are used the
	 * key is not added. Adding the same key twice takes two slots.
	 */
	private synchronized void addNetwork(byte[] networkKey) {
		for (int i = 1; i < 8; i++) {
			if (!usedNetworks.containsKey(i)) {
				usedNetworks.put(i, networkKey);
				SetNetworkKey key = new SetNetworkKey(i, networkKey);
				addToQueue(antBytes.toAntBytes(key, key.length+1));
				break;
			}
		}
	}
	
	synchronized int acquireNetwork(byte[] networkKey) {
		// A missing or non-8-byte key yields 0, so the channel is assigned on network 0 without
		// any key being registered.
		if (networkKey == null || networkKey.length != 8) {
			return 0;
		} 
		// Only keys already stored by addNetwork match; a valid key that was never added yields -1
		// and assign fails.
		for (int i = 1; i < 8; i++) {
			if (usedNetworks.containsKey(i)) {
				if (Arrays.equals(usedNetworks.get(i), networkKey)) {
					return i;
				} 
			} 
		}
		return -1;

	}

	/**
	 * Release a channel and marking it as unused.
	 * 
	 * @param channelNumber The channel number to release.
	 */
	synchronized void releaseChannel(int channelNumber) {
		usedChannels.remove(channelNumber);
	}
	@Override
	public AntChannel createChannel() {
		return new IOSAntChannel(this);
	}
	
	
	/**
	 * Callback delegate method called when the ANT enabled state changes.
	 */
	 @Override
	 public void antEnabled(boolean enabled) {
		// Setup runs only while ANT is not yet available; availability becomes true only once the
		// network key is confirmed in receiveMessage, so a repeated enabled callback before then
		// restarts the sequence.
		if (enabled && !isAntAvailable()) {
			// The reset is sent at once if the queue is empty; the later messages queue behind it
			// until the StartUp reply pops it, giving the order reset, capabilities, library
			// config, network key.
			resetDevice();
			try {
				// Blocks the calling thread for 500 ms after queuing the reset and before queuing
				// the rest.
				Thread.sleep(500);				
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
			requestCapabilities();
			setLibConfig();
			addNetwork(AntPlusConstants.secretAntPlusNetworkKey);
		} else if (!enabled) {
			// Disabling drops pending device messages, notifies every registered channel through
			// onUnassigned, then empties the channel table; the network table is kept.
			setAntAvailable(false);
			synchronized (queue) {
				queue.clear();
			}
			unassignAllChannels();
			usedChannels.clear();

		}
	 }
	 
	private void unassignAllChannels() {
		Collection<IOSAntChannel> channels = usedChannels.values();
		Iterator<IOSAntChannel> iterator = channels.iterator();
		while (iterator.hasNext()) {
			IOSAntChannel channel = iterator.next();
			channel.onUnassigned();
			
		}
		
	}
	
	/**
	 * Same one-in-flight scheme as the channels: only a message entering an empty queue is sent
	 * immediately.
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
	 * Sends the head but leaves it queued until removeFromQueue runs.
	 */
	private void handleNext(){
		try {
			synchronized (queue) {
				if (queue.size() > 0) {
					byte[] msg = queue.element();
					sendMessage(msg);
				}
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Pops without checking which message the reply belongs to, so it depends on replies arriving
	 * in send order.
	 */
	private void removeFromQueue(){
		synchronized (queue) {			
			if (queue.size() > 0) {
				queue.remove();
				handleNext();
			}
		}
	}
	
	
	@Override
	public void receiveMessage(int messageSize, int ident, byte ch, byte B0, byte B1, byte B2, byte B3, byte B4, byte B5, byte B6, byte B7, byte B8, byte B9, byte B10, byte B11,byte B12){ 
		// The channel byte selects the target channel; the lookup gives null for device-level
		// replies or numbers not in use.
		IOSAntChannel channel = usedChannels.get((int) ch);
		// Rebuilds the 15-byte id-first layout that sendMessage produced, so the codec and the
		// channels see the same format in both directions.
		byte[] buff = new byte[]{(byte)ident,ch,B0, B1, B2, B3, B4, B5, B6, B7, B8, B9, B10, B11,B12};
		Object message = antBytes.fromAntBytes(buff);
		// Device replies are tested first and are not forwarded to a channel, even if a channel
		// holds the number in ch.
		if (message instanceof StartUp) {		
			removeFromQueue();
		} else
		if (message instanceof Capabilities) {	
			removeFromQueue();
			Capabilities c =(Capabilities)message;
			// Any available channel count above zero enables background scan.
			if(c.availableChannels>0)
				setBackGroundScanAvailable(true);
			else
				setBackGroundScanAvailable(false);
			
		} else
		if (message instanceof ChannelResponse && ((ChannelResponse) message).getmessageID2() == MessageID.SET_NETWORK_KEY) {
			removeFromQueue();
			// Last step of the startup sequence: ANT counts as available only after the network
			// key is acknowledged.
			setAntAvailable(true);
		} else
		if (message instanceof ChannelResponse && ((ChannelResponse) message).getmessageID2() == MessageID.LIB_CONFIG) {
			removeFromQueue();
		} else
		if (channel != null) {
			channel.onReceived(buff, messageSize);
		}
		
	}
	
	}
