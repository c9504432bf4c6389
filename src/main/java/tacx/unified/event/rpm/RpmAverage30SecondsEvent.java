/*
 * Reports a thirty-second cadence average, tagged with UnitType.RPM_AVG_30S, through BaseEvent.
 */
package tacx.unified.event.rpm;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class RpmAverage30SecondsEvent extends BaseEvent {
    public RpmAverage30SecondsEvent(double value) {
        super(value, UnitType.RPM_AVG_30S);
    }
}
