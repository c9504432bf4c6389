/*
 * Power value event tagged UnitType.WATT_AVG_3S through its only constructor, with no conversion.
 */
package tacx.unified.event.watt;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class WattAverage3SecondsEvent extends BaseEvent {
    public WattAverage3SecondsEvent(double value) {
        super(value, UnitType.WATT_AVG_3S);
    }
}
