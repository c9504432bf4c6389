/*
 * Adds a check in front of ShowDialog's act: the dialog is shown only when the settings manager
 * allows screenId to show it again.
 */
package tacx.android.devices.act;

import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.act.dialog.ShowDialog;
import tacx.android.core.unified.impl.AndroidSettingsManager;

/**
 * Shows a dialog unless the user asked not to see it again (see DoNotShowAgain).
 */
@Singleton
public class ShowShowAgainDialog extends ShowDialog {

    @Inject
    AndroidSettingsManager androidSettingsManager;

    @Inject
    public ShowShowAgainDialog(Bus bus) {
        super(bus);
    }

    public void act(ContentDialog contentDialog, String screenId) {
        // The check runs on every call; when it is false the dialog is dropped.
        if (androidSettingsManager.getShowAgain(screenId)) {
            act(contentDialog);
        }
    }
}
