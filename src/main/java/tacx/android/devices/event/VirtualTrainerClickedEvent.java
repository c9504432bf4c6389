/*
 * Immutable event pairing a peripheral with a raw Class value. The class is stored exactly as
 * given, with no type check.
 */
package tacx.android.devices.event;

import tacx.unified.communication.peripherals.Peripheral;

public class VirtualTrainerClickedEvent {

	public final Peripheral peripheral;
	public final Class virtualTrainer;

	public VirtualTrainerClickedEvent(Peripheral peripheral, Class virtualTrainer) {
		this.peripheral = peripheral;
		this.virtualTrainer = virtualTrainer;
	}

}
