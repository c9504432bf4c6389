/*
 * Reports a ten-second heart-rate average, tagged with UnitType.HEARTRATE_AVG_10S, through
 * BaseEvent.
 */
package tacx.unified.event.hr;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class HrAverage10SecondsEvent extends BaseEvent {
    public HrAverage10SecondsEvent(double value) {
        super(value, UnitType.HEARTRATE_AVG_10S);
    }
}
