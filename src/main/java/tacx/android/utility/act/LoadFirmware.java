package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import javax.inject.Inject;

import tacx.unified.utility.firmware.FirmwareManager;

/**
 * Lets {@code FirmwareManager} load the firmware on startup.
 */
public class LoadFirmware extends GeneralAct {

    @Inject
    FirmwareManager firmwareManager;

    @Override
    public void act() {
        // Null means no firmware bytes are supplied, unlike LoadFirmwareFromUri which passes the
        // read bytes.
        firmwareManager.loadFirmwareOnStartup(null);
    }
}
