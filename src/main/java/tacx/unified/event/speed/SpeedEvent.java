/*
 * Speed event tagged UnitType.SPEED that also keeps a separate rawSpeedInMeter figure, which the
 * one-argument constructor sets to 0.
 */
package tacx.unified.event.speed;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SpeedEvent extends BaseEvent {

    public final double rawSpeedInMeter;

    public SpeedEvent(double value) {
        this(value, 0);
    }

    public SpeedEvent(double value, double rawSpeedInMeter) {
        super(value, UnitType.SPEED);
        this.rawSpeedInMeter = rawSpeedInMeter;
    }
}
