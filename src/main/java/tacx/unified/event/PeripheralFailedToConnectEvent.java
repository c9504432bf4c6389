/*
 * Event reporting that a peripheral failed to connect, together with how many connection tries
 * were made. The peripheral goes into the inherited field, so getPeripheral returns it.
 */
package tacx.unified.event;

import tacx.unified.communication.peripherals.Peripheral;

public class PeripheralFailedToConnectEvent extends BaseEvent {

    final int connectionTries;

    public int getConnectionTries() {
        return connectionTries;
    }

    public PeripheralFailedToConnectEvent(final Peripheral peripheral, final int connectionTries) {
        this.peripheral = peripheral;
        this.connectionTries = connectionTries;
    }
}
