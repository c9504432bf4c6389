/*
 * Base view model that tracks the first connected peripheral reported by the PeripheralManager and
 * tells subclasses when it changes, through onUpdateCurrentPeripheral. onStart refreshes the
 * peripheral with a forced notification, then registers this model as the interactor's callback
 * and starts it; onStop stops the interactor and unregisters. The list-change, item-change and
 * connection-failure callbacks all re-query the peripheral, while event-data callbacks are
 * ignored.
 */
package tacx.unified.utility.ui.base;

import java.util.List;

import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.base.BaseNavigationViewModel;
import tacx.unified.ui.base.BaseViewModelObservable;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;

public class UtilityBaseViewModel<N extends BaseNavigation, O extends BaseViewModelObservable> extends BaseNavigationViewModel<N, O> implements PeripheralManagerInteractor.PeripheralManagerInteractorCallback {

    protected final PeripheralManager mPeripheralManager;
    /**
     * Holds the latest result of getFirstConnectedPeripheral and keeps it after onStop; subclasses
     * read it directly.
     */
    protected Peripheral mPeripheral;
    private final PeripheralManagerInteractor mPeripheralManagerInteractor;

    protected UtilityBaseViewModel(N navigation, O observable, PeripheralManager peripheralManager, PeripheralManagerInteractor peripheralManagerInteractor) {
        super(navigation, observable);
        mPeripheralManager = peripheralManager;
        mPeripheralManagerInteractor = peripheralManagerInteractor;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Update current peripheral, always notifying even if it did not change.
        updateCurrentPeripheral(true);

        // The callback is registered before start and updateList, so any changes those calls
        // trigger reach this model.
        mPeripheralManagerInteractor.setPeripheralManagerInteractorCallback(this);
        mPeripheralManagerInteractor.start();
        mPeripheralManagerInteractor.updateList();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stop signing up for events
        mPeripheralManagerInteractor.stop();
        // The callback is cleared only after stop, so the interactor can still call back while it
        // is stopping.
        mPeripheralManagerInteractor.setPeripheralManagerInteractorCallback(null);
    }

    @Override
    public void peripheralItemChanged(Peripheral peripheral) {
        updateCurrentPeripheral();
    }

    @Override
    public void peripheralEventDataItemChanged(Peripheral peripheral, BaseEvent update) {

    }

    @Override
    public void peripheralItemConnectionFailed(Peripheral peripheral, int failureReason) {
        updateCurrentPeripheral();
    }

    @Override
    public void peripheralListChanged(List<Peripheral> peripherals) {
        updateCurrentPeripheral();
    }

    private void updateCurrentPeripheral() {
        updateCurrentPeripheral(false);
    }

    private void updateCurrentPeripheral(boolean force) {
        Peripheral lastPeripheral = mPeripheral;
        mPeripheral = mPeripheralManager.getFirstConnectedPeripheral();
        // The comparison is by reference, so returning a different instance for the same device
        // still notifies. If the manager returns null, a switch from a peripheral to null also
        // notifies, with newPeripheral null; force=true notifies even when nothing changed.
        if(force || lastPeripheral != mPeripheral) {
            onUpdateCurrentPeripheral(mPeripheral, lastPeripheral);
        }
    }

    /**
     * Does nothing by default; subclasses override it to react, receiving the new peripheral
     * before the old one.
     */
    protected void onUpdateCurrentPeripheral(Peripheral newPeripheral, Peripheral oldPeripheral) {}
}
