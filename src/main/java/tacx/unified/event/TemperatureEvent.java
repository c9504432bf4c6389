/*
 * Reports a temperature value through BaseEvent, tagged with UnitType.TEMPERATURE.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class TemperatureEvent extends BaseEvent {
    public TemperatureEvent(double value) {
        super(value, UnitType.TEMPERATURE);
    }
}
