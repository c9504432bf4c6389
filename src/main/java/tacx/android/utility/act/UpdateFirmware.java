/*
 * Action that passes the given peripheral to the injected FirmwareManager's updateFirmware;
 * CancelFirmwareUpdate makes the matching cancel call for a peripheral.
 */
package tacx.android.utility.act;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.firmware.FirmwareManager;

public class UpdateFirmware extends TypedAct {

    @Inject
    FirmwareManager firmwareManager;

    public void act(Peripheral peripheral) {
        firmwareManager.updateFirmware(peripheral);
    }
}
