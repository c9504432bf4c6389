/*
 * Passes the given number to BaseEvent unchanged with UnitType.SPEED_AVG_10S; no averaging happens
 * here.
 */
package tacx.unified.event.speed;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SpeedAverage10SecondsEvent extends BaseEvent {
    public SpeedAverage10SecondsEvent(double value) {
        super(value, UnitType.SPEED_AVG_10S);
    }
}
