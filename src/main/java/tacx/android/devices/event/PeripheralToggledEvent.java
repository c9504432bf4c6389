package tacx.android.devices.event;

import tacx.unified.communication.peripherals.Peripheral;

/**
 * Event to indicate a peripheral got toggled active / inactive
 */
public class PeripheralToggledEvent {
    /**
     * Peripheral whose active state was switched.
     */
    public final Peripheral peripheral;

    public PeripheralToggledEvent(Peripheral peripheral) {
        this.peripheral = peripheral;
    }
}
