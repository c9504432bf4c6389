/*
 * View model for one sprocket on the gear detail screen. It wraps a Sprocket and pushes its teeth
 * to the observer when the observer is attached, on start, and when the value changes. It forwards
 * a selection to the owning VirtualGearsViewModel using the sprocket's position.
 */
package tacx.unified.utility.ui.virtualgear;

import java.lang.ref.WeakReference;

import tacx.unified.ui.base.BaseViewModel;
import tacx.unified.virtualgear.GearTeeth;
import tacx.unified.virtualgear.Sprocket;

public class SprocketViewModel extends BaseViewModel<SprocketObservable> {

    /**
     * The reference to the parent is weak, and the parent holds this object in its list; once the
     * parent is collected, onSelect does nothing.
     */
    private WeakReference<VirtualGearsViewModel> mGearViewModel;
    private Sprocket mSprocket;

    public SprocketViewModel(VirtualGearsViewModel gearViewModel, Sprocket sprocket) {
        super(null);
        mGearViewModel = new WeakReference<>(gearViewModel);
        mSprocket = sprocket;
    }

    @Override
    public void setViewModelObservable(SprocketObservable observable) {
        super.setViewModelObservable(observable);
        // Attaching an observer immediately sends the current teeth, so a new view shows the value
        // without waiting for a change.
        if (observable != null)
            observable.onTeethChanged(mSprocket.getTeeth());
    }

    public String getName() {
        return mSprocket.getName();
    }

    public int getPosition() {
        return mSprocket.getPosition();
    }

    public void update(GearTeeth teeth) {
        // Equal teeth return early, so pushing the same value again causes no observer call.
        if (teeth.equals(mSprocket.getTeeth())) return;

        mSprocket.setTeeth(teeth);
        SprocketObservable observable = getViewModelObservable();
        if (observable != null) observable.onTeethChanged(mSprocket.getTeeth());
    }

    public GearTeeth getTeeth() {
        return mSprocket.getTeeth();
    }

    public void onSelect() {
        VirtualGearsViewModel gearViewModel = mGearViewModel.get();
        // If the parent has been collected, the selection is dropped.
        if (gearViewModel != null) gearViewModel.onSelectSprocket(mSprocket.getPosition());
    }

    @Override
    protected void onStart() {
        super.onStart();

        SprocketObservable observable = getViewModelObservable();
        if (observable != null) observable.onTeethChanged(mSprocket.getTeeth());
    }
}
