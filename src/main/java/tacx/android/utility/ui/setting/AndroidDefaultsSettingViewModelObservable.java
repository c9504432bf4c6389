/*
 * Mirrors the defaults settings card into bindable fields: the chosen measurement unit, the
 * supported units, the body and bike weight inputs, and whether the update action is enabled. Each
 * weight update is split into its value text and error text and is also stored as the whole input
 * item, so the layout can bind to any of them. Every field starts null, or as an empty list, until
 * the view model reports it.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.List;

import tacx.unified.settings.Unit;
import tacx.unified.ui.base.TextInputItem;
import tacx.unified.utility.ui.setting.DefaultsSettingViewModelObservable;

public class AndroidDefaultsSettingViewModelObservable implements DefaultsSettingViewModelObservable {

    @NonNull
    final public ObservableField<Unit>             unit;

    @NonNull
    final public ObservableArrayList<Unit>              unitList;
    @NonNull
    final public ObservableField<TextInputItem> bodyWeight;
    @NonNull
    final public ObservableField<String> bodyWeightText;
    @NonNull
    final public ObservableField<String> bodyWeightError;
    @NonNull
    final public ObservableField<TextInputItem> bikeWeight;
    @NonNull
    final public ObservableField<String> bikeWeightText;
    @NonNull
    final public ObservableField<String> bikeWeightError;
    /**
     * A boxed Boolean, so it stays null until the first onUpdateButtonEnabled call instead of
     * defaulting to false.
     */
    @NonNull
    final public ObservableField<Boolean> updateEnabled;

    public AndroidDefaultsSettingViewModelObservable() {
        this.unit = new ObservableField<>();
        this.unitList = new ObservableArrayList<>();
        this.bodyWeight = new ObservableField<>();
        this.bodyWeightText = new ObservableField<>();
        this.bodyWeightError = new ObservableField<>();
        this.bikeWeight = new ObservableField<>();
        this.bikeWeightText = new ObservableField<>();
        this.bikeWeightError = new ObservableField<>();
        this.updateEnabled = new ObservableField<>();
    }

    @Override
    public void onMeasurementUnitChanged(final Unit unit) {
        this.unit.set(unit);
    }

    @Override
    public void onBodyWeightChanged(@NonNull final TextInputItem weight) {
        // Text and error are set before the item itself, so listeners on the item field run after
        // both have already changed.
        this.bodyWeightText.set(weight.getValue());
        this.bodyWeightError.set(weight.getError());
        this.bodyWeight.set(weight);
    }

    @Override
    public void onBikeWeightChanged(@NonNull final TextInputItem weight) {
        this.bikeWeightText.set(weight.getValue());
        this.bikeWeightError.set(weight.getError());
        this.bikeWeight.set(weight);
    }

    @Override
    public void onSupportedUnitChanged(@NonNull final List<Unit> unitList) {
        // Clearing and then adding replaces the whole content, and an empty input leaves the list
        // empty. ObservableArrayList reports the removal and the insertion to listeners as
        // separate changes.
        this.unitList.clear();
        this.unitList.addAll(unitList);
    }

    @Override
    public void onUpdateButtonEnabled(final boolean updateEnabled) {
        this.updateEnabled.set(updateEnabled);
    }
}
