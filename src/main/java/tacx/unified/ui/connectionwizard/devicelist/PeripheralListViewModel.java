/*
 * List view model for the trainer step. By default it builds a PeripheralManagerInteractor from
 * InstanceManager services and a mapper filtered with TrainersFilter, which excludes heart-rate
 * and speed-and-cadence peripherals. Subclasses pass their own interactor and mapper through the
 * protected constructor to reuse the button handling.
 */
package tacx.unified.ui.connectionwizard.devicelist;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.peripherallist.BasePeripheralListViewModel;
import tacx.unified.ui.peripherallist.PeripheralListViewModelDelegate;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.ui.peripherallist.PeripheralMapper;

public class PeripheralListViewModel<N extends PeripheralListViewModelNavigation>
	extends BasePeripheralListViewModel<N, PeripheralListViewModelDelegate> {

	private Peripheral mSelectedSpeedCadenceSensor;

	public PeripheralListViewModel(final PeripheralListViewModelDelegate delegate, final N navigation) {
		this(delegate, navigation, new PeripheralManagerInteractor(InstanceManager.discoveryService(), InstanceManager.peripheralManager(),
			InstanceManager.threadManager()), new PeripheralMapper(delegate, new TrainersFilter()));
	}

	protected PeripheralListViewModel(final PeripheralListViewModelDelegate delegate, final N navigation,
		final PeripheralManagerInteractor peripheralManagerInteractor, final PeripheralMapper peripheralMapper) {
		super(navigation, delegate, peripheralManagerInteractor, peripheralMapper);
	}

	public void doNotSeeDevicePressed() {
		// The two button handlers only forward to navigation, which decides the screen change.
		getNavigation().onDoNotSeeDevicePressed();
	}

	public void purchaseDevicePressed() {
		getNavigation().onPurchaseDevicePressed();
	}

	public void restartScanning() {
		// Delegates to the interactor supplied at construction.
		mPeripheralManagerInteractor.restartScanning();
	}
}
