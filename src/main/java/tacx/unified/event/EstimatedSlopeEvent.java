/*
 * Event carrying a slope estimate, tagged with the ESTIMATED_SLOPE unit for display.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class EstimatedSlopeEvent extends BaseEvent {
    public EstimatedSlopeEvent(double slope) {
        super(slope, UnitType.ESTIMATED_SLOPE);
    }
}
