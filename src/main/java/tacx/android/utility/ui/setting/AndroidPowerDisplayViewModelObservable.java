/*
 * Holds the power display card state for binding: the selected power averaging value and the list
 * of averaging options. Value updates are stored as given. List updates replace the contents in
 * place, so the same observable list stays bound.
 */
package tacx.android.utility.ui.setting;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import java.util.List;

import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.utility.ui.setting.PowerDisplayViewModelObservable;

public class AndroidPowerDisplayViewModelObservable implements PowerDisplayViewModelObservable {

    @NonNull
    final public ObservableField<PowerAveraging> powerValue;

    @NonNull
    final public ObservableArrayList<PowerAveraging> powerValuesList;

    public AndroidPowerDisplayViewModelObservable() {
        this.powerValue = new ObservableField<>();
        this.powerValuesList = new ObservableArrayList<>();
    }

    @Override
    public void onPowerDisplayValueChanged(@NonNull final PowerAveraging powerValue) {
        this.powerValue.set(powerValue);
    }

    @Override
    public void onPowerDisplayListChanged(@NonNull final List<PowerAveraging> powerValuesList) {
        // Clearing first stops repeated reports of the same options from piling up duplicates.
        this.powerValuesList.clear();
        this.powerValuesList.addAll(powerValuesList);
    }
}
