/*
 * Singleton act that remembers the complete flag of the latest FirmwareDialogEvent on the bus and,
 * when run, asks FirmwareManager to handle the OK only if that flag was set.
 */
package tacx.android.utility.act;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.GeneralAct;

import javax.inject.Singleton;

import tacx.unified.event.FirmwareDialogEvent;
import tacx.unified.utility.firmware.FirmwareManager;

/**
 * Lets {@code FirmwareManager} handle the OK of a firmware dialog when that dialog told of a
 * completed update.
 */
@Singleton
public class HandleCompleteOk extends GeneralAct {

    @Inject
    FirmwareManager firmwareManager;

    /**
     * False until the first event arrives; each event overwrites it, so only the latest dialog
     * counts.
     */
    boolean complete;

    @Inject
    HandleCompleteOk(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void firmwareDialog(FirmwareDialogEvent event) {
        // Only the flag is kept, not the event.
        complete = event.complete;
    }

    @Override
    public void act() {
        // FirmwareManager is injected into the field after construction, so act must not run
        // before injection.
        if (complete) {
            firmwareManager.handleCompleteOk();
        }
    }
}
