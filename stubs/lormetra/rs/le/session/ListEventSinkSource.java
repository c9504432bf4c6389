// Stand-in for the lormetra BLE library: an in-memory list that is both an event sink and a source.
package lormetra.rs.le.session;

import java.util.ArrayList;
import java.util.List;

public class ListEventSinkSource implements EventSink, EventSource {
    private final List<Event> events = new ArrayList<>();
    private final int limit;
    private int next;

    public ListEventSinkSource() {
        this(0);
    }

    /** Keeps at most limit events, dropping the oldest; 0 keeps all. */
    public ListEventSinkSource(int limit) {
        this.limit = limit;
    }

    @Override
    public synchronized void addEvent(Event event) {
        events.add(event);
        if (limit > 0 && events.size() > limit) {
            events.remove(0);
            if (next > 0) next--;
        }
    }

    public synchronized Event lastEvent() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override
    public synchronized void reset() {
        next = 0;
    }

    @Override
    public synchronized boolean hasMoreEvent() {
        return next < events.size();
    }

    @Override
    public synchronized Event nextEvent() {
        return events.get(next++);
    }
}
