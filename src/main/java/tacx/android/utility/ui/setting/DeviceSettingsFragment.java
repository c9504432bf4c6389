/*
 * Shows the device settings list screen. The retained view model is created together with the
 * Android observable it reports to. Once the base class has built the view, an adapter over that
 * view model is attached to the list. The adapter is started on resume and stopped on pause, so it
 * runs only while the fragment is in the foreground.
 */
package tacx.android.utility.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import tacx.android.ui.base.BaseViewModelFragment;
import tacx.android.ui.base.RetainedViewModel;
import tacx.android.utility.R;
import tacx.android.utility.data.adapter.DeviceSettingsAdapter;
import tacx.android.utility.databinding.FragmentDeviceSettingsListBinding;
import tacx.unified.utility.ui.setting.DeviceSettingsViewModel;

public class DeviceSettingsFragment extends BaseViewModelFragment<FragmentDeviceSettingsListBinding, DeviceSettingsViewModel> {

    /**
     * Created in onCreateView only when the retained view model exists; onPause and onResume call
     * it without a null check.
     */
    DeviceSettingsAdapter mSettingsAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public RetainedViewModel<DeviceSettingsViewModel> createRetainedViewModel() {
        final AndroidDeviceSettingsObservable viewModelObservable = new AndroidDeviceSettingsObservable();
        // The observable goes in through the constructor, so it is attached before any view
        // exists.
        final DeviceSettingsViewModel viewModel = new DeviceSettingsViewModel(viewModelObservable);
        final RetainedViewModel<DeviceSettingsViewModel> retainedViewModel = new RetainedViewModel<>();
        retainedViewModel.setViewModel(viewModel);
        return retainedViewModel;
    }

    @Override
    public int getViewModelId() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_settings_list;
    }

    @Override
    protected int getTitle() {
        return R.string.section_Device_Settings;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base call runs before getBinding is read below.
        final View baseView = super.onCreateView(inflater, container, savedInstanceState);
        final DeviceSettingsViewModel viewModel = getRetainedViewModel().getViewModel();

        if (viewModel != null) {
            mSettingsAdapter = new DeviceSettingsAdapter(getActivity(), viewModel);
            getBinding().deviceSettingsList.setAdapter(mSettingsAdapter);
        }

        return baseView;
    }

    @Override
    public void onPause() {
        super.onPause();
        mSettingsAdapter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSettingsAdapter.start();
    }
}
