/*
 * Immutable log entry that keeps the raw time and formats it only when turned into text.
 */
package tacx.unified.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log line with the time it was logged, in milliseconds since the epoch.
 */
public class LogMessage {

    private final long time;
    private final String message;

    public LogMessage(long time, String message) {
        this.time = time;
        this.message = message;
    }

    /**
     * The local date and time to the millisecond, then the message, e.g.
     * "2024-05-01 13:45:12.345 connected".
     */
    @Override
    public String toString() {
        // A new formatter on each call shares no state between threads, because SimpleDateFormat
        // is not thread-safe. The default time zone applies, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time)) + " " + message;
    }
}
