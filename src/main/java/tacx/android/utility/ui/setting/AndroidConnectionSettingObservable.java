/*
 * Exposes one bindable flag for the connection card; it starts true and follows each toggle the
 * view model reports.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import tacx.unified.utility.ui.setting.ConnectionSettingViewModelObservable;

public class AndroidConnectionSettingObservable implements ConnectionSettingViewModelObservable {

    @NonNull
    final public ObservableBoolean  antEnabled;

    public AndroidConnectionSettingObservable() {
        this.antEnabled = new ObservableBoolean(true);
    }

    @Override
    public void onANTConnectionToggled(final boolean enabled) {
        // ObservableBoolean notifies listeners only when the new value differs from the stored
        // one.
        this.antEnabled.set(enabled);
    }
}
