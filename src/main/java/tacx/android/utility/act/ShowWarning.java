package tacx.android.utility.act;

import lormetra.rs.when.GeneralAct;

import javax.inject.Inject;

import tacx.unified.utility.firmware.FirmwareManager;

/**
 * Lets {@code FirmwareManager} show its warning to the user.
 */
public class ShowWarning extends GeneralAct {
    /**
     * Shows FirmwareManager's warning.
     */
    @Inject
    FirmwareManager firmwareManager;

    @Override
    public void act() {
        firmwareManager.showWarning();
    }
}
