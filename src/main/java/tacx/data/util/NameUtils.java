/*
 * Names an untitled training as the segment type, then " at ", then the update time in the default
 * locale's short time format.
 */
package tacx.data.util;

import java.text.DateFormat;
import java.util.Date;

public class NameUtils {

    public static String generateNameForUntitledTraining(String segmentType, Date lastUpdated) {
        // Both arguments are checked before formatting, so a null fails with
        // IllegalArgumentException.
        if (segmentType == null) {
            throw new IllegalArgumentException("segmentType can not be null");
        }
        if (lastUpdated == null) {
            throw new IllegalArgumentException("date can not be null");
        }
        return segmentType + " at " + DateFormat.getTimeInstance(DateFormat.SHORT).format(lastUpdated);
    }
}
