/*
 * Edits the default rider and bike weights and the display measurement unit for the brake
 * peripheral. Each weight is kept as a double and as a TextInputItem for the view. Values set by
 * the user through the items mark a change, while values the peripheral reports through delegate
 * callbacks clear it. The update button is enabled only while a user change is pending and neither
 * item shows an error. Pressing it writes both weights through a TacxFECAccessor; changing the
 * unit saves it to settings, sends it to a NeoBike accessor and rebuilds both items.
 */
package tacx.unified.utility.ui.setting;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.NeoBikeFECAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.TacxFECAccessor;
import tacx.unified.communication.peripherals.profiles.NeoBikeSpecificProfileDelegate;
import tacx.unified.communication.peripherals.profiles.TacxPeripheralProfileDelegate;
import tacx.unified.settings.BasicSettingsManager;
import tacx.unified.settings.ResourceManager;
import tacx.unified.settings.SettingsFields;
import tacx.unified.settings.Unit;
import tacx.unified.settings.UnitInfo;
import tacx.unified.settings.UnitSettingManager;
import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.base.TextInputItem;

public class DefaultsSettingViewModel
        extends BaseDeviceSettingsViewModel<DefaultsSettingViewModelObservable, BaseNavigation>
        implements NeoBikeSpecificProfileDelegate, TacxPeripheralProfileDelegate
{
    private final ResourceManager mResourceManager;
    private final BasicSettingsManager mBasicSettingsManager;
    private final PeripheralManager mPeripheralManager;
    private final UnitSettingManager mUnitSettingsManager;
    /**
     * View items for the weights; replaced on each unit change, so the view must use the instance
     * most recently passed to it.
     */
    private TextInputItem mBodyWeight;
    private TextInputItem mBikeWeight;
    /**
     * Raw weight values; both start at 0.0 until a user or peripheral value arrives.
     */
    private double mBodyWeightValue;
    private double mBikeWeightValue;
    private Unit mUnit;
    /**
     * True only when the latest accepted weight change came from the user; peripheral values and a
     * successful update set it false.
     */
    private boolean changed = false;

    public DefaultsSettingViewModel(@Nonnull final DefaultsSettingViewModelObservable observable,
                                    @Nonnull final PeripheralManager peripheralManager,
                                    @Nonnull final ResourceManager resourceManager,
                                    @Nonnull final BasicSettingsManager basicSettingsManager,
                                    @Nonnull final UnitSettingManager unitSettingsManager)
    {
        super(observable);

        mResourceManager = resourceManager;
        mBasicSettingsManager = basicSettingsManager;
        mPeripheralManager = peripheralManager;
        mUnitSettingsManager = unitSettingsManager;

        // Built before any value is known, so both items start at 0.0; canUpdateWeight relies on
        // them being non-null.
        mBodyWeight = createBodyWeightItem();
        mBikeWeight = createBikeWeightItem();
    }

    public DefaultsSettingViewModel(@Nonnull final DefaultsSettingViewModelObservable observable)
    {
        this(observable,
             InstanceManager.peripheralManager(),
             InstanceManager.resourceManager(),
             InstanceManager.settingsManager().getBasicSettingsManager(),
             InstanceManager.unitSettingManager());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Registers for peripheral callbacks such as weight and unit changes while started, then
        // calls delegateUpdated with this view model.
        if(null != mPeripheralManager.brakePeripheral())
        {
            mPeripheralManager.brakePeripheral().addDelegate(this);
            mPeripheralManager.brakePeripheral().delegateUpdated(this);
        }

        // Pushes the full screen state on every start: unit list, both items, current unit and
        // button state.
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        if(null != observable)
        {
            observable.onSupportedUnitChanged(Unit.getUnits());
            observable.onBodyWeightChanged(mBodyWeight);
            observable.onBikeWeightChanged(mBikeWeight);
            observable.onMeasurementUnitChanged(mUnitSettingsManager.getCurrentUnit());
            observable.onUpdateButtonEnabled(canUpdateWeight());
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        final Peripheral peripheral = mPeripheralManager.brakePeripheral();

        if(null != peripheral)
        {
            peripheral.removeDelegate(this);
        }
    }

    @Override
    public SettingGroup getType() {
        return SettingGroup.DEFAULTS;
    }

    // region METHODS FOR MEASUREMENT UNITS
    private TextInputItem createBodyWeightItem()
    {
        // The item writes user input through setBodyWeight; its error callback ignores the message
        // and just re-sends the item and button state.
        return new TextInputItem(mResourceManager.getStringByKey("profile_settings_item_body_weight"),
                                 true,
                                 getBodyWeight(),
                                 this::setBodyWeight,
                                 error -> this.updateBodyWeightError(error),
                                 mResourceManager,
                                 UnitInfo.infoForUnitType(UnitType.SETTING_BODY_WEIGHT));
    }

    private TextInputItem createBikeWeightItem()
    {
        return new TextInputItem(mResourceManager.getStringByKey("profile_settings_item_bike_weight"),
                                 true,
                                 getBikeWeight(),
                                 this::setBikeWeight,
                                 error -> this.updateBikeWeightError(error),
                                 mResourceManager,
                                 UnitInfo.infoForUnitType(UnitType.SETTING_BIKE_WEIGHT));
    }

    @Override
    public void onMeasurementUnitChanged(Unit unit)
    {
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        // Equal units are ignored; the first call always passes because mUnit starts null.
        if(!unit.equals(mUnit))
        {
            mUnit = unit;

            // The items are rebuilt only when an observable is attached; without one, only mUnit
            // changes.
            if(null != observable)
            {
                observable.onMeasurementUnitChanged(unit);

                mBodyWeight = createBodyWeightItem();
                mBikeWeight = createBikeWeightItem();

                observable.onBodyWeightChanged(mBodyWeight);
                observable.onBikeWeightChanged(mBikeWeight);
            }
        }
    }

    public void setMeasurementsUnits(@Nonnull final Unit unit)
    {
        // The unit is saved first and is saved even when no peripheral or NeoBike accessor exists.
        mBasicSettingsManager.putString(SettingsFields.MEASUREMENT_UNITS_FOR_DISPLAY.getName(), unit.getName());

        final Peripheral peripheral = mPeripheralManager.brakePeripheral();

        if(null != peripheral)
        {
            final Accessor accessor = peripheral.getAccessor();

            if(accessor instanceof NeoBikeFECAccessor)
            {
                ((NeoBikeFECAccessor)accessor).setMeasurementUnits(unit);
            }
            if(null != accessor)
                accessor.release();
        }

        // Refreshes the view locally as well; a repeated value is filtered by the equality check.
        onMeasurementUnitChanged(unit);
    }

    /**
     * Re-sends the same item so the view can redraw its error, then recomputes the button state.
     */
    private void updateBodyWeightError(final String errorMessage)
    {
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        if(null != observable)
        {
            observable.onBodyWeightChanged(mBodyWeight);
        }
        notifyButtonEnabled();
    }

    private void updateBikeWeightError(final String errorMessage)
    {
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        if(null != observable)
        {
            observable.onBikeWeightChanged(mBikeWeight);
        }
        notifyButtonEnabled();
    }

    private double getBodyWeight(){
        return mBodyWeightValue;
    }

    /**
     * User path: passes true so a differing value marks a pending update.
     */
    void setBodyWeight(final double weight) {
        onDefaultFTMSBodyWeightChanged(weight, true);
    }

    private double getBikeWeight(){
        return mBikeWeightValue;
    }

    void setBikeWeight(final double weight) {
        onDefaultFTMSBikeWeightChanged(weight, true);
    }

    @Override
    public void onDefaultFTMSBodyWeightChanged(final double bodyWeight)
    {
        // Peripheral path: a value reported by the device clears the pending flag.
        onDefaultFTMSBodyWeightChanged(bodyWeight, false);
    }

    private void onDefaultFTMSBodyWeightChanged(final double bodyWeight, boolean changed)
    {
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        // Exact comparison: an equal value does nothing, not even to the flag. For example, the
        // user sets 75.0 over 70.0 (changed becomes true); the device then reports 75.0, which is
        // skipped, so changed stays true.
        if(mBodyWeightValue != bodyWeight)
        {
            // The flag is overwritten, not combined: a user body edit followed by a different bike
            // value from the device leaves changed false.
            this.changed = changed;

            mBodyWeightValue = bodyWeight;

            if(mBodyWeight != null) {
                mBodyWeight.update(bodyWeight);
            }

            if(null != observable)
            {
                observable.onBodyWeightChanged(mBodyWeight);
                observable.onUpdateButtonEnabled(canUpdateWeight());
            }
        }
    }

    @Override
    public void onDefaultFTMSBikeWeightChanged(final double bikeWeight)
    {
        onDefaultFTMSBikeWeightChanged(bikeWeight, false);
    }

    private void onDefaultFTMSBikeWeightChanged(final double bikeWeight, boolean changed)
    {
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        if(mBikeWeightValue != bikeWeight)
        {
            mBikeWeightValue = bikeWeight;
            this.changed = changed;
            if(mBikeWeight != null) {
                mBikeWeight.update(bikeWeight);
            }

            if(null != observable)
            {
                observable.onBikeWeightChanged(mBikeWeight);
                observable.onUpdateButtonEnabled(canUpdateWeight());
            }
        }
    }

    /**
     * Both items must exist; they are assigned in the constructor and only ever replaced.
     */
    private boolean canUpdateWeight() {
        return changed &&
                !mBikeWeight.hasError() &&
                !mBodyWeight.hasError();
    }

    public void onUpdatedPressed()
    {
        // Guards against presses while the button should be disabled.
        if(!canUpdateWeight())
            return;

        final Peripheral peripheral = mPeripheralManager.brakePeripheral();

        if(null != peripheral)
        {
            final Accessor accessor = peripheral.getAccessor();

            if(accessor instanceof TacxFECAccessor)
            {
                ((TacxFECAccessor)accessor).setDefaultFTMSWeightChanged(mBodyWeightValue, mBikeWeightValue);
                // The pending flag clears only when the weights were actually sent; with another
                // accessor type, the button stays enabled.
                changed = false;
                notifyButtonEnabled();
            }
            // Any accessor obtained is released, whether or not the weights were sent.
            if(null != accessor)
                accessor.release();
        }
    }

    /**
     * Recomputes the button state from the flag and both items' errors.
     */
    private void notifyButtonEnabled() {
        final DefaultsSettingViewModelObservable observable = getViewModelObservable();
        if(null != observable)
        {
            observable.onUpdateButtonEnabled(canUpdateWeight());
        }
    }
    // endregion

}
