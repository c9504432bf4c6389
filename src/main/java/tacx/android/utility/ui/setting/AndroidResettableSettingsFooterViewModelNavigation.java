/*
 * Answers a factory-reset request from the settings footer by opening the confirmation dialog by
 * its tag through the base navigation. It builds a new dialog instance for that tag whenever one
 * is asked for.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import tacx.android.core.navigation.AbstractNavigation;
import tacx.android.core.navigation.BaseNavigation;
import tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModelNavigation;

public class AndroidResettableSettingsFooterViewModelNavigation
        extends BaseNavigation
        implements ResettableSettingsFooterViewModelNavigation {

    @Override
    public void onFactoryResetRequested() {
        this.open(ConfirmResetSettingsDialog.TAG, AbstractNavigation.Type.DIALOG);
    }

    @Override
    protected DialogFragment getDialogByTag(@NonNull final String dialogTag) {
        /*
         * Optional callback that should provide a new Dialog instance depending on the tag.
         */
        DialogFragment dialog = null;

        // Any tag other than the reset dialog's yields null.
        switch (dialogTag) {
            case ConfirmResetSettingsDialog.TAG:
                dialog = new ConfirmResetSettingsDialog();
                break;
            default:
                break;
        }

        return dialog;
    }
}
