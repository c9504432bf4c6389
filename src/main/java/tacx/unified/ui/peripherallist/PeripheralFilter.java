/*
 * Strategy that narrows a peripheral list before the mapper builds rows.
 */
package tacx.unified.ui.peripherallist;

import java.util.List;

import tacx.unified.communication.peripherals.Peripheral;

public interface PeripheralFilter {

  List<Peripheral> filter(List<Peripheral> peripheralList);
}
