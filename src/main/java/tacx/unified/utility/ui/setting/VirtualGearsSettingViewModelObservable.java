/*
 * Receives gear summary text: one string for the front gear and two for the cassette.
 */
package tacx.unified.utility.ui.setting;

import javax.annotation.Nonnull;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface VirtualGearsSettingViewModelObservable extends BaseViewModelObservable {
    void onFrontGearsSummaryGenerated(@Nonnull String frontGearConfig);

    void onRearGearsSummaryGenerated(@Nonnull String cassetteShortSummary, @Nonnull String cassetteGearConfig);

}
