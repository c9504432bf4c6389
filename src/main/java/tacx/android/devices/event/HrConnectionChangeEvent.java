/*
 * Immutable event holding a connection state and the peripheral it concerns, both set once in the
 * constructor and never changed.
 */
package tacx.android.devices.event;

import tacx.android.devices.data.ConnectionState;
import tacx.unified.communication.peripherals.Peripheral;

public class HrConnectionChangeEvent {

    public final ConnectionState state;
    public final Peripheral peripheral;

    public HrConnectionChangeEvent(ConnectionState state, Peripheral peripheral) {
        this.state = state;
        this.peripheral = peripheral;
    }
}
