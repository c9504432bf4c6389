/*
 * Turns each UtilityAppUpgradeRequired event from the Otto bus into a push of one shared
 * ContentDialog. The constructor fixes the dialog to show only the positive button and registers
 * on the bus. Each event then fills in the title and text before the same instance is pushed.
 */
package tacx.android.utility.condition;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.unified.event.UtilityAppUpgradeRequired;

@Singleton
public class UpdateRequiredDialogRequested extends BasePushCondition {

    final ContentDialog contentDialog;

    @Inject
    UpdateRequiredDialogRequested(Bus bus, ContentDialog contentDialog) {
        bus.register(this);
        // The button layout is set once here and never changed by events.
        contentDialog.showPositiveButton(true);
        contentDialog.showNegativeButton(false);
        contentDialog.showNeutralButton(false);
        this.contentDialog = contentDialog;
    }

    @Subscribe
    public void utilityAppUpgradeRequired(UtilityAppUpgradeRequired event) {
        // Each event overwrites the text left by the previous one on the shared dialog.
        contentDialog.setTitleText(event.title);
        contentDialog.setMainText(event.text);
        event(contentDialog);
    }
}
