/*
 * Carries a raw signal-strength reading together with the peripheral that produced it. toString
 * puts the reading in front of the base text.
 */
package tacx.unified.event;

import tacx.unified.communication.peripherals.Peripheral;

/**
 * Event representing the signal strength (RSSI)
 */
public class RssiEvent extends BaseEvent {

    public final int rssi;

    public RssiEvent(int rssi, Peripheral peripheral) {
        this.rssi = rssi;
        // Sets the inherited peripheral field directly, because no value or unit is passed up to
        // BaseEvent.
        this.peripheral = peripheral;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public String toString() {
        return "rssi " + rssi + " " + super.toString();
    }
}
