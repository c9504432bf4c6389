/*
 * Reports an average heart-rate value through BaseEvent, tagged with UnitType.HEARTRATE_AVG.
 */
package tacx.unified.event.hr;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class HrAverageEvent extends BaseEvent {
    public HrAverageEvent(double value) {
        super(value, UnitType.HEARTRATE_AVG);
    }
}
