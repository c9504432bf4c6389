/*
 * Event carrying elevation gained, tagged with the ELEVATION_GAIN unit for display.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class ElevationGainEvent extends BaseEvent {
    public ElevationGainEvent(double value) {
        super(value, UnitType.ELEVATION_GAIN);
    }
}
