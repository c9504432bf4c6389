// Stand-in for the lormetra BLE library: records the calls and callbacks of intercepted Bluetooth
// LE objects as session events. Each real object or app listener keeps one wrapper, so its id
// stays the same in every event.
package lormetra.rs.le.interceptor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntFunction;

import lormetra.rs.le.LeUtil;
import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventSink;
import lormetra.rs.le.session.LeEventType;

public class LeSessionInterceptor {
    private final EventSink sink;
    private final Map<Object, BaseIntercepting> wrappers = new HashMap<>();
    private int counter;

    public LeSessionInterceptor(EventSink sink) {
        this.sink = sink;
    }

    synchronized int nextId() {
        return counter++;
    }

    /** The wrapper of a given kind of a real object or listener, made on first use; null for null. */
    synchronized <W extends BaseIntercepting> W wrap(Class<W> kind, Object real, IntFunction<W> make) {
        if (real == null) return null;
        return kind.cast(wrappers.computeIfAbsent(Arrays.asList(kind, real), r -> make.apply(counter++)));
    }

    /** A call on subject, or a callback from subject to the listener whose id ends the details. */
    void record(LeEventType type, BaseIntercepting subject, String... details) {
        sink.addEvent(new Event(type, subject, details));
    }

    void record(LeEventType type, BaseIntercepting subject, BaseIntercepting other, String... details) {
        record(type, subject, LeUtil.extend(details, other == null ? -1 : other.id));
    }
}
