/*
 * Action that maps the given integer to one of the brake peripheral's error icons and stores it as
 * the selected icon in its error logger, where OpenLink reads it.
 */
package tacx.android.utility.act;

import lormetra.rs.when.TypedAct;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;

public class SelectIcon extends TypedAct {

    public void act(Integer isClicked) {
        Peripheral peripheral = InstanceManager.peripheralManager().brakePeripheral();

        // Any other peripheral type, or none, leaves the selection unchanged.
        if (peripheral instanceof PeripheralImpl) {
            PeripheralImpl peripheralImpl = (PeripheralImpl) peripheral;
            peripheralImpl.getPeripheralErrorLogger().setSelectedErrorIcon(peripheralImpl.getErrorIcon(isClicked));
        }
    }
}
