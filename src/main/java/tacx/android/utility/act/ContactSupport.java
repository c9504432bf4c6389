/*
 * Action that asks the brake peripheral's error logger to send a support email.
 */
package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;

public class ContactSupport extends GeneralAct {

    @Override
    public void act() {
        Peripheral peripheral = InstanceManager.peripheralManager().brakePeripheral();

        // Only a PeripheralImpl exposes the error logger, so a null brake peripheral or any other
        // type makes this a no-op.
        if (peripheral instanceof PeripheralImpl) {
            ((PeripheralImpl) peripheral).getPeripheralErrorLogger().sendEmailToSupport();
        }
    }
}
