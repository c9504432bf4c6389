/*
 * Immutable pair of an enable flag and an integer training setpoint, stored without range checks
 * and without a BaseEvent value or unit type.
 */
package tacx.unified.event.workout;

import tacx.unified.event.BaseEvent;

public class PeripheralTrainingSetpointEvent extends BaseEvent {

    private final boolean enable;

    private final int setpoint;

    public boolean isEnable() {
        return enable;
    }

    public int getSetpoint() {
        return setpoint;
    }

    public PeripheralTrainingSetpointEvent(boolean enable, int setpoint) {
        this.enable = enable;
        this.setpoint = setpoint;
    }
}
