/*
 * Reports a three-second cadence average, tagged with UnitType.RPM_AVG_3S, through BaseEvent.
 */
package tacx.unified.event.rpm;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class RpmAverage3SecondsEvent extends BaseEvent {
    public RpmAverage3SecondsEvent(double value) {
        super(value, UnitType.RPM_AVG_3S);
    }
}
