/*
 * Callbacks the defaults view model sends to its view: supported and current units, both weight
 * input items, and whether the update button is enabled.
 */
package tacx.unified.utility.ui.setting;

import java.util.List;

import javax.annotation.Nonnull;

import tacx.unified.settings.Unit;
import tacx.unified.ui.base.BaseViewModelObservable;
import tacx.unified.ui.base.TextInputItem;

public interface DefaultsSettingViewModelObservable
        extends BaseViewModelObservable
{
    void onSupportedUnitChanged(@Nonnull final List<Unit> units);
    void onMeasurementUnitChanged(@Nonnull final Unit unit);
    void onBodyWeightChanged(@Nonnull final TextInputItem bodyWeight);
    void onBikeWeightChanged(@Nonnull final TextInputItem bikeWeight);
    void onUpdateButtonEnabled(boolean enabled);
}
