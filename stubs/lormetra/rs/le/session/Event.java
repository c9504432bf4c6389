// Stand-in for the lormetra BLE library: one recorded or scripted event.
package lormetra.rs.le.session;

import lormetra.rs.le.interceptor.BaseIntercepting;

public class Event {
    public EventType type;
    /** Id of the object the event is about (the callee of a call, the sender of a callback). */
    public int source;
    /** Milliseconds a replay waits after this event. */
    public int delay;
    public String[] params;

    public Event(EventType type, int source, String... params) {
        this(type, 0, source, params);
    }

    public Event(EventType type, int delay, int source, String... params) {
        this.type = type;
        this.delay = delay;
        this.source = source;
        this.params = params;
    }

    public Event(EventType type, BaseIntercepting subject, String... params) {
        this(type, 0, subject.id, params);
    }

    /** Tab-separated: type, source, delay, then the parameters. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(type).append('\t').append(source).append('\t').append(delay);
        if (params != null) for (String p : params) sb.append('\t').append(p);
        return sb.toString();
    }
}
