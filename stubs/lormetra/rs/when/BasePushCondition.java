// Stand-in for lormetra's BasePushCondition: a subclass pushes events (with things, optionally keyed) and the
// rules registered on it fire at once, on the calling thread, in registration order.
package lormetra.rs.when;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasePushCondition {
    final List<W> rules = new CopyOnWriteArrayList<>();

    /** Fires the rules without a key (W.hen(condition)...). */
    public void event(Object... things) {
        for (W rule : rules) rule.fire(false, null, things);
    }

    /** Fires the rules without a key and those whose key (W.hen(key).is(condition)) equals key. */
    public void eventForThing(Object key, Object... things) {
        for (W rule : rules) rule.fire(true, key, things);
    }
}
