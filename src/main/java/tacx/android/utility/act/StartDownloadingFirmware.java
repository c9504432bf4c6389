/*
 * Argument-free action that starts a firmware update from the cloud through the injected
 * FirmwareManager.
 */
package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import javax.inject.Inject;

import tacx.unified.utility.firmware.FirmwareManager;

public class StartDownloadingFirmware extends GeneralAct {

    @Inject
    FirmwareManager firmwareManager;

    @Override
    public void act() {
        firmwareManager.updateFirmwareFromCloud();
    }
}
