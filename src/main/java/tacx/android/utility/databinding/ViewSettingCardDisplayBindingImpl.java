/*
 * Keeps one SpinnerSetting in step with a PowerDisplayViewModel and reports the user's choice back
 * to that view model. Three sources of change each set a bit in mDirtyFlags and schedule a rebind:
 * the view model setter, the observable powerValue field and the observable powerValuesList.
 * executeBindings later takes and clears those bits. It walks from the view model to its Android
 * observable, re-registers listeners on the field and the list, and pushes the list and the
 * current value into the spinner. Selections come back through the OnItemSelectedWrapper callback,
 * which forwards them to onPowerDisplayChanged.
 */
package tacx.android.utility.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import tacx.android.core.view.SpinnerSetting;
import tacx.android.utility.BR;
import tacx.android.utility.R;
import tacx.android.utility.generated.callback.OnItemSelectedWrapper;
import tacx.android.utility.ui.setting.AndroidPowerDisplayViewModelObservable;
import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.utility.ui.setting.PowerDisplayViewModel;
import tacx.unified.utility.ui.setting.PowerDisplayViewModelObservable;

public class ViewSettingCardDisplayBindingImpl extends ViewSettingCardDisplayBinding implements OnItemSelectedWrapper.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 and 1, the
        // root and the spinner, are located without entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 2);
        sViewsWithIds.put(R.id.device_setting_group_icon, 3);
        sViewsWithIds.put(R.id.setting_item_fan_title, 4);
    }

    /**
     * Dirty bits: 0x1 means powerValue changed, 0x2 means powerValuesList changed, 0x4 means the
     * view model was replaced, and 0x8 means a full refresh. The -1 start value is overwritten by
     * invalidateAll in the constructor before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final SpinnerSetting mboundView1;

    @Nullable
    private final SpinnerSetting.OnItemSelectedWrapper mCallback21;

    public ViewSettingCardDisplayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, spinner, title container, icon and title text. They match the indices
        // 2 to 4 given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewSettingCardDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the powerValue field and 1 for powerValuesList. These
        // numbers must match both onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SpinnerSetting) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // there.
        setRootTag(root);
        // listeners
        mCallback21 = new OnItemSelectedWrapper(this, 1);
        // Sets the full-refresh bit, so the first pass installs the listener and fills the
        // spinner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because a full refresh covers every other bit: the 0xf
            // mask in executeBindings includes 0x8.
            mDirtyFlags = 0x8L;
        }
        // requestRebind defers executeBindings instead of running it here, so several changes in a
        // row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the same variable id that the setter passes to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, so the caller knows the variable was not
        // accepted.
        if (6 == variableId) {
            setDisplaySettingViewModel((PowerDisplayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDisplaySettingViewModel(@Nullable PowerDisplayViewModel DisplaySettingViewModel) {
        this.mDisplaySettingViewModel = DisplaySettingViewModel;
        synchronized (this) {
            // The OR keeps any bits already pending from field changes.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that the view model property changed, before the views
        // are refreshed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts follow the slot numbers given to updateRegistration: slot 0 is
                // registered only with the powerValue field and slot 1 only with the list.
                return onChangeAndroidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue((ObservableField<PowerAveraging>) object, fieldId);
            case 1:
                return onChangeAndroidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList((ObservableArrayList<PowerAveraging>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAndroidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue(ObservableField<PowerAveraging> AndroidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue, int fieldId) {
        // Only whole-object notifications mark the bit. Any other field id returns false, and then
        // no rebind is scheduled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeAndroidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList(ObservableArrayList<PowerAveraging> AndroidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock. A change that arrives during this pass
            // therefore sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PowerDisplayViewModel displaySettingViewModel = mDisplaySettingViewModel;
        PowerAveraging androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValueGet = null;
        PowerDisplayViewModelObservable displaySettingViewModelViewModelObservable = null;
        ObservableArrayList<PowerAveraging> androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList = null;
        ObservableField<PowerAveraging> androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue = null;
        AndroidPowerDisplayViewModelObservable androidPowerDisplayViewModelObservable = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Each step of the chain is null-checked. If the view model or its observable is
                // missing, the field, the list and the selected value all stay null.
                if (displaySettingViewModel != null) {
                    // read displaySettingViewModel.viewModelObservable
                    displaySettingViewModelViewModelObservable = displaySettingViewModel.getViewModelObservable();
                }

                if (displaySettingViewModelViewModelObservable != null) {
                    // Precondition: the view model's observable must be an
                    // AndroidPowerDisplayViewModelObservable, because otherwise this cast throws.
                    androidPowerDisplayViewModelObservable = (AndroidPowerDisplayViewModelObservable) displaySettingViewModelViewModelObservable;
                }

                if (androidPowerDisplayViewModelObservable != null) {
                    // read AndroidPowerDisplayViewModelObservable.powerValue
                    androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue = androidPowerDisplayViewModelObservable.powerValue;
                    // read AndroidPowerDisplayViewModelObservable.powerValuesList
                    androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList = androidPowerDisplayViewModelObservable.powerValuesList;
                }
                // Passing null removes the listener the slot held before. For example, setting the
                // view model to null unregisters slots 0 and 1, so the old observables no longer
                // trigger rebinds.
                updateRegistration(0, androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue);
                updateRegistration(1, androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList);

                if (androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue != null) {
                    // read AndroidPowerDisplayViewModelObservable.powerValue.get()
                    androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValueGet = androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValue.get();
                }
        }
        // The listener is set only when bit 0x8 is dirty, and only invalidateAll sets that bit.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnItemSelectedListener(mCallback21);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Any dirty bit refreshes the items and the selection together. For example, a
            // powerValue change (0x1) still passes the current list along with the new value.
            SpinnerSetting.setItemsAndSelection(this.mboundView1, androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValuesList, androidPowerDisplayViewModelObservableDisplaySettingViewModelViewModelObservablePowerValueGet);
        }
    }

    @Override
    public final void _internalCallbackOnItemSelected(int callbackArg_0, Object callbackArg_1) {
        // displaySettingViewModel
        PowerDisplayViewModel displaySettingViewModel = mDisplaySettingViewModel;
        // displaySettingViewModel != null
        boolean displaySettingViewModelJavaLangObjectNull = false;

        // With no view model set, the selection is dropped.
        displaySettingViewModelJavaLangObjectNull = (displaySettingViewModel) != (null);
        if (displaySettingViewModelJavaLangObjectNull) {

            // The selected item is cast to PowerAveraging before it is handed over.
            displaySettingViewModel.onPowerDisplayChanged((PowerAveraging) callbackArg_1);
        }
    }
}
