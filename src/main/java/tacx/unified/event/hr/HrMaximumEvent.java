/*
 * Reports a maximum heart-rate value through BaseEvent, tagged with UnitType.HEARTRATE_MAX.
 */
package tacx.unified.event.hr;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class HrMaximumEvent extends BaseEvent {
    public HrMaximumEvent(double value) {
        super(value, UnitType.HEARTRATE_MAX);
    }
}
