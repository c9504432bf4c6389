/*
 * Records the user's choice from a content dialog in the Android settings, keyed by the screen id
 * passed along with the dialog.
 */
package tacx.android.devices.act;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.core.ContentDialog;
import tacx.android.core.unified.impl.AndroidSettingsManager;

/**
 * Click on Do not show again store the settings
 */
@Singleton
public class DoNotShowAgain extends TypedAct {

    @Inject AndroidSettingsManager androidSettingsManager;

    public void act(ContentDialog contentDialog, String screenId) {
        // Inverted on purpose, so a checked box stores false for showing the screen again.
        androidSettingsManager.storeShowAgain(screenId, !contentDialog.isChecked());
    }
}
