/*
 * Reports a maximum cadence value through BaseEvent, tagged with UnitType.RPM_MAX.
 */
package tacx.unified.event.rpm;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class RpmMaximumEvent extends BaseEvent {
    public RpmMaximumEvent(double value) {
        super(value, UnitType.RPM_MAX);
    }
}
