/*
 * Plain power event: the value goes to BaseEvent tagged UnitType.WATT.
 */
package tacx.unified.event.watt;

import tacx.unified.base.UnitType;
import tacx.unified.event.BaseEvent;

public class WattEvent extends BaseEvent {
    public WattEvent(double value) {
        super(value, UnitType.WATT);
    }
}
