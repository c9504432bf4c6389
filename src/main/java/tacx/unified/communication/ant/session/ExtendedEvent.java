/*
 * Event subclass that carries a raw byte payload in place of string arguments, for binary ANT
 * messages.
 */
package tacx.unified.communication.ant.session;

import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventType;

public class ExtendedEvent extends Event {
	public byte[] data;

	public ExtendedEvent(EventType eventType, int delayBefore, int delayAfter, byte[] data) {
		// The string arguments are null, so readers must take the payload from data.
		super(eventType, delayBefore, delayAfter, (String[]) null);
		this.data = data;
	}
}
