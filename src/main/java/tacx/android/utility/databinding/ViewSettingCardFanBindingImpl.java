/*
 * Drives two SpinnerSetting views from a FanSettingViewModel: the first lists ventilation values
 * and the second lists ventilation speeds. Each spinner reports the user's pick back to the view
 * model. Four observables on the Android observable (two fields and two lists), the view model
 * setter and invalidateAll each own one bit in mDirtyFlags. executeBindings masks those bits so
 * that a change refreshes only the spinner it affects. Each spinner has its own callback id, which
 * _internalCallbackOnItemSelected uses to choose which view model method to call.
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
import tacx.android.utility.ui.setting.AndroidFanSettingViewModelObservable;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.utility.ui.setting.FanSettingViewModel;
import tacx.unified.utility.ui.setting.FanSettingViewModelObservable;

public class ViewSettingCardFanBindingImpl extends ViewSettingCardFanBinding implements OnItemSelectedWrapper.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. Slots 0 to 2, the root and both spinners, are located
        // without entries here.
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.device_setting_group_icon, 4);
        sViewsWithIds.put(R.id.setting_item_fan_title, 5);
    }

    /**
     * Dirty bits: 0x1 is ventilationValuesList, 0x2 is ventilationSpeed, 0x4 is
     * ventilationSpeedList, 0x8 is ventilationValue, 0x10 means the view model was replaced, and
     * 0x20 means a full refresh. The -1 start value is overwritten by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final SpinnerSetting mboundView1;

    @NonNull
    private final SpinnerSetting mboundView2;

    @Nullable
    private final SpinnerSetting.OnItemSelectedWrapper mCallback19;

    @Nullable
    private final SpinnerSetting.OnItemSelectedWrapper mCallback20;

    public ViewSettingCardFanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, the two spinners, title container, icon and title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewSettingCardFanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 is the values list, 1 the speed field, 2 the speed list and 3
        // the value field. These numbers must match both onFieldChange and the updateRegistration
        // calls.
        super(bindingComponent, root, 4
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SpinnerSetting) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SpinnerSetting) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // listeners
        mCallback19 = new OnItemSelectedWrapper(this, 1);
        mCallback20 = new OnItemSelectedWrapper(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because both masks 0x39 and 0x36 include it. A full refresh
            // therefore updates both spinners and reinstalls the listeners.
            mDirtyFlags = 0x20L;
        }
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
        // 7 matches the id that the setter passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (7 == variableId) {
            setFanSettingViewModel((FanSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFanSettingViewModel(@Nullable FanSettingViewModel FanSettingViewModel) {
        this.mFanSettingViewModel = FanSettingViewModel;
        synchronized (this) {
            // 0x10 is in both masks, so a new view model refreshes both spinners and re-registers
            // all four observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to one handler and one bit. If this mapping differed from the
        // updateRegistration calls, the wrong spinner would be marked dirty.
        switch (localFieldId) {
            case 0:
                return onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList((ObservableArrayList<VentilationValue>) object, fieldId);
            case 1:
                return onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed((ObservableField<VentilationSpeed>) object, fieldId);
            case 2:
                return onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList((ObservableArrayList<VentilationSpeed>) object, fieldId);
            case 3:
                return onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue((ObservableField<VentilationValue>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList(ObservableArrayList<VentilationValue> AndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList, int fieldId) {
        // A field id other than BR._all returns false, so no rebind is scheduled. The three
        // handlers below follow the same rule.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed(ObservableField<VentilationSpeed> AndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList(ObservableArrayList<VentilationSpeed> AndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeAndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue(ObservableField<VentilationValue> AndroidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock. A change that arrives mid-pass
            // sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        FanSettingViewModel fanSettingViewModel = mFanSettingViewModel;
        FanSettingViewModelObservable fanSettingViewModelViewModelObservable = null;
        AndroidFanSettingViewModelObservable androidFanSettingViewModelObservable = null;
        ObservableArrayList<VentilationValue> androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList = null;
        ObservableField<VentilationValue> androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue = null;
        VentilationValue androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValueGet = null;
        ObservableArrayList<VentilationSpeed> androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList = null;
        ObservableField<VentilationSpeed> androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed = null;
        VentilationSpeed androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedGet = null;

        // The walk from the view model to the Android observable runs for any dirty bit. The cast
        // requires the view model's observable to be an AndroidFanSettingViewModelObservable.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (fanSettingViewModel != null) {
                    // read fanSettingViewModel.viewModelObservable
                    fanSettingViewModelViewModelObservable = fanSettingViewModel.getViewModelObservable();
                }

                if (fanSettingViewModelViewModelObservable != null) {
                    androidFanSettingViewModelObservable = (AndroidFanSettingViewModelObservable) fanSettingViewModelViewModelObservable;
                }
                // 0x39 is 0x20 | 0x10 | 0x8 | 0x1: a full refresh, a new view model, the value
                // field or the values list. Only in these cases are the value observables re-read
                // and re-registered.
                if ((dirtyFlags & 0x39L) != 0) {

                        if (androidFanSettingViewModelObservable != null) {
                            // read AndroidFanSettingViewModelObservable.ventilationValuesList
                            androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList = androidFanSettingViewModelObservable.ventilationValuesList;
                            // read AndroidFanSettingViewModelObservable.ventilationValue
                            androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue = androidFanSettingViewModelObservable.ventilationValue;
                        }
                        updateRegistration(0, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList);
                        // A null observable here unregisters whatever slot 0 or slot 3 watched
                        // before, for example after the view model is set to null.
                        updateRegistration(3, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue);

                        if (androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue != null) {
                            // read AndroidFanSettingViewModelObservable.ventilationValue.get()
                            androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValueGet = androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValue.get();
                        }
                }
                // 0x36 is 0x20 | 0x10 | 0x4 | 0x2. Example: setting ventilationSpeed marks 0x2.
                // Since 0x2 & 0x39 is 0, the value spinner and its registrations are left alone,
                // while 0x2 & 0x36 is nonzero, so the speed spinner is refilled.
                if ((dirtyFlags & 0x36L) != 0) {

                        if (androidFanSettingViewModelObservable != null) {
                            // read AndroidFanSettingViewModelObservable.ventilationSpeed
                            androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed = androidFanSettingViewModelObservable.ventilationSpeed;
                            // read AndroidFanSettingViewModelObservable.ventilationSpeedList
                            androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList = androidFanSettingViewModelObservable.ventilationSpeedList;
                        }
                        updateRegistration(1, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed);
                        updateRegistration(2, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList);

                        if (androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed != null) {
                            // read AndroidFanSettingViewModelObservable.ventilationSpeed.get()
                            androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedGet = androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeed.get();
                        }
                }
        }

        // Listeners and dividers are set only on a full refresh. Only the value spinner gets a
        // bottom divider.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnItemSelectedListener(mCallback19);
            this.mboundView1.setDividerBottom(true);
            this.mboundView2.setOnItemSelectedListener(mCallback20);
            this.mboundView2.setDividerBottom(false);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // The list and the selection are passed in together. Both are null when the view model
            // or its observable is missing.
            SpinnerSetting.setItemsAndSelection(this.mboundView1, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValuesList, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationValueGet);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            SpinnerSetting.setItemsAndSelection(this.mboundView2, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedList, androidFanSettingViewModelObservableFanSettingViewModelViewModelObservableVentilationSpeedGet);
        }
    }

    @Override
    public final void _internalCallbackOnItemSelected(int callbackArg_0, Object callbackArg_1) {
        // fanSettingViewModel
        FanSettingViewModel fanSettingViewModel = mFanSettingViewModel;
        // fanSettingViewModel != null
        boolean fanSettingViewModelJavaLangObjectNull = false;

        // callbackArg_0 is the wrapper id: 1 comes from the value spinner and 2 from the speed
        // spinner. Any other id does nothing.
        switch (callbackArg_0) {
            case 1: {

                fanSettingViewModelJavaLangObjectNull = (fanSettingViewModel) != (null);
                if (fanSettingViewModelJavaLangObjectNull) {

                    // The selected item is cast to VentilationValue. With no view model set, the
                    // pick is dropped.
                    fanSettingViewModel.onVentilationValueChanged((VentilationValue) callbackArg_1);
                }
                break;
            }
            case 2: {

                fanSettingViewModelJavaLangObjectNull = (fanSettingViewModel) != (null);
                if (fanSettingViewModelJavaLangObjectNull) {

                    // The selected item is cast to VentilationSpeed. It is likewise dropped when
                    // there is no view model.
                    fanSettingViewModel.onVentilationSpeedChanged((VentilationSpeed) callbackArg_1);
                }
                break;
            }
        }
    }
}
