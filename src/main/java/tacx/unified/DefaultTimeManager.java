package tacx.unified;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The DefaultTimeManager provides the current time in UTC
 */
public class DefaultTimeManager implements TimeManager {

    @Override
    public Calendar getTime() {
        // Each call returns a new Calendar set to now in UTC, independent of the device time zone.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
