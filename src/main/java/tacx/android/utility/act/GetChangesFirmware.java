/*
 * Action that passes the given peripheral to the injected FirmwareManager's getChanges call and
 * returns nothing itself.
 */
package tacx.android.utility.act;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.firmware.FirmwareManager;

public class GetChangesFirmware extends TypedAct {

    @Inject
    FirmwareManager firmwareManager;

    public void act(Peripheral peripheral) {
        firmwareManager.getChanges(peripheral);
    }
}
