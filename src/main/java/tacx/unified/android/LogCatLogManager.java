/*
 * Meets the LogManager contract without keeping any log. It holds only an EventSink, which starts
 * as a new ListEventSinkSource and can be replaced through setEventSink.
 */
package tacx.unified.android;

import lormetra.rs.le.session.EventSink;
import lormetra.rs.le.session.ListEventSinkSource;

import tacx.unified.logging.LogManager;

public class LogCatLogManager implements LogManager {
    private static final String TAG = "LogManager";

    private EventSink eventSink;

    public LogCatLogManager() {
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

    /**
     * The log getters return an empty string rather than null, and the log, logError and
     * logHexString methods below discard their message.
     */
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

    @Override
    public void log(String message) {

    }

    @Override
    public void logError(String logMessage) {

    }

    @Override
    public void logHexString(String logMessage) {

    }
}
