package tacx.unified.event.hr;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

/**
 * Event representing the heart rate
 */
public class HrEvent extends BaseEvent {

    /**
     * Tags the value as UnitType.HEARTRATE.
     */
    public HrEvent(double value) {
        super(value, UnitType.HEARTRATE);
    }
}
