/*
 * Base for screens that show peripherals as a list of item view models kept in step with the
 * peripheral manager. Lifecycle calls start and stop the interactor. Each list the interactor
 * reports goes to the mapper, which rebuilds the items and tells the delegate.
 */
package tacx.unified.ui.peripherallist;

import java.util.List;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.base.BaseNavigationViewModel;

public abstract class BasePeripheralListViewModel<N extends BaseNavigation, D extends PeripheralListViewModelDelegate>
    extends BaseNavigationViewModel<N, D> implements PeripheralManagerInteractor.PeripheralManagerInteractorCallback {

  protected final PeripheralManagerInteractor mPeripheralManagerInteractor;
  protected final PeripheralMapper mPeripheralMapper;

  protected BasePeripheralListViewModel(N navigation, D delegate,
      PeripheralManagerInteractor peripheralManagerInteractor, PeripheralMapper peripheralMapper) {
    super(navigation, delegate);
    mPeripheralManagerInteractor = peripheralManagerInteractor;
    // The interactor keeps only a weak reference to this view model, so it stays registered only
    // while something else keeps the view model alive. Registering in the constructor means
    // callers need no separate wiring step.
    mPeripheralManagerInteractor.setPeripheralManagerInteractorCallback(this);
    mPeripheralMapper = peripheralMapper;
  }

  public List<PeripheralItemViewModel> getPeripheralItemViewList() {
    return mPeripheralMapper.getPeripheralItemViewList();
  }

  @Override
  protected void onStart() {
    mPeripheralManagerInteractor.start();
    mPeripheralManagerInteractor.startScanning();
  }

  @Override
  protected void onStop() {
    mPeripheralManagerInteractor.stop();
    mPeripheralManagerInteractor.stopScanning();
  }

  @Override public void peripheralListChanged(List<Peripheral> peripheralList) {
    mPeripheralMapper.mapPeripheralList(peripheralList);
  }
}
