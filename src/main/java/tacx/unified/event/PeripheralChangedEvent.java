/*
 * Event naming a peripheral that changed. It stores the peripheral in the inherited field and sets
 * no value.
 */
package tacx.unified.event;

import tacx.unified.communication.peripherals.Peripheral;

public class PeripheralChangedEvent extends BaseEvent {
    public PeripheralChangedEvent(Peripheral value) {
        peripheral = value;
    }
}
