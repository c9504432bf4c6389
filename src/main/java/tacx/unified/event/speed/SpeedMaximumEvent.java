/*
 * Maximum speed event; its single constructor hands the value to BaseEvent with
 * UnitType.SPEED_MAX.
 */
package tacx.unified.event.speed;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SpeedMaximumEvent extends BaseEvent {
    public SpeedMaximumEvent(double value) {
        super(value, UnitType.SPEED_MAX);
    }
}
