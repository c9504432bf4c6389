/*
 * Detail screen for a single gear type, either front or cassette. User actions go to a
 * VirtualGearsManager tagged with that gear type, and the manager reports changes back through the
 * delegate callbacks; only the callback that matches this gear type refreshes the view. A refresh
 * pushes the selected sprocket and teeth positions, each with flags for whether it can step one
 * down or up, and then updates the fixed list of SprocketViewModel children built at construction.
 * The manager gets the peripheral whenever onUpdateCurrentPeripheral fires, and holds this view
 * model as delegate only between start and stop.
 */
package tacx.unified.utility.ui.virtualgear;

import java.util.ArrayList;
import java.util.List;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.peripherallist.PeripheralManagerInteractor;
import tacx.unified.utility.ui.base.UtilityBaseViewModel;
import tacx.unified.utility.virtualgear.VirtualGearsManager;
import tacx.unified.utility.virtualgear.VirtualGearsManagerDelegate;
import tacx.unified.virtualgear.Gear;
import tacx.unified.virtualgear.GearTeeth;
import tacx.unified.virtualgear.GearType;
import tacx.unified.virtualgear.Sprocket;

public class VirtualGearsViewModel extends UtilityBaseViewModel<VirtualGearsViewModelNavigation, VirtualGearsViewModelObservable> implements VirtualGearsManagerDelegate {
    /**
     * Fixed per instance; every manager call and both delegate callbacks are keyed on it.
     */
    private final GearType mGearType;
    private final VirtualGearsManager mVirtualGearsManager;
    /**
     * Sized once from the gear type's sprocket count and never rebuilt; it is only updated in
     * place.
     */
    private final List<SprocketViewModel> mAvailableSprockets;

    public VirtualGearsViewModel(GearType gearType, VirtualGearsViewModelNavigation navigation, VirtualGearsViewModelObservable observable) {
        this(gearType, navigation, observable,
                InstanceManager.peripheralManager(),
                new PeripheralManagerInteractor(InstanceManager.discoveryService(), InstanceManager.peripheralManager(), InstanceManager.threadManager()),
                new VirtualGearsManager());
    }

    public VirtualGearsViewModel(GearType gearType,
                                 VirtualGearsViewModelNavigation navigation,
                                 VirtualGearsViewModelObservable observable,
                                 PeripheralManager peripheralManager,
                                 PeripheralManagerInteractor peripheralManagerInteractor,
                                 VirtualGearsManager virtualGearsManager) {
        super(navigation, observable, peripheralManager, peripheralManagerInteractor);
        mGearType = gearType;
        // Creation reads only mGearType, so it must come after that assignment.
        mAvailableSprockets = createAvailableSprockets();

        mVirtualGearsManager = virtualGearsManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the delegate is set here, gear changes reach this view model only after start.
        mVirtualGearsManager.setDelegate(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mVirtualGearsManager.setDelegate(null);
        // The peripheral is also detached, so the manager no longer holds it once the screen
        // stops.
        mVirtualGearsManager.updatePeripheral(null);
    }

    /**
     * Positions come from SprocketViewModel.onSelect, which passes its sprocket's own position.
     */
    public void onSelectSprocket(int position) {
        mVirtualGearsManager.onSelectSprocket(mGearType, position);
    }

    public void onSelectLeftSprocket() {
        mVirtualGearsManager.onSelectLeftSprocket(mGearType);
    }

    public void onSelectRightSprocket() {
        mVirtualGearsManager.onSelectRightSprocket(mGearType);
    }

    public boolean canNavigateToSprocketPosition(int position) {
        // Bounds check against the child list. With 3 sprockets, positions 0 to 2 pass, and -1 or
        // 3 fail.
        return position >= 0 && position < getAvailableSprockets().size();
    }

    public void onRaiseTeeth() {
        mVirtualGearsManager.onRaiseTeeth(mGearType);
    }

    public void onLowerTeeth() {
        mVirtualGearsManager.onLowerTeeth(mGearType);
    }

    /**
     * The percentage is forwarded as given, with no range check here.
     */
    public void onTeethChanged(int percentage) {
        mVirtualGearsManager.onTeethChanged(mGearType, percentage);
    }

    public boolean canNavigateToTeethPosition(int position) {
        // Teeth positions are checked against the manager's available-teeth list for this gear
        // type.
        return position >= 0 && position < getAvailableTeeth().size();
    }

    private void updateGearsView(List<Sprocket> sprockets) {
        VirtualGearsViewModelObservable observable = getViewModelObservable();
        // Without an observer nothing is refreshed, not even the sprocket children.
        if (observable == null) return;

        {
            int selectedSprocketPosition = mVirtualGearsManager.getSelectedSprocketPosition(mGearType);

            observable.onSelectedSprocketPositionChanged(selectedSprocketPosition);
            // Example: at position 0, canLower checks -1 and is false. With 3 sprockets at
            // position 2, canRaise checks 3 and is false.
            observable.onCanLowerSprocketPosition(canNavigateToSprocketPosition(selectedSprocketPosition - 1));
            observable.onCanRaiseSprocketPosition(canNavigateToSprocketPosition(selectedSprocketPosition + 1));
        }

        {
            int selectedTeethPosition = mVirtualGearsManager.getSelectedTeethPosition(mGearType);

            observable.onSelectedTeethPositionChanged(selectedTeethPosition);
            observable.onCanLowerTeethPosition(canNavigateToTeethPosition(selectedTeethPosition - 1));
            observable.onCanRaiseTeethPosition(canNavigateToTeethPosition(selectedTeethPosition + 1));
        }

        // The loop is bounded by both lists, so when the gear's sprocket count differs from the
        // children only the overlapping positions are updated.
        for (int i = 0; i < mAvailableSprockets.size() && i < sprockets.size(); i++) {
            final SprocketViewModel sprocketModel = mAvailableSprockets.get(i);
            // update skips unchanged teeth, so only sprockets whose teeth changed notify their
            // views.
            sprocketModel.update((sprockets.get(i).getTeeth()));
        }
    }

    public List<GearTeeth> getAvailableTeeth() {
        return mVirtualGearsManager.getAvailableTeeth(mGearType);
    }

    private List<SprocketViewModel> createAvailableSprockets() {
        List<SprocketViewModel> sprockets = new ArrayList<>();

        for (int i = 0; i < mGearType.getNumberOfSprockets(); i++) {
            // Each child starts at the gear type's minimum teeth until the first gear change
            // overwrites it.
            final Sprocket sprocket = new Sprocket(i, new GearTeeth(getMinTeeth(), false));
            sprockets.add(new SprocketViewModel(this, sprocket));
        }

        return sprockets;
    }

    public int getMinTeeth() {
        return mGearType.getMinTeeth();
    }

    public int getMaxTeeth() {
        return mGearType.getMaxTeeth();
    }

    public List<SprocketViewModel> getAvailableSprockets() {
        return mAvailableSprockets;
    }

    @Override
    protected void onUpdateCurrentPeripheral(Peripheral newPeripheral, Peripheral oldPeripheral) {
        super.onUpdateCurrentPeripheral(newPeripheral, oldPeripheral);

        // After the base class handling, the new peripheral is passed on to the manager.
        mVirtualGearsManager.updatePeripheral(newPeripheral);
    }

    @Override
    public void onFrontGearsChanged(Gear newGear) {
        // Both gear callbacks reach every instance; front changes are ignored unless this screen
        // shows the front gear.
        if (mGearType != GearType.FRONT) return;

        updateGearsView(newGear.getSprockets());
    }

    @Override
    public void onCassetteGearsChanged(Gear newGear) {
        // Same filter for the cassette, so a screen reacts to one gear type only.
        if (mGearType != GearType.CASSETTE) return;

        updateGearsView(newGear.getSprockets());
    }

    public void onClose() {
        VirtualGearsViewModelNavigation navigation = getNavigation();
        // If navigation is absent, onClose does nothing.
        if (navigation != null) navigation.close();
    }

}
