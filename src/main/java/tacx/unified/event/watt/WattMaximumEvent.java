/*
 * Maximum power event whose value is passed to BaseEvent with UnitType.WATT_MAX.
 */
package tacx.unified.event.watt;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class WattMaximumEvent extends BaseEvent {

    public WattMaximumEvent(double value) {
        super(value, UnitType.WATT_MAX);
    }
}
