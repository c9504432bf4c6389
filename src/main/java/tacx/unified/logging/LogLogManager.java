/*
 * Console-only LogManager: each log call prints one line to standard output, prefixed "LogManager:
 * " or "LogManager error: ", with hex lines unprefixed. Nothing is kept, so every get*Log method
 * returns an empty string.
 */
package tacx.unified.logging;

import lormetra.rs.le.session.EventSink;
import lormetra.rs.le.session.ListEventSinkSource;

public class LogLogManager implements LogManager {
    EventSink eventSink;

    public LogLogManager() {
        // Starts with a fresh ListEventSinkSource from its no-argument constructor; setEventSink
        // may replace it.
        eventSink = new ListEventSinkSource();
    }

    @Override
    public EventSink getEventSink() {
        return eventSink;
    }

    @Override
    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void log(String message) {
        System.out.println("LogManager: "+message);
    }

    @Override
    public void logError(String message) {
        System.out.println("LogManager error: "+message);
    }

    @Override
    public void logHexString(String message) {
        System.out.println(message);
    }

    @Override
    public String getErrorLog() {
        return "";
    }

    @Override
    public String getHexLog() {
        return "";
    }

    @Override
    public String getLog() {
        return "";
    }
}
