package tacx.android.ui.base;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import tacx.unified.ui.base.ViewModel;

/**
 * This class wraps a retained view model and binds it to the activity's layout.
 */
public class ViewModelWrapper<B extends ViewDataBinding, VM extends ViewModel>
{
    /**
     * A simple interface that defines the delegate
     */
    public interface ViewModelWrapperDelegate<VM extends ViewModel>
    {
        /**
         * This method should create the retained view model
         * @return The new retained view model that wraps the underlying view model
         */
        RetainedViewModel<VM> createRetainedViewModel();

        /**
         * This should return the retained fragment tag to use when looking up and also saving the view model
         * @return The tag to use when looking up the fragment
         */
        String getRetainedFragmentTag();

        /**
         * Get the ID of the layout to create the view for
         * @return The layout resource, or 0 for none
         */
        int getLayoutId();

        /**
         * Get the ID to set in the view model dataBinder
         * (ie: the ID to set in the BR.java generated file)
         * @return The binding variable ID
         */
        int getViewModelId();
    }

    private RetainedViewModel<VM> mRetainedViewModel;
    private B mBinding;

    private final ViewModelWrapperDelegate<VM> mViewModelWrapperDelegate;

    /**
     * Constructor
     *
     * @param delegate The delegate
     */
    public ViewModelWrapper(ViewModelWrapperDelegate<VM> delegate)
    {
        mViewModelWrapperDelegate = delegate;
    }

    /**
     * @return The binding. This is only set after onCreate has been called.
     */
    public B getBinding()
    {
        return mBinding;
    }

    /**
     * @return The retained view model. This is only set after onCreate has been called.
     */
    public RetainedViewModel<VM> getRetainedViewModel()
    {
        return mRetainedViewModel;
    }

    /**
     * This method is called in the Activity.onCreate() method
     */
    public void onCreate(FragmentActivity activity)
    {
        // The view model must exist before the binding is created.
        onCreateViewModel(activity);
        // Binding reads the retained view model, so it must run after onCreateViewModel or the
        // variable is never set.
        onCreateBinding(activity);
    }

    /**
     * This method is called in Activity.onPause();
     */
    public void onPause()
    {
        // Stops the view model on pause; onResume starts it again. Both do nothing when there is
        // no wrapper or view model.
        if (mRetainedViewModel != null)
        {
            VM viewModel = mRetainedViewModel.getViewModel();

            if (viewModel != null)
            {
                viewModel.stop();
            }
        }
    }

    /**
     * this method is called in Activity.onResume();
     */
    public void onResume()
    {
        if (mRetainedViewModel != null)
        {
            VM viewModel = mRetainedViewModel.getViewModel();

            if (viewModel != null)
            {
                viewModel.start();
            }
        }
    }

    /**
     * create the binding of the layout of the activity and the view model
     *
     * @param activity The activity
     */
    void onCreateBinding(FragmentActivity activity)
    {
        // The decor view is used only for layout params, because attachToRoot is false; the caller
        // must still set the content view.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int layoutId = mViewModelWrapperDelegate.getLayoutId();

        // A layout id of 0 means no binding, and getBinding() stays null.
        if (layoutId != 0)
        {

            mBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, root, false);

            if (mRetainedViewModel != null)
            {
                mBinding.setVariable(mViewModelWrapperDelegate.getViewModelId(), mRetainedViewModel.getViewModel());
            }
        }
    }

    /**
     * After this method, the retained view model will be notified of an activity change, because there is a valid activity.
     *
     * @param activity The activity to bind
     */
    void onCreateViewModel(FragmentActivity activity)
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        mRetainedViewModel = getOrCreateViewModel(fragmentManager);

        if (mRetainedViewModel != null)
        {
            mRetainedViewModel.onActivityCreated(activity);
        }
    }

    /**
     * get or create the view model.
     * If no retained view model with a view model is found, a new one is created by calling
     * createRetainedViewModel.
     *
     * @param fragmentManager The activity's fragment manager
     * @return The view model. This can be null if createRetainedViewModel returns null!
     */
    private RetainedViewModel<VM> getOrCreateViewModel(FragmentManager fragmentManager)
    {
        String retainedFragmentTag = mViewModelWrapperDelegate.getRetainedFragmentTag();
        RetainedViewModel<VM> retainedViewModel = (RetainedViewModel<VM>) fragmentManager.findFragmentByTag(retainedFragmentTag);

        // A retained fragment that lost its view model, such as one re-created by the framework,
        // is replaced rather than reused.
        if ((retainedViewModel == null) || (retainedViewModel.getViewModel() == null))
        {
            retainedViewModel = mViewModelWrapperDelegate.createRetainedViewModel();

            if (retainedViewModel != null)
            {
                // Attach the fragment so it can be found again by its tag.
                RetainedViewModel.attachRetainedViewModel(fragmentManager, retainedViewModel, retainedFragmentTag);
            }
        }

        return retainedViewModel;
    }
}
