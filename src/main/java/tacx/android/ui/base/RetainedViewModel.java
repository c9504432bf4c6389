package tacx.android.ui.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.base.BaseViewModel;
import tacx.unified.ui.base.BaseViewModelObservable;
import tacx.unified.ui.base.ViewModel;

/**
 * A simple fragment class that allows us to attach a view model to an Activity.
 */
public class RetainedViewModel<VM extends ViewModel> extends Fragment
{
    /**
     * Attach the retained view model fragment to the fragment manager.
     * <br/> This method will execute the action immediately.
     *
     * @param fragmentManager  A fragment manager
     * @param retainedViewModel The RetainedViewModel to attach
     * @param tag              The unique tag to use
     */
    public static void attachRetainedViewModelNow(FragmentManager fragmentManager, RetainedViewModel retainedViewModel, String tag)
    {
        // Commits synchronously while allowing state loss, so the fragment can be found by its tag
        // as soon as this returns.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(retainedViewModel, tag);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Attach the retained view model fragment to the fragment manager.
     * <br/> This method will execute the request on the next runloop
     *
     * @param fragmentManager  A fragment manager
     * @param retainedViewModel The RetainedViewModel to attach
     * @param tag              The unique tag to use
     */
    public static void attachRetainedViewModel(FragmentManager fragmentManager, RetainedViewModel retainedViewModel, String tag)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(retainedViewModel, tag);
        // The fragment is not findable by its tag until the transaction runs, so looking it up
        // right after this call can miss it.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Detach the retained view model fragment from the fragment manager.
     * <br/> This method will execute the request on the next runloop
     *
     * @param fragmentManager The fragment manager
     * @param tag             The tag to look for
     */
    public static void detachRetainedViewModel(FragmentManager fragmentManager, String tag)
    {
        // Throws ClassCastException if the tag belongs to a fragment of another type.
        RetainedViewModel retainedViewModel = (RetainedViewModel) fragmentManager.findFragmentByTag(tag);

        if (retainedViewModel != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(retainedViewModel);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Detach the retained view model fragment from the fragment manager.
     * <br/> This method will execute the request immediately
     *
     * @param fragmentManager The fragment manager
     * @param tag             The tag to look for
     */
    public static void detachRetainedViewModelNow(FragmentManager fragmentManager, String tag)
    {
        RetainedViewModel retainedViewModel = (RetainedViewModel) fragmentManager.findFragmentByTag(tag);

        if (retainedViewModel != null)
        {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(retainedViewModel);
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * These fields live on through configuration changes because the instance is retained.
     */
    private BaseNavigation mNavigation;
    private BaseViewModelObservable mObservable;
    private VM mViewModel;

    // Set once a navigation, observable or view model was assigned; otherwise the fragment removes itself.
    private boolean mCreatedExplicitly = false;

    // Whether we should skip the next activity change or not since the VM was just launched (onActivityCreated)
    private boolean mSkipActivityChange = false;

    /**
     * Constructor
     */
    public RetainedViewModel()
    {
        // Retaining the instance keeps the view model and navigation alive across activity
        // recreation.
        setRetainInstance(true);
    }

    /**
     * @return The navigator for the view model
     */
    public BaseNavigation getNavigation()
    {
        return mNavigation;
    }

    /**
     * @return The view model this wrapper holds
     */
    public VM getViewModel()
    {
        return mViewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // A retained fragment that was re-created without setters being called, such as after
        // process restoration, holds no state and removes itself.
        if (mCreatedExplicitly == false)
        {
            removeThisFragment();
        }
        else if (mSkipActivityChange == true)
        {
            mSkipActivityChange = false;
        }
        else
        {
            // Passes the recreated activity on to the navigation after a configuration change.
            onActivityChange(getActivity());
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (mCreatedExplicitly == false)
        {
            removeThisFragment();
        }
        else
        {
            // Only finishing or recreation clears the activity. An ordinary pause keeps it, so
            // navigation can still use it.
            Activity activity = getActivity();

            // Clear the activity reference when the activity is finishing or being recreated.
            if ((activity != null) && ((activity.isFinishing()) || (activity.isChangingConfigurations())))
            {
                onActivityChange(null);
            }
        }
    }

    /**
     * Set the navigator on the view model.
     *
     * @param navigation The new navigator to use. It is best to assign this on onCreate()
     * @see #setViewModel(VM)
     */
    public void setNavigation(BaseNavigation navigation)
    {
        mNavigation = navigation;
        mCreatedExplicitly = true;
    }

    /**
     * Set the observable to work on.
     *
     * @param observable The new observable to use. It is best to assign this on onCreate()
     * @see #setViewModel(VM)
     */
    public void setObservable(BaseViewModelObservable observable)
    {
        mObservable = observable;
        mCreatedExplicitly = true;
    }

    /**
     * Sets the view model and, for a BaseViewModel, its observable.
     *
     * @param viewModel The new view model to use.
     */
    public void setViewModel(VM viewModel)
    {
        mViewModel = viewModel;

        // A BaseViewModel also supplies its observable, which marks the fragment as created
        // explicitly.
        if (mViewModel instanceof BaseViewModel)
        {
            setObservable(((BaseViewModel) viewModel).getViewModelObservable());
        }

        mCreatedExplicitly = true;
    }

    /**
     * This method is called when the activity var should be set on the navigator
     *
     * @param activity Either the actual activity to set, or null to clear out the set activity
     */
    protected void onActivityChange(FragmentActivity activity)
    {
        // Only the Android navigation type can hold an activity; other navigations are left alone.
        if (mNavigation instanceof tacx.android.core.navigation.BaseNavigation)
        {
            ((tacx.android.core.navigation.BaseNavigation) mNavigation).setActivity(activity);
        }
    }

    /**
     * Passes the activity on and skips the next activity change from onActivityCreated(Bundle).
     *
     * @param activity The current activity of the fragment
     */
    void onActivityCreated(FragmentActivity activity)
    {
        // The flag is set after the notification so that the later framework callback is skipped
        // rather than this call.
        onActivityChange(activity);
        mSkipActivityChange = true;
    }

    /**
     * Removes this fragment from its activity's fragment manager.
     */
    private void removeThisFragment()
    {
        // Does nothing when the fragment is no longer attached to an activity.
        FragmentActivity activity = getActivity();

        if (activity != null)
        {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }
}
