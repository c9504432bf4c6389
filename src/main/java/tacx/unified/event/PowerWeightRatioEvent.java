/*
 * Event carrying a power-to-weight ratio, tagged with the POWER_WEIGHT_RATIO unit.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class PowerWeightRatioEvent extends BaseEvent {
    public PowerWeightRatioEvent(double value) {
        super(value, UnitType.POWER_WEIGHT_RATIO);
    }
}
