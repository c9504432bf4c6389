/*
 * Shows an alert that asks the user to confirm a settings reset, backed by a retained
 * confirm-reset view model. Title, message and buttons are set only when that view model is
 * present. The positive button calls the view model's confirm handler, and the negative button has
 * no listener, so it only dismisses the dialog.
 */
package tacx.android.utility.ui.setting;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import tacx.android.ui.base.BaseViewModelAlertDialogFragment;
import tacx.android.ui.base.RetainedViewModel;
import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.ConfirmResetViewModel;

public class ConfirmResetSettingsDialog extends BaseViewModelAlertDialogFragment<ViewDataBinding, ConfirmResetViewModel> {

    public ConfirmResetSettingsDialog() { }

    /**
     * The footer navigation uses this tag both to open the dialog and to create it again in
     * getDialogByTag.
     */
    public static final String TAG = "CONFIRM_FACTORY_RESET";

    @Override
    public int getViewModelId() {
        return 0;
    }

    @NonNull
    @Override
    public RetainedViewModel<ConfirmResetViewModel> createRetainedViewModel() {
        RetainedViewModel<ConfirmResetViewModel> retainedViewModel = new RetainedViewModel<>();
        // Each call makes a new view model and wraps it in a new retained holder.
        retainedViewModel.setViewModel(new ConfirmResetViewModel());
        return retainedViewModel;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreateAlertDialog(@NonNull final AlertDialog.Builder builder) {
        final ConfirmResetViewModel viewModel;
        viewModel = getRetainedViewModel().getViewModel();
        if (viewModel != null) {
            builder.setTitle(R.string.setting_reset_button);
            builder.setMessage(R.string.setting_reset_confirm);
            builder.setNegativeButton(R.string.default_dialog_negative_button, null);
            // The lambda captures the view model checked for null above, so the click handler
            // calls that same instance.
            builder.setPositiveButton(R.string.default_dialog_positive_button,
                    (final DialogInterface dialog, final int which) -> viewModel.onConfirmPressed());
        }
    }
}
