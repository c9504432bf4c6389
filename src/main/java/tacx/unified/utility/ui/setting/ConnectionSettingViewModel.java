/*
 * Switches ANT speed and cadence on the selected trainer and shows the trainer's reported state in
 * the view. Writes go through the peripheral's accessor only when it is a TacxFECAccessor.
 * Reported states arrive through the onAntSpeedAndCadenceEnabled delegate callback, which forwards
 * them to the observable. The view model is added as delegate in onStart when a peripheral is
 * selected and removed in onStop.
 */
package tacx.unified.utility.ui.setting;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.TacxFECAccessor;
import tacx.unified.communication.peripherals.profiles.TacxPeripheralProfileDelegate;
import tacx.unified.ui.base.BaseNavigation;

public class ConnectionSettingViewModel
    extends BaseDeviceSettingsViewModel<ConnectionSettingViewModelObservable, BaseNavigation>
    implements TacxPeripheralProfileDelegate
{
    // region Member Variables
    private final PeripheralManager mPeripheralManager;
    // endregion

    // region Constructor
    public ConnectionSettingViewModel(final ConnectionSettingViewModelObservable observable)
    {
        this(observable, InstanceManager.peripheralManager());
    }

    public ConnectionSettingViewModel(final ConnectionSettingViewModelObservable observable,
                                      @Nonnull final PeripheralManager peripheralManager)
    {
        super(observable);

        mPeripheralManager = peripheralManager;
    }
    // endregion

    @Override
    public SettingGroup getType() {
        return SettingGroup.ANT_CONNECTION;
    }

    // region Set Data
    public void setANTConnection(final boolean isEnabled)
    {
        // With no selected peripheral the toggle is ignored.
        final Peripheral peripheral = mPeripheralManager.getFirstSelectedPeripheral();

        if(null != peripheral)
        {
            final Accessor accessor = peripheral.getAccessor();

            if(accessor instanceof TacxFECAccessor)
            {
                ((TacxFECAccessor)accessor).setSpeedAndCadenceEnabled(isEnabled);
            }

            // Any accessor obtained is released, whether or not it was a TacxFECAccessor.
            if(null != accessor)
                accessor.release();
        }
    }
    // endregion

    // region TacxPeripheralProfileDelegate Methods
    @Override
    public void onAntSpeedAndCadenceEnabled(final boolean enabled)
    {
        // Forwards the trainer's reported state, so the view reflects the device rather than the
        // requested value.
        final ConnectionSettingViewModelObservable observable = getViewModelObservable();

        if(null != observable)
        {
            observable.onANTConnectionToggled(enabled);
        }
    }
    // endregion

    // region LifeCycle Events
    @Override
    protected void onStart()
    {
        super.onStart();

        // Registration depends on a selected peripheral, but the delegate is added to
        // brakePeripheral(), and delegateUpdated is then called with it.
        if(null != mPeripheralManager.getFirstSelectedPeripheral())
        {
            mPeripheralManager.brakePeripheral().addDelegate(this);
            mPeripheralManager.brakePeripheral().delegateUpdated(this);
        }
    }

    @Override
    protected void onStop()
    {
        // Here the base stop runs before the delegate is removed from the selected peripheral.
        super.onStop();

        final Peripheral brakePeripheral = mPeripheralManager.getFirstSelectedPeripheral();

        if(null != brakePeripheral)
        {
            brakePeripheral.removeDelegate(this);
        }
    }
    // endregion
}
