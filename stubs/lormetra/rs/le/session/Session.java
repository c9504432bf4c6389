// Stand-in for the lormetra BLE library: a scripted Bluetooth LE world played by LeSessionController.
package lormetra.rs.le.session;

public interface Session {
    /** Names of the scripts that can be started besides the default one. */
    Iterable<String> getEventSourceNames();

    /** The script started by startDefaultSession, or null. */
    EventSource getDefaultSource();

    EventSource getNamedEventSource(String name);
}
