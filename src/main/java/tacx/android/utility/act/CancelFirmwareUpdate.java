/*
 * Singleton action that cancels the firmware update of the given peripheral by delegating to the
 * injected FirmwareManager; it holds no state of its own.
 */
package tacx.android.utility.act;

import com.google.inject.Inject;

import lormetra.rs.when.TypedAct;

import javax.inject.Singleton;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.utility.firmware.FirmwareManager;

@Singleton
public class CancelFirmwareUpdate extends TypedAct {

    @Inject
    FirmwareManager firmwareManager;

    public void act(Peripheral peripheral) {
        firmwareManager.cancelFirmware(peripheral);
    }

}
