/*
 * Remaining-duration event tagged UnitType.DURATION_TO_END; getTime scales the stored value by
 * 1000.
 */
package tacx.unified.event.workout;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class TimeToEndEvent extends BaseEvent {

    public TimeToEndEvent(double value) {
        super(value, UnitType.DURATION_TO_END);
    }

    public double getTime() {
        // For example, a stored value of 2.5 yields 2500.0.
        return getValue() * 1000.0; // return milliseconds
    }

}
