/*
 * Fluent builder for a scripted ANT session: each addEvent overload wraps its arguments in an
 * Event and appends it to the shared ListEventSinkSource, then returns this so calls can be
 * chained. defaultDelay is passed as the delay before each event, and andDelay adjusts the event
 * queued last, so modifiers must follow the addEvent they target. end() returns the owning
 * AntSession, if one was given.
 */
package tacx.unified.communication.ant.session;

import lormetra.rs.le.LeUtil;
import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.ListEventSinkSource;

import tacx.unified.communication.ant.ANTUtil;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.mock.AntSession;

public class AntEventSinkFiller {

	/**
	 * Passed as the delay before every later event; changing it through hasDefaultDelay leaves
	 * already queued events as they are.
	 */
	int defaultDelay;
	ListEventSinkSource listEventSinkSource;
	/**
	 * Returned by end(); stays null when the one-argument constructor is used.
	 */
	public final AntSession and;

	public AntSession end() {
		return and;
	}

	public AntEventSinkFiller(ListEventSinkSource listEventSinkSource) {
		this(listEventSinkSource, null);
	}

	public AntEventSinkFiller(ListEventSinkSource listEventSinkSource, AntSession and) {
		this.listEventSinkSource = listEventSinkSource;
		this.and = and;
	}

	public AntEventSinkFiller addEvent(AntEventType type, int delay, int status, String... values) {
		// The status is packed into an int array and combined with the string values through
		// LeUtil.extend, so the event carries it with the values.
		listEventSinkSource.addEvent(new Event(type, defaultDelay, delay,  LeUtil.extend(values, new int[]{status})));
		return this;
	}

	public AntEventSinkFiller addEvent(AntEventType type, int delay, int messageId, int channel, String... values) {
		listEventSinkSource.addEvent(new Event(type, defaultDelay, delay,  LeUtil.extend(values, messageId, channel)));
		return this;
	}

	public AntEventSinkFiller addEvent(AntEventType type, int delayAfter, String... args) {
		listEventSinkSource.addEvent(new Event(type, defaultDelay, delayAfter, args));
		return this;
	}

	public AntEventSinkFiller addEvent(AntEventType type, int delay, byte[] message) {
		// Raw bytes go into an ExtendedEvent, because Event itself only takes string arguments.
		listEventSinkSource.addEvent(new ExtendedEvent(type, defaultDelay, delay, message));
		return this;
	}

	public AntEventSinkFiller mockBroadcastChange(int delayAfter, byte[] data, ChannelSetting channelSetting) {
		// Wraps the data into a new message before it is queued, so the queued message carries the
		// channel id taken from channelSetting.
		data = ANTUtil.wrapExtendedDataMessage(data, 78,
				1, channelSetting.getDeviceNumber(), channelSetting.getDeviceType(),
				channelSetting.getTransmissionType());
		// Queued as mockChannelDataReceived, so the scripted session treats it as data from a
		// simulated channel.
		this.addEvent(AntEventType.mockChannelDataReceived, delayAfter, data);
		return this;
	}

	public AntEventSinkFiller andNoDelay() {
		return andDelay(0);
	}

	public AntEventSinkFiller andDelay(int delay) {
		// Overwrites the delay of the most recently queued event, so this must follow at least one
		// addEvent call.
		listEventSinkSource.lastEvent().delay = delay;
		return this;
	}

	public AntEventSinkFiller hasDefaultDelay(int defaultDelay) {
		this.defaultDelay = defaultDelay;
		return this;
	}
}
