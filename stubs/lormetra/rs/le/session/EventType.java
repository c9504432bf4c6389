// Stand-in for the lormetra BLE library: marker for the kinds of recorded or scripted events.
package lormetra.rs.le.session;

public interface EventType {
}
