/*
 * Event carrying elevation lost, tagged with the ELEVATION_LOSS unit for display.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class ElevationLossEvent extends BaseEvent {
    public ElevationLossEvent(double value) {
        super(value, UnitType.ELEVATION_LOSS);
    }
}
