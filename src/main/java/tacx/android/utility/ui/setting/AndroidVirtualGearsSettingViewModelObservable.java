/*
 * Stores text summaries of the virtual gear setup for binding: a short front-gear summary, a short
 * rear-gear summary and a rear teeth configuration summary. Front and rear arrive through separate
 * callbacks, so each side updates on its own. All three start null.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import tacx.unified.utility.ui.setting.VirtualGearsSettingViewModelObservable;

public class AndroidVirtualGearsSettingViewModelObservable implements VirtualGearsSettingViewModelObservable {

    @NonNull
    final public ObservableField<String> frontGearShortSummary;
    @NonNull
    final public ObservableField<String> rearGearShortSummary;
    @NonNull
    final public ObservableField<String> rearTeethConfigurationSummary;

    public AndroidVirtualGearsSettingViewModelObservable() {
        this.frontGearShortSummary = new ObservableField<>();
        this.rearGearShortSummary = new ObservableField<>();
        this.rearTeethConfigurationSummary = new ObservableField<>();
    }

    @Override
    public void onFrontGearsSummaryGenerated(@NonNull final String frontGearsSummary) {
        this.frontGearShortSummary.set(frontGearsSummary);
    }

    @Override
    public void onRearGearsSummaryGenerated(@NonNull final String rearGearsShortSummary, @NonNull final String rearGearsTeethSummary) {
        // One callback updates both rear fields, so the short summary and the teeth summary change
        // together.
        this.rearGearShortSummary.set(rearGearsShortSummary);
        this.rearTeethConfigurationSummary.set(rearGearsTeethSummary);
    }
}
