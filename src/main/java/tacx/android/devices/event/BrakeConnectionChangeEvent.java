/*
 * Immutable bus event pairing a brake connection state with its peripheral. The peripheral may be
 * null, as the generator in FakeBluetooth sends.
 */
package tacx.android.devices.event;

import tacx.android.devices.data.ConnectionState;
import tacx.unified.communication.peripherals.Peripheral;

public class BrakeConnectionChangeEvent {

	public final ConnectionState state;
    public final Peripheral brakePeripheral;

    public BrakeConnectionChangeEvent(ConnectionState state, Peripheral brakePeripheral) {
        this.state = state;
        this.brakePeripheral = brakePeripheral;
    }
}
