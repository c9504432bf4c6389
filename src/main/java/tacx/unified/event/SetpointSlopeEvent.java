/*
 * Reports a slope setpoint tagged with UnitType.SETPOINT_SLOPE, along with a separate slope
 * modifier.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class SetpointSlopeEvent extends BaseEvent {

	/**
	 * Stored next to the base value without being applied to it.
	 */
	private final double slopeModifier;
	
	public SetpointSlopeEvent(double value, double slopeModifier) {
		super(value, UnitType.SETPOINT_SLOPE);
		this.slopeModifier = slopeModifier;
	}

	public double getSlopeModifier() {
		return slopeModifier;
	}
}
