/*
 * Remaining distance event; the given value is stored by BaseEvent under UnitType.DISTANCE_TO_END.
 */
package tacx.unified.event.workout;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class DistanceToEndEvent extends BaseEvent {

    public DistanceToEndEvent(double value) {
        super(value, UnitType.DISTANCE_TO_END);
    }
}
