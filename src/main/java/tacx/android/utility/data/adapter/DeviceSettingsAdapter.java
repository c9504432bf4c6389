/*
 * Shows device setting groups in a RecyclerView, one row per BaseDeviceSettingsViewModel. The
 * initial rows come from the main view model's observable, and setDeviceSettingViewModels or the
 * static setDeviceSettingsList can replace them later. onBindViewHolder gives GEARS and
 * FACTORY_RESET rows a navigation, created once per group and tied to the hosting activity.
 * SettingViewHolder.bind then chooses a content view by setting group, adds it to the row's
 * container and usually starts the view model. start and stop run over the whole list
 * independently of which rows are bound.
 */
package tacx.android.utility.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tacx.android.utility.R;
import tacx.android.utility.ui.setting.AlignmentSettingContentView;
import tacx.android.utility.ui.setting.AndroidDeviceSettingsObservable;
import tacx.android.utility.ui.setting.AndroidResettableSettingsFooterViewModelNavigation;
import tacx.android.utility.ui.setting.ConnectionSettingContentView;
import tacx.android.utility.ui.setting.DefaultsSettingContentView;
import tacx.android.utility.ui.setting.DisplaySettingContentView;
import tacx.android.utility.ui.setting.FanSettingContentView;
import tacx.android.utility.ui.setting.ResetSettingContentView;
import tacx.android.utility.ui.setting.VirtualGearSettingNavigation;
import tacx.android.utility.ui.setting.VirtualGearsSettingContentView;
import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.utility.ui.setting.AlignmentSettingViewModel;
import tacx.unified.utility.ui.setting.BaseDeviceSettingsViewModel;
import tacx.unified.utility.ui.setting.ConnectionSettingViewModel;
import tacx.unified.utility.ui.setting.DefaultsSettingViewModel;
import tacx.unified.utility.ui.setting.DeviceSettingsViewModel;
import tacx.unified.utility.ui.setting.FanSettingViewModel;
import tacx.unified.utility.ui.setting.PowerDisplayViewModel;
import tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel;
import tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModelNavigation;
import tacx.unified.utility.ui.setting.SettingGroup;
import tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel;

public class DeviceSettingsAdapter extends RecyclerView.Adapter<DeviceSettingsAdapter.SettingViewHolder>
{
    /**
     * Rows in display order; the list is replaced as a whole and may become null, which
     * getItemCount treats as zero rows.
     */
    private List<BaseDeviceSettingsViewModel> mDeviceSettingsList = new LinkedList<>();
    /**
     * Held weakly so the adapter does not keep the activity alive; get() returns null once the
     * activity has been collected, and that null is what the navigations then receive.
     */
    private final WeakReference<FragmentActivity> mActivity;

    /**
     * At most one navigation per setting group, created on the first bind of a GEARS or
     * FACTORY_RESET row and reused for every later bind of that group.
     */
    private HashMap<SettingGroup, BaseNavigation> mNavigations = new HashMap<>();
    private DeviceSettingsViewModel mainViewModel;

    public DeviceSettingsAdapter(FragmentActivity activity, DeviceSettingsViewModel viewModel)
    {
        mainViewModel = viewModel;

        mActivity = new WeakReference<>(activity);

        // The observable must be an AndroidDeviceSettingsObservable, or this cast throws
        // ClassCastException.
        setDeviceSettingViewModels(((AndroidDeviceSettingsObservable)mainViewModel.getViewModelObservable()).getDeviceSettingsList());
    }

    /**
     * Looks up the adapter already attached to the RecyclerView and passes it new rows; a view
     * without an adapter causes a NullPointerException here, and one with a different adapter type
     * fails the cast.
     */
    public static void setDeviceSettingsList(RecyclerView recyclerView, List<BaseDeviceSettingsViewModel> deviceSettingsData)
    {
        final DeviceSettingsAdapter adapter = (DeviceSettingsAdapter) recyclerView.getAdapter();
        adapter.setDeviceSettingViewModels(deviceSettingsData);
    }

    public void setDeviceSettingViewModels(List<BaseDeviceSettingsViewModel> deviceSettingsData)
    {
        // The caller's list itself is stored, not a copy, so changes the caller makes to it later
        // appear on the next bind.
        mDeviceSettingsList = deviceSettingsData;
        // Rebinds every visible row, because the new list gives no hint of which positions
        // changed.
        notifyDataSetChanged();
    }

    /**
     * Holds one row whose content view is rebuilt from scratch on each bind.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder
    {
        private ViewGroup settingsContainerLayout;

        public SettingViewHolder(final View itemView)
        {
            super(itemView);
            // Null when the item layout has no settings_container, and then bind leaves the row
            // empty.
            settingsContainerLayout = itemView.findViewById(R.id.settings_container);
        }

        public void bind(BaseDeviceSettingsViewModel item, BaseNavigation navigation)
        {
            if (settingsContainerLayout != null)
            {
                // Holders are recycled, so the previous setting's view must be cleared before this
                // item's view is added, or both would show.
                settingsContainerLayout.removeAllViews();

                Context context = settingsContainerLayout.getContext();

                // Each group gets its own content view class and view model cast; a group with no
                // case here leaves the container empty. Every case except ALIGNMENT calls start on
                // the view model when binding.
                switch (item.getType())
                {
                    case ANT_CONNECTION:
                        settingsContainerLayout.addView(new ConnectionSettingContentView(context, (ConnectionSettingViewModel) item));
                        item.start();
                        break;
                    case FAN:
                        settingsContainerLayout.addView(new FanSettingContentView(context, (FanSettingViewModel) item));
                        item.start();
                        break;
                    case DISPLAY:
                        settingsContainerLayout.addView(new DisplaySettingContentView(context, (PowerDisplayViewModel) item));
                        item.start();
                        break;
                    case DEFAULTS:
                        settingsContainerLayout.addView(new DefaultsSettingContentView(context, (DefaultsSettingViewModel) item));
                        item.start();
                        break;
                    case ALIGNMENT:
                        AlignmentSettingContentView view = new AlignmentSettingContentView(context, (AlignmentSettingViewModel)item);
                        settingsContainerLayout.addView(view);
                        break;
                    case FACTORY_RESET:
                        // The navigation is applied only when it has the type this group expects;
                        // otherwise the view model keeps whatever navigation it already had.
                        if(navigation != null && navigation instanceof ResettableSettingsFooterViewModelNavigation)
                        {
                            item.setNavigation(navigation);
                        }
                        ResetSettingContentView resetSettingContentView = new ResetSettingContentView(context, (ResettableSettingsFooterViewModel)item);
                        settingsContainerLayout.addView(resetSettingContentView);
                        item.start();
                        break;
                    case GEARS:
                        // Same rule as for FACTORY_RESET, but only a VirtualGearSettingNavigation
                        // is accepted.
                        if(navigation != null && navigation instanceof VirtualGearSettingNavigation)
                        {
                            item.setNavigation(navigation);
                        }

                        VirtualGearsSettingContentView virtualGearsSettingContentView = new VirtualGearsSettingContentView(context, (VirtualGearsSettingViewModel)item);
                        settingsContainerLayout.addView(virtualGearsSettingContentView);
                        item.start();
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return mDeviceSettingsList == null ? 0 : mDeviceSettingsList.size();
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position)
    {
        BaseDeviceSettingsViewModel viewModel = mDeviceSettingsList.get(position);

        // Only GEARS and FACTORY_RESET rows get a navigation; rows of every other group are bound
        // with null.
        BaseNavigation navigation = null;
        if(SettingGroup.GEARS == viewModel.getType())
        {
            // Example: the first GEARS row creates a VirtualGearSettingNavigation for the current
            // activity and stores it; a second GEARS row, or a rebind after scrolling, receives
            // that same instance.
            if(mNavigations.get(SettingGroup.GEARS) == null)
            {
                VirtualGearSettingNavigation virtualGearsNavigation = new VirtualGearSettingNavigation();
                virtualGearsNavigation.setActivity(mActivity.get());

                mNavigations.put(SettingGroup.GEARS, virtualGearsNavigation);
            }
            navigation = mNavigations.get(SettingGroup.GEARS);
        }
        else if(SettingGroup.FACTORY_RESET == viewModel.getType())
        {
            // Same lazy creation as for GEARS, keyed by FACTORY_RESET.
            if(mNavigations.get(SettingGroup.FACTORY_RESET) == null)
            {
                AndroidResettableSettingsFooterViewModelNavigation resettableSettingsNavigation = new AndroidResettableSettingsFooterViewModelNavigation();
                resettableSettingsNavigation.setActivity(mActivity.get());

                mNavigations.put(SettingGroup.FACTORY_RESET, resettableSettingsNavigation);
            }
            navigation = mNavigations.get(SettingGroup.FACTORY_RESET);
        }

        holder.bind(viewModel, navigation);
    }

    @Override
    public DeviceSettingsAdapter.SettingViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_device_setting_item, parent, false);
        return new DeviceSettingsAdapter.SettingViewHolder(view);
    }

    /**
     * Starts every view model in the list, including those whose rows are off screen; bind also
     * starts a row's model each time it is bound, so a model can receive start more than once.
     */
    public void start()
    {
        for(BaseDeviceSettingsViewModel viewModel : mDeviceSettingsList)
        {
            viewModel.start();
        }
    }

    /**
     * Stops every view model in the current list, mirroring start.
     */
    public void stop()
    {
        for(BaseDeviceSettingsViewModel viewModel : mDeviceSettingsList)
        {
            viewModel.stop();
        }
    }
}
