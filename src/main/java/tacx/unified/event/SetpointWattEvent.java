/*
 * Reports a power setpoint through BaseEvent, tagged with UnitType.SETPOINT_WATT.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class SetpointWattEvent extends BaseEvent {
    public SetpointWattEvent(double value) {
        super(value, UnitType.SETPOINT_WATT);
    }
}
