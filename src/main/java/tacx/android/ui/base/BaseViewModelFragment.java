/*
 * Base fragment that binds its layout to a view model retained through a ViewModelWrapper. The
 * view model is created against the activity in onCreate and bound to the inflated layout in
 * onCreateView. Resume and pause are forwarded to the wrapper. On every resume the fragment also
 * sets the activity title from the subclass's string resource.
 */
package tacx.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import tacx.unified.ui.base.ViewModel;

/**
 * Fragment whose view is the binding of its layout to a view model retained in the activity under
 * the fragment's class name; the view model runs while the fragment is resumed.
 */
public abstract class BaseViewModelFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment
        implements ViewModelWrapper.ViewModelWrapperDelegate<VM> {

    private final ViewModelWrapper<B, VM> viewModelWrapper = new ViewModelWrapper<>(this);
    /**
     * Null until onCreateView runs; after that it holds the last binding inflated.
     */
    private B binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the view model exists when the layout is bound.
        viewModelWrapper.onCreateViewModel(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned root to
        // it.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // With no retained view model the layout gets no view model variable.
        if (getRetainedViewModel() != null) {
            binding.setVariable(getViewModelId(), getRetainedViewModel().getViewModel());
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so coming back to this fragment restores its title over any
        // other.
        getActivity().setTitle(getTitle());
        viewModelWrapper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModelWrapper.onPause();
    }

    @Override
    public String getRetainedFragmentTag() {
        return getClass().getName();
    }

    public B getBinding() {
        // Null before onCreateView.
        return binding;
    }

    public RetainedViewModel<VM> getRetainedViewModel() {
        return viewModelWrapper.getRetainedViewModel();
    }

    /** The string resource of the screen's title. */
    protected abstract int getTitle();
}
