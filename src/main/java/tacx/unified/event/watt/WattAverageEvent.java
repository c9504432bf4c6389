/*
 * Average power event: the value is stored by BaseEvent with UnitType.WATT_AVG.
 */
package tacx.unified.event.watt;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class WattAverageEvent extends BaseEvent {

    public WattAverageEvent(double value) {
        super(value, UnitType.WATT_AVG);
    }
}
