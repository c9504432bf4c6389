// Stand-in for lormetra's PublishEvent: an act that posts, on the main thread, those arguments that are
// instances of its event types (all arguments when it has none) on the Otto bus, unless an act(..) overload of
// the subclass takes them. It registers itself on the bus, so subclasses' @Produce methods can hand new
// subscribers the last published value of a type (getLastValue).
package lormetra.rs.when.robo.act;

import com.squareup.otto.Bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lormetra.rs.when.TypedAct;
import lormetra.rs.when.robo.EventHelper;

public class PublishEvent extends TypedAct {
    private final Bus bus;
    private final boolean rememberLast;
    private final Class<?>[] eventTypes;
    private final Map<Class<?>, Object> last = new ConcurrentHashMap<>();

    public PublishEvent(Bus bus, boolean register, boolean rememberLast, Class<?>... eventTypes) {
        this.bus = bus;
        this.rememberLast = rememberLast;
        this.eventTypes = eventTypes;
        if (register) bus.register(this);
    }

    @Override
    protected void unmatched(Object[] args) {
        defaultAct(args);
    }

    protected void defaultAct(Object... args) {
        for (Object arg : args) {
            if (arg == null) continue;
            boolean listed = eventTypes.length == 0;
            for (Class<?> type : eventTypes) {
                if (type.isInstance(arg)) {
                    listed = true;
                    if (rememberLast) last.put(type, arg);
                }
            }
            if (listed) post(arg);
        }
    }

    protected void post(final Object event) {
        EventHelper.runOnUiThread(() -> bus.post(event));
    }

    protected <T> T getLastValue(Class<T> type, T defaultValue) {
        Object value = last.get(type);
        return value != null ? type.cast(value) : defaultValue;
    }
}
