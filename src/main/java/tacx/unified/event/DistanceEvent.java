/*
 * Event carrying a distance in the DISTANCE unit plus a separate raw distance in meters. The
 * one-argument constructor sets the raw distance to 0.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class DistanceEvent extends BaseEvent {
    public DistanceEvent(double value) {
        this(value, 0);
    }

    public DistanceEvent(double value, double rawDistanceInMeter) {
        super(value, UnitType.DISTANCE);
        this.rawDistanceInMeter = rawDistanceInMeter;
    }

    public final double rawDistanceInMeter;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final DistanceEvent that = (DistanceEvent) o;

        // Compares only the raw distance and the value, both with ==. Training times and unit type
        // are ignored, and a NaN value never compares equal, even to itself.
        if (that.rawDistanceInMeter != this.rawDistanceInMeter) return false;
        return that.value == this.value;
    }
}
