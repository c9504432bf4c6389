/*
 * Reports a resistance value through BaseEvent, tagged with UnitType.RESISTANCE.
 */
package tacx.unified.event;

import tacx.unified.base.UnitType;

public class ResistanceChangedEvent extends BaseEvent {
    public ResistanceChangedEvent(double value) {
        super(value, UnitType.RESISTANCE);
    }
}
