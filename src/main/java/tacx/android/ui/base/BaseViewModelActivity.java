/*
 * Base activity that uses a ViewModelWrapper to bind its layout to a retained view model. onCreate
 * builds the binding and shows its root as the content view. onResume and onPause are forwarded to
 * the wrapper, so the view model runs only while the activity is in front.
 */
package tacx.android.ui.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import tacx.unified.ui.base.ViewModel;

/**
 * Activity whose content is the binding of its layout to a retained view model; the view model
 * runs while the activity is resumed.
 */
public abstract class BaseViewModelActivity<B extends ViewDataBinding, VM extends ViewModel> extends BaseActivity
        implements ViewModelWrapper.ViewModelWrapperDelegate<VM> {

    /**
     * Created when the activity object is constructed, with the activity as its delegate, so it
     * exists before any lifecycle callback runs.
     */
    private final ViewModelWrapper<B, VM> viewModelWrapper = new ViewModelWrapper<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is fully created before the wrapper builds
        // the view model and binding.
        viewModelWrapper.onCreate(this);
        // When the wrapper made no binding, no content view is set here.
        if (getBinding() != null) {
            setContentView(getBinding().getRoot());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wrapper is resumed after the activity and paused after it, so the view model never
        // runs outside the resumed state.
        viewModelWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModelWrapper.onPause();
    }

    @Override
    public String getRetainedFragmentTag() {
        // The fully qualified class name, so every subclass has its own tag and all instances of
        // one subclass share it.
        return getClass().getName();
    }

    public B getBinding() {
        return viewModelWrapper.getBinding();
    }

    public RetainedViewModel<VM> getRetainedViewModel() {
        return viewModelWrapper.getRetainedViewModel();
    }
}
