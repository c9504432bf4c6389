/*
 * Event carrying an elevation, tagged with the ELEVATION unit for display.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class ElevationEvent extends BaseEvent {
    public ElevationEvent(double value) {
        super(value, UnitType.ELEVATION);
    }
}
