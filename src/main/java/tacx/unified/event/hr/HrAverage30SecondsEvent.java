/*
 * Reports a thirty-second heart-rate average, tagged with UnitType.HEARTRATE_AVG_30S, through
 * BaseEvent.
 */
package tacx.unified.event.hr;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class HrAverage30SecondsEvent extends BaseEvent {
    public HrAverage30SecondsEvent(double value) {
        super(value, UnitType.HEARTRATE_AVG_30S);
    }
}
