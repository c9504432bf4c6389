/*
 * Carries a measured speed value, tagged UnitType.SPEED_MEASURED, to BaseEvent without altering
 * it.
 */
package tacx.unified.event.speed;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class SpeedMeasuredEvent extends BaseEvent {
    public SpeedMeasuredEvent(double value) {
        super(value, UnitType.SPEED_MEASURED );
    }
}
