/*
 * Holds the bindable state of the virtual gears screen: the selected sprocket and teeth positions,
 * and whether each can be raised or lowered. The view model pushes values through the callback
 * methods, each of which sets one observable field. The layout reads those fields through the
 * getters, so bound views update when a value changes.
 */
package tacx.android.utility.ui.virtualgear;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import tacx.unified.utility.ui.virtualgear.VirtualGearsViewModelObservable;

public class VirtualGearsObservable extends BaseObservable implements VirtualGearsViewModelObservable {
    /**
     * The fields are final and only their values change, so bindings to them stay valid. Unset
     * values start at 0 and false.
     */
    private final ObservableInt mSelectedSprocket = new ObservableInt();
    private final ObservableBoolean mCanRaiseSprocket = new ObservableBoolean();
    private final ObservableBoolean mCanLowerSprocket = new ObservableBoolean();
    private final ObservableInt mSelectedTeeth = new ObservableInt();
    private final ObservableBoolean mCanRaiseTeeth = new ObservableBoolean();
    private final ObservableBoolean mCanLowerTeeth = new ObservableBoolean();

    public ObservableInt getSelectedSprocket() {
        return mSelectedSprocket;
    }

    public ObservableBoolean getCanRaiseSprocket() {
        return mCanRaiseSprocket;
    }

    public ObservableBoolean getCanLowerSprocket() {
        return mCanLowerSprocket;
    }

    public ObservableInt getSelectedTeeth() {
        return mSelectedTeeth;
    }

    public ObservableBoolean getCanRaiseTeeth() {
        return mCanRaiseTeeth;
    }

    public ObservableBoolean getCanLowerTeeth() {
        return mCanLowerTeeth;
    }

    /**
     * Setting the same position again sends no notification, because ObservableInt only notifies
     * when its value changes.
     */
    @Override
    public void onSelectedSprocketPositionChanged(int position) {
        this.mSelectedSprocket.set(position);
    }

    @Override
    public void onSelectedTeethPositionChanged(int position) {
        this.mSelectedTeeth.set(position);
    }

    /**
     * Raise and lower flags are pushed separately, so a layout can enable each direction's control
     * on its own.
     */
    @Override
    public void onCanRaiseSprocketPosition(boolean canRaise) {
        this.mCanRaiseSprocket.set(canRaise);
    }

    @Override
    public void onCanLowerSprocketPosition(boolean canLower) {
        this.mCanLowerSprocket.set(canLower);
    }

    @Override
    public void onCanRaiseTeethPosition(boolean canRaise) {
        this.mCanRaiseTeeth.set(canRaise);
    }

    @Override
    public void onCanLowerTeethPosition(boolean canLower) {
        this.mCanLowerTeeth.set(canLower);
    }

}
