/*
 * Receives full-list and single-row updates from PeripheralMapper; a position is the row's index
 * in the last delivered list.
 */
package tacx.unified.ui.peripherallist;

import java.util.List;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface PeripheralListViewModelDelegate extends BaseViewModelObservable {

  void peripheralItemDidChange(int position, PeripheralItemViewModel peripheralItemViewModel);

  void peripheralListDidChange(List<PeripheralItemViewModel> peripheralItemViewModelList);
}
