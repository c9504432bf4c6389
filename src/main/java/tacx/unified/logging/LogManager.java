/*
 * Contract for three channels, plain, error and hex, each with a getter returning its collected
 * text, plus an EventSink slot.
 */
package tacx.unified.logging;

import lormetra.rs.le.session.EventSink;

public interface LogManager {

    EventSink getEventSink();

    void setEventSink(EventSink eventSink);

    void log(String message);
    void logError(String message);

    void logHexString(String message);

    String getErrorLog();
    String getHexLog();
    String getLog();

}
