/*
 * Action that opens the link for the error icon currently selected in the brake peripheral's error
 * logger, the same selection that SelectIcon stores.
 */
package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;

public class OpenLink extends GeneralAct {

    @Override
    public void act() {
        Peripheral peripheral = InstanceManager.peripheralManager().brakePeripheral();

        // Without a PeripheralImpl brake peripheral there is no error logger to ask, so nothing
        // happens.
        if (peripheral instanceof PeripheralImpl) {
            PeripheralImpl peripheralImpl = (PeripheralImpl) peripheral;
            peripheralImpl.getPeripheralErrorLogger().openLink(
                    peripheralImpl.getPeripheralErrorLogger().getSelectedErrorIcon());
        }
    }
}
