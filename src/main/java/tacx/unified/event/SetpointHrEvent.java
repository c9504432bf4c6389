/*
 * Reports a heart-rate setpoint through BaseEvent, tagged with UnitType.SETPOINT_HEARTRATE.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class SetpointHrEvent extends BaseEvent {
    public SetpointHrEvent(double value) {
        super(value, UnitType.SETPOINT_HEARTRATE);
    }
}
