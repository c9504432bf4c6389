/*
 * Keeps only heart-rate and speed-and-cadence peripherals for the accessories list, the complement
 * of TrainersFilter.
 */
package tacx.unified.ui.connectionwizard.accessories;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tacx.unified.communication.peripherals.HrPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.peripherallist.PeripheralFilter;
import tacx.unified.ui.peripherallist.PeripheralItemViewModelUtils;

public class AccessoriesFilter implements PeripheralFilter {

	@Override public List<Peripheral> filter(final List<Peripheral> peripherals) {
		// Works on a copy so the caller's list is untouched; an empty input yields an empty list.
		List<Peripheral> filteredPeripherals = new ArrayList<>(peripherals);
		Iterator<Peripheral> iterator = filteredPeripherals.iterator();
		while (iterator.hasNext()) {
			Peripheral peripheral = iterator.next();
			boolean isHRM = peripheral instanceof HrPeripheral;
			boolean isSC = PeripheralItemViewModelUtils.isSpeedAndCadence(peripheral);
			// A peripheral matching either test survives.
			if (!isSC && !isHRM) {
				iterator.remove();
			}
		}

		return filteredPeripherals;
	}
}
