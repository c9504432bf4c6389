// Stand-in for the lormetra BLE library: writes the events of a recording sink as text.
package lormetra.rs.le.interceptor;

import lormetra.rs.le.session.EventSink;
import lormetra.rs.le.session.EventSource;

public class AndroidEventSinkUtil {
    /** One line per event (Event.toString); "" for a sink that cannot be read back. */
    public String write(EventSink sink) {
        StringBuilder sb = new StringBuilder();
        if (sink instanceof EventSource) {
            EventSource source = (EventSource) sink;
            synchronized (sink) {
                source.reset();
                while (source.hasMoreEvent()) sb.append(source.nextEvent()).append('\n');
            }
        }
        return sb.toString();
    }
}
