/*
 * Resets the first connected peripheral to factory defaults when the user confirms; the peripheral
 * manager defaults to the shared InstanceManager one.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.InstanceManager;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.ui.base.BaseViewModel;

public class ConfirmResetViewModel
    extends BaseViewModel
{
    private final PeripheralManager mPeripheralManager;

    public ConfirmResetViewModel()
    {
        this(InstanceManager.peripheralManager());
    }

    public ConfirmResetViewModel(final PeripheralManager peripheralManager)
    {
        super();
        mPeripheralManager = peripheralManager;
    }

    // region Confirm Event
    public void onConfirmPressed()
    {
        // Nothing happens when no peripheral is connected or it gives no accessor. The accessor is
        // released right after the reset request.
        final Peripheral peripheral = mPeripheralManager.getFirstConnectedPeripheral();

        if(null != peripheral)
        {
            final Accessor accessor = peripheral.getAccessor();
            if(null != accessor)
            {
                accessor.resetToFactoryDefault();
                accessor.release();
            }
        }
    }

    // endregion
}
