/*
 * Hands a power value to BaseEvent under UnitType.WATT_AVG_30S, unchanged by this class.
 */
package tacx.unified.event.watt;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class WattAverage30SecondsEvent extends BaseEvent {

    public WattAverage30SecondsEvent(double value) {
        super(value, UnitType.WATT_AVG_30S);
    }
}
