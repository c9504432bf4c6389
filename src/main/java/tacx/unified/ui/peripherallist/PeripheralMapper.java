/*
 * Keeps the row view models behind a peripheral list and reports changes to a delegate.
 * mapPeripheralList rebuilds every row from a filtered peripheral list. The other map methods find
 * one row by id, update it in place and report its position. A rebuild creates fresh items, so the
 * RSSI or event value set by the single-row methods is lost on the next rebuild.
 */
package tacx.unified.ui.peripherallist;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.RssiEvent;

public class PeripheralMapper {

  /**
   * Returned by getPositionPeripheral when no row has the peripheral's id.
   */
  private static final int NO_POSITION = -1;

  /**
   * Weak, so the mapper never keeps the delegate alive; updates are dropped while it is unset or
   * cleared.
   */
  private WeakReference<PeripheralListViewModelDelegate> mDelegate = new WeakReference<>(null);
  private final List<PeripheralItemViewModel> mPeripheralItemViewModelList = new ArrayList<>();
  private final PeripheralFilter mTrainerFilter;

  public PeripheralMapper(PeripheralFilter trainerFilter) {
    mDelegate = new WeakReference<>(null);
    mTrainerFilter = trainerFilter;
  }

  public PeripheralMapper(PeripheralListViewModelDelegate delegate, PeripheralFilter trainerFilter) {
    mDelegate = new WeakReference<>(delegate);
    mTrainerFilter = trainerFilter;
  }

  public void setDelegate(final PeripheralListViewModelDelegate delegate) {
    mDelegate = new WeakReference<>(delegate);
  }

  /**
   * Returns the live list, which later rebuilds clear and refill in place.
   */
  public List<PeripheralItemViewModel> getPeripheralItemViewList() {
    return mPeripheralItemViewModelList;
  }

  /**
   * Does nothing for a peripheral missing from the current list, for example one the filter
   * removed.
   */
  public void mapPeripheralItem(final Peripheral peripheral) {
    final int position = getPositionPeripheral(peripheral);
    if (position != NO_POSITION) {
      final PeripheralItemViewModel peripheralItemViewModel = mPeripheralItemViewModelList.get(position);
      peripheralItemViewModel.updateConnectionStatePeripheralItemState();
      final PeripheralListViewModelDelegate delegate = mDelegate.get();
      if (delegate != null) {
        delegate.peripheralItemDidChange(position, peripheralItemViewModel);
      }
    }
  }

  public void mapPeripheralConnectionFail(final Peripheral peripheral) {
    final int position = getPositionPeripheral(peripheral);
    if (position != NO_POSITION) {
      final PeripheralItemViewModel peripheralItemViewModel = mPeripheralItemViewModelList.get(position);
      // This state holds until the next updateConnectionStatePeripheralItemState call or rebuild.
      peripheralItemViewModel.setConnectionState(ConnectionState.CONNECTION_FAIL);

      final PeripheralListViewModelDelegate delegate = mDelegate.get();
      if (delegate != null) {
        delegate.peripheralItemDidChange(position, peripheralItemViewModel);
      }
    }
  }

  public void mapPeripheralWithUnitTypeValue(final Peripheral peripheral, final BaseEvent baseEvent) {
    final int position = getPositionPeripheral(peripheral);
    if (position != NO_POSITION) {
      final PeripheralItemViewModel peripheralItemViewModel = mPeripheralItemViewModelList.get(position);
      if (baseEvent instanceof RssiEvent) {
        peripheralItemViewModel.setRssi(((RssiEvent) baseEvent).getRssi());
      }

      final PeripheralItemViewModel.UnitType unitType = peripheralItemViewModel.getUnitType();

      // The value is taken only when the event's unit type matches the row's. For example, a
      // heart-rate row ignores an RPM event, yet the delegate is still told the row changed.
      if (PeripheralItemViewModelUtils.unitTypeCorrespondsToViewModelUnitType(baseEvent.getUnitType(), unitType)) {
        peripheralItemViewModel.setEventValue(baseEvent.displayValue());
      }

      final PeripheralListViewModelDelegate delegate = mDelegate.get();
      if (delegate != null) {
        delegate.peripheralItemDidChange(position, peripheralItemViewModel);
      }
    }
  }

  public void mapPeripheralList(final List<Peripheral> peripheralList) {
    // Clearing first makes each position equal the row's index in the filtered list, in its order.
    mPeripheralItemViewModelList.clear();

    for (Peripheral peripheral : mTrainerFilter.filter(peripheralList)) {
      mPeripheralItemViewModelList.add(new PeripheralItemViewModel(peripheral));
    }

    final PeripheralListViewModelDelegate delegate = mDelegate.get();
    if (delegate != null) {
      delegate.peripheralListDidChange(mPeripheralItemViewModelList);
    }
  }

  /**
   * Linear scan comparing ids; when ids repeat, the first matching row wins.
   */
  private int getPositionPeripheral(Peripheral peripheral) {
    int position;

    for (position = 0; position < mPeripheralItemViewModelList.size(); position++) {
      if (mPeripheralItemViewModelList.get(position).getId() == PeripheralItemViewModelUtils.getId(peripheral)) {
        return position;
      }
    }
    return NO_POSITION;
  }
}
