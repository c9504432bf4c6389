/*
 * Wraps a final isokinetic flag as a BaseEvent, relying on BaseEvent's no-argument constructor
 * instead of a value and unit type.
 */
package tacx.unified.event.workout;

import tacx.unified.event.BaseEvent;

public class PeripheraIsokineticEvent extends BaseEvent {

    private final boolean isokinetic;

    public boolean isIsokinetic() {
        return isokinetic;
    }

    public PeripheraIsokineticEvent(boolean isokinetic) {
        this.isokinetic = isokinetic;
    }
}
