/*
 * Reports a ten-second cadence average, tagged with UnitType.RPM_AVG_10S, through BaseEvent.
 */
package tacx.unified.event.rpm;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class RpmAverage10SecondsEvent extends BaseEvent {
    public RpmAverage10SecondsEvent(double value) {
        super(value, UnitType.RPM_AVG_10S);
    }
}
