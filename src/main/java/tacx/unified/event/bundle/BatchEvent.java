/*
 * Holds several UnitType readings in one event, filled in by BatchEventBuilder and read back by
 * type.
 */
package tacx.unified.event.bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

/**
 * Encapsulates multiple UnitTypes and their values in a single Event
 */
public class BatchEvent extends BaseEvent {

    private final Map<UnitType, Double> mValues = new HashMap<>();

    /**
     * Copies the builder's entries, so later appends to that builder do not change an event that
     * was already built.
     */
    BatchEvent(Map<UnitType, Double> values) {
        mValues.putAll(values);
    }

    public double getValue(UnitType type) {
        // A missing type returns 0.0, which looks the same as a stored zero; use containsKey to
        // tell them apart.
        if (!mValues.containsKey(type)) {
            return 0.0;
        }
        return mValues.get(type);
    }

    public boolean containsKey(UnitType type) {
        return mValues.containsKey(type);
    }

    public Set<UnitType> keySet() {
        // Returns the map's live key view, not a copy.
        return mValues.keySet();
    }
}
