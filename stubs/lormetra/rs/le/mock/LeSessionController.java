// Stand-in for the lormetra BLE library: plays the scripts of a Session on a LeDeviceMock. Each
// started script runs in its own thread, next to the others; starting a script again restarts it.
package lormetra.rs.le.mock;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lormetra.rs.le.session.Event;
import lormetra.rs.le.session.EventSource;
import lormetra.rs.le.session.LeEventType;
import lormetra.rs.le.session.Session;

public class LeSessionController {
    /** Events the mock device performs; other LeEventTypes are calls the replay waits for. */
    static final EnumSet<LeEventType> CALLBACKS = EnumSet.of(LeEventType.characteristicChanged, LeEventType.remoteDeviceDisconnected);
    /** Milliseconds a replay waits for a write of the app before it goes on without it. */
    static final long WRITE_WAIT_MS = 2000;

    private final Session session;
    private final Map<String, Replay> playing = new HashMap<>();
    LeDeviceMock device;

    public LeSessionController(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    void addDevice(LeDeviceMock device) {
        this.device = device;
    }

    public void startDefaultSession() {
        startSession(null);
    }

    /** Starts the named script, or the default one for null; an unknown name starts nothing. */
    public synchronized void startSession(String name) {
        if (device == null) throw new IllegalStateException("no LeDeviceMock for this controller");
        Replay old = playing.remove(name);
        if (old != null) old.stop();
        EventSource source = name == null ? session.getDefaultSource() : session.getNamedEventSource(name);
        if (source == null) return;
        Replay replay = new Replay();
        synchronized (source) {
            source.reset();
            while (source.hasMoreEvent()) replay.events.add(source.nextEvent());
        }
        playing.put(name, replay);
        Thread thread = new Thread(replay, "LeSessionController " + (name == null ? "default" : name));
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Called by the mock objects for each call the app makes. When a playing script waits for
     * this call, the script goes on and the event's parameters are returned; otherwise null.
     */
    synchronized String[] called(LeEventType type, int id) {
        for (Replay replay : playing.values()) {
            synchronized (replay) { // not passed over by the replay meanwhile
                Event e = replay.waitingFor();
                if (e != null && e.type == type && e.source == id) {
                    replay.proceed();
                    return e.params == null ? new String[0] : e.params;
                }
            }
        }
        return null;
    }

    class Replay implements Runnable {
        final List<Event> events = new ArrayList<>();
        volatile boolean stopped;
        private int position;

        synchronized Event waitingFor() {
            return position < events.size() ? events.get(position) : null;
        }

        synchronized void stop() {
            stopped = true;
            notifyAll();
        }

        synchronized void proceed() {
            position++;
            notifyAll();
        }

        @Override
        public void run() {
            Event event = null;
            try {
                while (!stopped && (event = waitingFor()) != null && event.type != LeEventType.end) {
                    if (CALLBACKS.contains(event.type)) {
                        proceed();
                        device.perform(event);
                    } else {
                        synchronized (this) {
                            long end = System.currentTimeMillis() + WRITE_WAIT_MS;
                            while (!stopped && waitingFor() == event) {
                                long left = end - System.currentTimeMillis();
                                if (event.type != LeEventType.characteristicSetValue) wait(); // the app's call moves on
                                else if (left > 0) wait(left);
                                else proceed(); // a write the app has not made in time is passed over
                            }
                        }
                    }
                    Thread.sleep(event.delay);
                }
            } catch (Exception e) {
                device.logError(new RuntimeException("error processing session at event " + event, e));
            }
        }
    }
}
