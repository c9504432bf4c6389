/*
 * Keeps only the peripherals that are selected. It removes the rest from a copy through its
 * iterator, so the caller's list is untouched, order is kept and an empty input gives an empty
 * list.
 */
package tacx.unified.ui.peripherallist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tacx.unified.communication.peripherals.Peripheral;

public class PeripheralDashboardFilter implements PeripheralFilter {

  @Override
  public List<Peripheral> filter(final List<Peripheral> peripheralList) {
    final List<Peripheral> filteredList = new ArrayList<>(peripheralList);
    final Iterator<Peripheral> it = filteredList.iterator();
    while (it.hasNext()) {
      final Peripheral peripheral = it.next();
      if (!peripheral.isSelected()) {
        it.remove();
      }
    }
    return filteredList;
  }
}
