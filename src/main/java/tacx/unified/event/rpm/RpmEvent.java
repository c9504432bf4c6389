package tacx.unified.event.rpm;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

/**
 * Event representing the number of revolutions per minute (RPM)
 */
public class RpmEvent extends BaseEvent {

    /**
     * Tags the value as UnitType.RPM.
     */
    public RpmEvent(double value) {
        super(value, UnitType.RPM);
    }
}
