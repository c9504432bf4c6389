/*
 * Routes the app at startup. On start it scans all peripherals, demo ones included, for a trainer
 * that is ready. It opens the root screen if it finds one and the connection screen otherwise.
 */
package tacx.unified.utility.ui.startup;

import java.util.List;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.base.BaseNavigationViewModel;
import tacx.unified.ui.base.BaseViewModelObservable;
import tacx.unified.ui.connectionwizard.devicelist.TrainersFilter;

public class UtilityStartupViewModel extends BaseNavigationViewModel<UtilityStartupViewModelNavigation, BaseViewModelObservable> {
    private final PeripheralManager mPeripheralManager;

    public UtilityStartupViewModel(UtilityStartupViewModelNavigation navigation) {
        this(navigation, InstanceManager.peripheralManager());
    }

    /**
     * Package-private, so a different PeripheralManager can be supplied from code in the same
     * package.
     */
    UtilityStartupViewModel(UtilityStartupViewModelNavigation navigation, PeripheralManager mPeripheralManager) {
        super(navigation);
        this.mPeripheralManager = mPeripheralManager;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // getNavigation is dereferenced without a check, so navigation must be non-null by the
        // time the view model starts.
        if (getReadyPeripheralIfExists() == null)
            getNavigation().openConnection();
        else
            getNavigation().openRoot();
    }

    private Peripheral getReadyPeripheralIfExists() {
        List<Peripheral> peripherals = mPeripheralManager.getAllPeripheralsAndDemo();
        // Only peripherals that pass TrainersFilter count. The first ready one in list order is
        // returned, and an empty or all-unready list yields null.
        List<Peripheral> trainerPeripherals = new TrainersFilter().filter(peripherals);
        for (Peripheral peripheral : trainerPeripherals) {
            if (peripheral.isReady())
                return peripheral;
        }
        return null;
    }
}
