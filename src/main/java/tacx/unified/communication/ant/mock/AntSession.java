/*
 * Holds what a mock session replays: ChannelMocker entries keyed by channel number, whose current
 * broadcast data the controller's timer sends, and named event sources built through
 * AntEventSinkFiller. The controller picks one source by name, or the default, and applies its
 * events through setBroadcastData, so scripts and channels meet only through the channel number.
 */
package tacx.unified.communication.ant.mock;

import lormetra.rs.le.session.EventSource;
import lormetra.rs.le.session.ListEventSinkSource;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.session.AntEventSinkFiller;

public class AntSession {
	Map<Integer, ChannelMocker> channels = new HashMap<Integer, ChannelMocker>();
	EventSource defaultSource;
	Map<String, EventSource> eventSources = new HashMap<>(0);

	public Collection<ChannelMocker> getChannels() {
		return channels.values();
	}
	
	public void addChannelDevice(int number, int deviceNumber, ChannelSetting channelSetting, byte[] currentBroadcastData)
	{
		ChannelMocker channelMocker = new ChannelMocker(
				deviceNumber, channelSetting, currentBroadcastData);
		// Reusing a channel number replaces the earlier mocker.
		channels.put(number, channelMocker);
	}

	public void setBroadcastData(int channelNumber, byte[] data) {
		ChannelMocker mocker = channels.get(channelNumber);
		// Unknown channel numbers are ignored.
		if (mocker!=null) mocker.setCurrentBroadcastData(data);
		
	}

	
	public AntEventSinkFiller withNamedEventSourceFiller(String sourceName) {
		ListEventSinkSource eventSource = new ListEventSinkSource();
		AntEventSinkFiller filler = new AntEventSinkFiller(eventSource, this);
		// A second filler under the same name replaces the earlier source.
		eventSources.put(sourceName, eventSource);

		return filler;
	}

	public EventSource getNamedEventSource(String sourceName) {
		return eventSources.get(sourceName);
	}

	public EventSource getDefaultSource() {
		return defaultSource;
	}
}
