// Stand-in for the lormetra BLE library: where recorded or scripted events go.
package lormetra.rs.le.session;

public interface EventSink {
    void addEvent(Event event);
}
