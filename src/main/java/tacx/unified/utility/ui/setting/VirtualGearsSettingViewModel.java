/*
 * Settings-list entry that summarises virtual gears. While started, it is the delegate of its own
 * VirtualGearsManager, points that manager at the first selected peripheral, and relays front and
 * cassette gear changes to the view as text summaries. Stopping clears both the delegate and the
 * peripheral, so the manager no longer refers to this view model or to a device. Selecting the
 * front or cassette row navigates to the detail screen for that gear type.
 */
package tacx.unified.utility.ui.setting;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.virtualgear.VirtualGearsManager;
import tacx.unified.utility.virtualgear.VirtualGearsManagerDelegate;
import tacx.unified.virtualgear.Gear;
import tacx.unified.virtualgear.GearType;

public class VirtualGearsSettingViewModel extends BaseDeviceSettingsViewModel<VirtualGearsSettingViewModelObservable, VirtualGearSettingViewModelNavigation>
        implements VirtualGearsManagerDelegate {
    private final PeripheralManager mPeripheralManager;
    /**
     * Each instance owns a private manager, so its delegate and peripheral are set only by this
     * class's onStart and onStop.
     */
    private final VirtualGearsManager mVirtualGearsManager = new VirtualGearsManager();

    public VirtualGearsSettingViewModel(VirtualGearsSettingViewModelObservable observable, VirtualGearSettingViewModelNavigation navigation, @Nonnull PeripheralManager peripheralManager) {
        super(observable, navigation);
        mPeripheralManager = peripheralManager;
    }

    /**
     * With no navigation, row selections do nothing because navigateToGearDetails checks for null.
     */
    public VirtualGearsSettingViewModel(VirtualGearsSettingViewModelObservable observable) {
        this(observable, null, InstanceManager.peripheralManager());
    }

    public VirtualGearsSettingViewModel(VirtualGearsSettingViewModelObservable observable, VirtualGearSettingViewModelNavigation navigation) {
        this(observable, navigation, InstanceManager.peripheralManager());
    }

    @Override
    public SettingGroup getType() {
        return SettingGroup.GEARS;
    }

    @Override
    protected void onStart() {
        // The delegate is set before the peripheral, so any change the manager reports while
        // handling updatePeripheral already has a receiver.
        mVirtualGearsManager.setDelegate(this);

        Peripheral firstSelectedPeripheral = mPeripheralManager.getFirstSelectedPeripheral();
        mVirtualGearsManager.updatePeripheral(firstSelectedPeripheral);
    }

    @Override
    protected void onStop() {
        // The delegate is cleared first and the peripheral is dropped second, which undoes onStart
        // in reverse order.
        mVirtualGearsManager.setDelegate(null);
        mVirtualGearsManager.updatePeripheral(null);
    }

    private void navigateToGearDetails(@Nonnull GearType gearType) {
        final VirtualGearSettingViewModelNavigation navigation = getNavigation();
        if (navigation != null) navigation.onVirtualGearsDetailOpened(gearType);
    }

    public void onFrontGearSelected() {
        navigateToGearDetails(GearType.FRONT);
    }

    public void onCassetteGearSelected() {
        navigateToGearDetails(GearType.CASSETTE);
    }

    @Override
    public void onFrontGearsChanged(Gear frontGear) {
        // The view may already be detached, and in that case the summary is discarded.
        final VirtualGearsSettingViewModelObservable viewModelObservable = getViewModelObservable();

        if (viewModelObservable != null) {
            viewModelObservable.onFrontGearsSummaryGenerated(frontGear.getSprocketShortSummary());
        }
    }

    @Override
    public void onCassetteGearsChanged(Gear cassetteGear) {
        final VirtualGearsSettingViewModelObservable viewModelObservable = getViewModelObservable();

        if (viewModelObservable != null) {
            // Cassette changes send both the sprocket short summary and the teeth configuration
            // summary, while front changes send only the short summary.
            viewModelObservable.onRearGearsSummaryGenerated(cassetteGear.getSprocketShortSummary(),cassetteGear.getTeethConfigurationSummary());
        }
    }

}
