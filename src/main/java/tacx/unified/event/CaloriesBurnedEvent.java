/*
 * Event carrying calories burned, tagged with the CALORIES_BURNED unit so the base display helpers
 * format it.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class CaloriesBurnedEvent extends BaseEvent {
    public CaloriesBurnedEvent(double value) {
        super(value, UnitType.CALORIES_BURNED);
    }
}
