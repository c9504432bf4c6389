/*
 * Reports a three-second heart-rate average, tagged with UnitType.HEARTRATE_AVG_3S, through
 * BaseEvent.
 */
package tacx.unified.event.hr;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class HrAverage3SecondsEvent extends BaseEvent {
    public HrAverage3SecondsEvent(double value) {
        super(value, UnitType.HEARTRATE_AVG_3S);
    }
}
