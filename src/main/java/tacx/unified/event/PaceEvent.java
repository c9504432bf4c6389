/*
 * Event carrying a pace value, tagged with the PACE unit for display.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class PaceEvent extends BaseEvent {
    public PaceEvent(double value) {
        super(value, UnitType.PACE);
    }
}
