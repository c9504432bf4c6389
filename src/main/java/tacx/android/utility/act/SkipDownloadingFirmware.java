/*
 * Argument-free action that calls cancelDownloading on the injected FirmwareManager and keeps no
 * state itself.
 */
package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import javax.inject.Inject;

import tacx.unified.utility.firmware.FirmwareManager;

public class SkipDownloadingFirmware extends GeneralAct {

    @Inject
    FirmwareManager firmwareManager;

    @Override
    public void act() {
        firmwareManager.cancelDownloading();
    }
}
