/*
 * Mirrors the fan card for binding: the current ventilation speed and value, and the lists of
 * speeds and values offered for each. The view model pushes every change through the callbacks.
 * Single values are stored as reported, and each list has its contents replaced in place.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.List;

import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.utility.ui.setting.FanSettingViewModelObservable;

public class AndroidFanSettingViewModelObservable implements FanSettingViewModelObservable {

    @NonNull
    final public ObservableField<VentilationSpeed>          ventilationSpeed;
    @NonNull
    final public ObservableArrayList<VentilationSpeed>      ventilationSpeedList;
    @NonNull
    final public ObservableField<VentilationValue>          ventilationValue;
    /**
     * Kept as one instance for the object's lifetime; only its contents change, so list bindings
     * stay attached to it.
     */
    @NonNull
    final public ObservableArrayList<VentilationValue>      ventilationValuesList;

    public AndroidFanSettingViewModelObservable() {
        this.ventilationSpeed = new ObservableField<>();
        this.ventilationSpeedList = new ObservableArrayList<>();
        this.ventilationValue = new ObservableField<>();
        this.ventilationValuesList = new ObservableArrayList<>();
    }

    @Override
    public void onVentilationSpeedChanged(final VentilationSpeed ventilationSpeed) {
        this.ventilationSpeed.set(ventilationSpeed);
    }

    @Override
    public void onVentilationValueChanged(final VentilationValue value) {
        this.ventilationValue.set(value);
    }

    @Override
    public void onVentilationSpeedListChanged(@NonNull final List<VentilationSpeed> ventilationSpeedList) {
        // Clearing before addAll means a reported list fully replaces earlier items instead of
        // being appended, and an empty report leaves the list empty.
        this.ventilationSpeedList.clear();
        this.ventilationSpeedList.addAll(ventilationSpeedList);
    }

    @Override
    public void onVentilationValueListChanged(@NonNull final List<VentilationValue> ventilationValueList) {
        this.ventilationValuesList.clear();
        this.ventilationValuesList.addAll(ventilationValueList);

    }
}
