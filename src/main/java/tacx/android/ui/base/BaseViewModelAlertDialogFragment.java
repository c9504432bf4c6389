/*
 * Base dialog fragment whose view model the wrapper creates against the hosting activity in
 * onCreate. onCreateDialog then inflates the optional layout, binds it to that view model and
 * hands the builder to the subclass before creating the dialog. Resume and pause are forwarded to
 * the wrapper, so the view model runs while the fragment is resumed.
 */
package tacx.android.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import tacx.unified.ui.base.ViewModel;

/**
 * Alert dialog with a view model retained in the activity under the dialog's class name; a layout,
 * if any, is bound to the view model and becomes the dialog's view, and the subclass fills in the
 * rest of the builder.
 */
public abstract class BaseViewModelAlertDialogFragment<B extends ViewDataBinding, VM extends ViewModel> extends DialogFragment
        implements ViewModelWrapper.ViewModelWrapperDelegate<VM> {

    /**
     * Holds the view model for this fragment, with the fragment as its delegate.
     */
    private final ViewModelWrapper<B, VM> viewModelWrapper = new ViewModelWrapper<>(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is set up here, before onCreateDialog, so it is ready when the layout is
        // bound.
        viewModelWrapper.onCreateViewModel(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // A layout id of 0 means the builder alone makes the content.
        if (getLayoutId() != 0) {
            // Inflated with no parent and not attached, because the builder receives the root as
            // the dialog's view. The binding stays local, so this class offers no getBinding.
            B binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), getLayoutId(), null, false);
            // With no retained view model the layout is shown without its view model variable.
            if (getRetainedViewModel() != null) {
                binding.setVariable(getViewModelId(), getRetainedViewModel().getViewModel());
            }
            builder.setView(binding.getRoot());
        }
        // The subclass runs after setView, so it can add a title and buttons to the builder or
        // replace the view.
        onCreateAlertDialog(builder);
        // DialogFragment shows the dialog returned here.
        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follows the fragment's resume and pause, which need not match the times the dialog is
        // visible.
        viewModelWrapper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModelWrapper.onPause();
    }

    @Override
    public String getRetainedFragmentTag() {
        // The fully qualified class name is the key of this dialog's retained view model, so every
        // instance of one subclass shares it.
        return getClass().getName();
    }

    public RetainedViewModel<VM> getRetainedViewModel() {
        return viewModelWrapper.getRetainedViewModel();
    }

    protected abstract void onCreateAlertDialog(@NonNull AlertDialog.Builder builder);
}
