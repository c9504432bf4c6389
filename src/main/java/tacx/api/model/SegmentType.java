/*
 * Parses a '+'-joined list such as "HEART_RATE+POWER" into segment type constants, keeping input
 * order and duplicates.
 */
package tacx.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Segment types.
 */
public enum SegmentType {
    HEART_RATE, POWER, SLOPE;

    protected static final String REGEX_DEL = "\\+";

    /**
     * An unknown name, or an empty piece from "" or a leading '+', makes valueOf throw
     * IllegalArgumentException.
     */
    public static SegmentType[] from(final String concatenatedItems) {
        final String[] split = concatenatedItems.split(REGEX_DEL);

        final List<SegmentType> result = new ArrayList<>(split.length);

        for (final String it : split) {
            result.add(SegmentType.valueOf(it));
        }

        return result.toArray(new SegmentType[] {});
    }

}
