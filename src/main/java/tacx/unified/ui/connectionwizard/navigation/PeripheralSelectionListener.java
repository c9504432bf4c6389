package tacx.unified.ui.connectionwizard.navigation;

import tacx.unified.communication.peripherals.Peripheral;

/**
 * Listens to change in peripheral selection
 */
public interface PeripheralSelectionListener {

	/**
	 * Called on the main thread by PeripheralSelectionNotifier.
	 */
	void onPeripheralDisconnected(final Peripheral peripheral);

	void onPeripheralReady(final Peripheral peripheral);
}
