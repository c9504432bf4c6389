/*
 * Turns each FirmwareDialogEvent from the Otto bus into a push of one shared ContentDialog. The
 * constructor hides the positive and negative buttons and registers on the bus. Each event then
 * overwrites the dialog's title and text and sets which buttons are visible before the same
 * instance is pushed.
 */
package tacx.android.utility.condition;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.unified.event.FirmwareDialogEvent;

@Singleton
public class FirmwareDialogRequested extends BasePushCondition {

    /**
     * The same dialog instance is reused for every event, so each event replaces the settings left
     * by the previous one.
     */
    final ContentDialog contentDialog;

    @Inject
    FirmwareDialogRequested(Bus bus, ContentDialog contentDialog) {
        bus.register(this);
        contentDialog.showNegativeButton(false);
        contentDialog.showPositiveButton(false);
        this.contentDialog = contentDialog;
    }

    @Subscribe
    public void firmwareDialog(FirmwareDialogEvent event) {
        contentDialog.setTitleText(event.getTitle());
        contentDialog.setMainText(event.getText());
        // With startAfterOK the dialog offers positive and negative buttons; without it, only the
        // neutral button is shown.
        if (event.startAfterOK) {
            contentDialog.showPositiveButton(true);
            contentDialog.showNegativeButton(true);
            contentDialog.showNeutralButton(false);
        } else {
            contentDialog.showPositiveButton(false);
            contentDialog.showNegativeButton(false);
            contentDialog.showNeutralButton(true);
        }
        event(contentDialog);
    }
}
