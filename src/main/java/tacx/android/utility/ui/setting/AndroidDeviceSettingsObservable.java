/*
 * Holds the device settings screen state for binding: a loading flag, a loading text and the list
 * of per-device setting view models. The list is owned here and refilled in place whenever the
 * view model reports a new one. A property change is then sent so bound views re-read the list
 * through the bindable getter.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

import tacx.unified.utility.ui.setting.BaseDeviceSettingsViewModel;
import tacx.unified.utility.ui.setting.DeviceSettingsViewModelObservable;

public class AndroidDeviceSettingsObservable
        extends BaseObservable
        implements DeviceSettingsViewModelObservable {

    public AndroidDeviceSettingsObservable() {
        this.loading = new ObservableBoolean(false);
        this.loadingText = new ObservableField<>("");
        this.mDeviceSettingsList = new ArrayList<>();
    }

    @NonNull
    final public ObservableBoolean loading;

    @NonNull
    final public ObservableField<String> loadingText;

    /**
     * The getter always returns this same instance, so anyone holding it sees later refills.
     */
    @NonNull
    private final List<BaseDeviceSettingsViewModel> mDeviceSettingsList;

    @Bindable
    public List<BaseDeviceSettingsViewModel> getDeviceSettingsList() {
        return mDeviceSettingsList;
    }

    @Override
    public void onLoadingStateChanged(final boolean isLoading) {
        loading.set(isLoading);
    }

    @Override
    public void onSettingsListChanged(@NonNull final List<BaseDeviceSettingsViewModel> settingsList) {
        mDeviceSettingsList.clear();
        mDeviceSettingsList.addAll(settingsList);
        // The plain ArrayList sends no change events of its own, so this notification under
        // property id 4 is the only signal that the list changed.
        notifyPropertyChanged(4);
    }

    @Override
    public void onLoadingTextChanged(final String loadingText) {
        this.loadingText.set(loadingText);
    }
}
