/*
 * Wraps an average slope reading as a BaseEvent whose unit type is fixed to UnitType.SLOPE_AVG.
 */
package tacx.unified.event.slope;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SlopeAverageEvent extends BaseEvent {

    public SlopeAverageEvent(double value) {
        super(value, UnitType.SLOPE_AVG);
    }
}
