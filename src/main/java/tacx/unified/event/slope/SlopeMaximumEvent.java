/*
 * Wraps a maximum slope value as a BaseEvent, tagged UnitType.SLOPE_MAX by its only constructor.
 */
package tacx.unified.event.slope;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SlopeMaximumEvent extends BaseEvent {
    public SlopeMaximumEvent(double value) {
        super(value, UnitType.SLOPE_MAX);
    }
}
