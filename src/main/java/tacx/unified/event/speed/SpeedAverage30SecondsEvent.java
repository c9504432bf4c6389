/*
 * Tags a caller-supplied speed value with UnitType.SPEED_AVG_30S; the number is stored exactly as
 * given.
 */
package tacx.unified.event.speed;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SpeedAverage30SecondsEvent extends BaseEvent {
    public SpeedAverage30SecondsEvent(double value) {
        super(value, UnitType.SPEED_AVG_30S);
    }
}
