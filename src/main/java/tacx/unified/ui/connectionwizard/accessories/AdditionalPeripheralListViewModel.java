/*
 * Peripheral list for the accessories step, behaving like the trainer list except that its mapper
 * uses AccessoriesFilter, so only heart-rate and speed-and-cadence peripherals are listed.
 */
package tacx.unified.ui.connectionwizard.accessories;

import tacx.unified.InstanceManager;
import tacx.unified.ui.connectionwizard.devicelist.PeripheralListViewModel;
import tacx.unified.ui.connectionwizard.devicelist.PeripheralListViewModelNavigation;
import tacx.unified.ui.peripherallist.PeripheralListViewModelDelegate;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.ui.peripherallist.PeripheralMapper;

public class AdditionalPeripheralListViewModel extends PeripheralListViewModel {

	public AdditionalPeripheralListViewModel(final PeripheralListViewModelDelegate viewModelObservable,
		final PeripheralListViewModelNavigation navigation) {
		// Each instance builds its own interactor from the shared InstanceManager services.
		super(viewModelObservable, navigation,
			new PeripheralManagerInteractor(InstanceManager.discoveryService(), InstanceManager.peripheralManager(),
				InstanceManager.threadManager()), new PeripheralMapper(viewModelObservable, new AccessoriesFilter()));
	}

	/**
	 * Stopping the screen halts the scan run by the inherited interactor.
	 */
	@Override protected void onStop() {
		mPeripheralManagerInteractor.stopScanning();
	}
}
