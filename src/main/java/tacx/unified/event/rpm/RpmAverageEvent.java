/*
 * Reports an average cadence value through BaseEvent, tagged with UnitType.RPM_AVG.
 */
package tacx.unified.event.rpm;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class RpmAverageEvent extends BaseEvent {
    public RpmAverageEvent(double value) {
        super(value, UnitType.RPM_AVG);
    }
}
