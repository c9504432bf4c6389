// Stand-in for the lormetra BLE library: a script of events read from the start.
package lormetra.rs.le.session;

public interface EventSource {
    /** Goes back to the first event. */
    void reset();

    boolean hasMoreEvent();

    Event nextEvent();
}
