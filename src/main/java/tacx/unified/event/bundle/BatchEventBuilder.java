package tacx.unified.event.bundle;

import java.util.HashMap;
import java.util.Map;

import tacx.unified.base.UnitType;

/**
 * Builder class for {@link BatchEvent}
 */
public class BatchEventBuilder {

    /**
     * Appending the same UnitType twice keeps only the last value.
     */
    private final Map<UnitType, Double> mValues = new HashMap<>();

    /**
     * Append a UnitType and value to the Batch Event
     *
     * @param type  The UnitType being reported
     * @param value The value of this UnitType
     * @return The current {@link BatchEventBuilder} instance
     */
    public BatchEventBuilder append(UnitType type, double value) {
        mValues.put(type, value);
        return this;
    }

    /**
     * Builds the {@link BatchEvent}
     *
     * @return The {@link BatchEvent}
     */
    public BatchEvent build() {
        // The builder can be reused, and later events will include every value appended so far.
        return new BatchEvent(mValues);
    }
}
