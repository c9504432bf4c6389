/*
 * In-memory LogManager that keeps plain and error messages as timestamped LogMessage entries in
 * two capped lists, and hex text in one growing StringBuilder. log, logError, getLog and
 * getErrorLog share the object's lock, so a dump never iterates a list while another thread adds
 * to it or trims it. The getters end each entry with the platform line separator. The cap, 1000 by
 * default, is also passed to the ListEventSinkSource created as the event sink.
 */
package tacx.unified.logging;

import lormetra.rs.le.session.EventSink;
import lormetra.rs.le.session.ListEventSinkSource;

import java.util.LinkedList;

public class StringLogManager implements LogManager {


    LinkedList<LogMessage> errorLog = new LinkedList<>();
    LinkedList<LogMessage> log = new LinkedList<>();

    EventSink eventSink;

    @Override
    public EventSink getEventSink() {
        return eventSink;
    }

    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    StringBuilder hexBuilder = new StringBuilder();

    /**
     * Maximum entries per list; 0 or a negative value keeps nothing, since each add is then
     * followed by removing the first element.
     */
    int limit;

    public StringLogManager() {
        // Each list, and the event sink, holds at most 1000 entries; the oldest is dropped when
        // this is exceeded.
        limit = 1000;
        eventSink = new ListEventSinkSource(limit);
    }


    public StringLogManager(int limit) {
        eventSink = new ListEventSinkSource(limit);
        this.limit = limit;
    }

    @Override
    synchronized public void logError(String error) {
        long now = System.currentTimeMillis();
        errorLog.add(new LogMessage(now,error));
        // Add first, then trim: with limit 3, a fourth entry makes the size 4 and the oldest is
        // dropped, bringing it back to 3.
        if (errorLog.size() > limit)
            errorLog.removeFirst();
    }

    @Override
    public void logHexString(String message) {
        try {
            hexBuilder.append(message);
            hexBuilder.append(System.getProperty("line.separator"));
        } catch (ArrayIndexOutOfBoundsException ex) {
            hexBuilder = new StringBuilder();
            hexBuilder.append("restarted log");
            hexBuilder.append(System.getProperty("line.separator"));
            hexBuilder.append(message);
            hexBuilder.append(System.getProperty("line.separator"));
        }
    }

    @Override
    synchronized public String getErrorLog() {
        StringBuilder builder = new StringBuilder();
        // An empty list yields an empty string; each LogMessage is rendered through its own
        // toString.
        for (LogMessage message: errorLog) {
            builder.append(message);
            builder.append(System.getProperty("line.separator"));
        }

        return builder.toString();
    }

    @Override
    public String getHexLog() {

        return hexBuilder.toString();
    }

    @Override
    synchronized public void log(String message) {
        long now = System.currentTimeMillis();
        log.add(new LogMessage(now,message));
        if (log.size() > limit)
            log.removeFirst();
    }

    @Override
    synchronized public String getLog() {
        StringBuilder builder = new StringBuilder();
        for (LogMessage message: log) {
            builder.append(message);
            builder.append(System.getProperty("line.separator"));
        }

        return builder.toString();
    }
}
