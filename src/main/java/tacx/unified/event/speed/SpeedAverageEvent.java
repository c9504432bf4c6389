/*
 * Overall speed average event: the given value goes to BaseEvent under UnitType.SPEED_AVG.
 */
package tacx.unified.event.speed;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SpeedAverageEvent extends BaseEvent {

    public SpeedAverageEvent(double value) {
        super(value, UnitType.SPEED_AVG);
    }
}
