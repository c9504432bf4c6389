/*
 * Binds a gears setting card layout to a VirtualGearsSettingViewModel. Three text views show the
 * front gear summary, rear gear summary and rear teeth summary, read from ObservableField<String>
 * values on the model's observable, and two row containers forward clicks to the model. Setting
 * the model, or a change in any of the three fields, sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the bits under the lock and refreshes only the
 * views whose mask overlaps them. Click listeners are attached on a full refresh and look up the
 * current model at click time, so they stay correct when the model is replaced.
 */
package tacx.android.utility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tacx.android.utility.R;
import tacx.android.utility.generated.callback.OnClickListener;

/**
 * The class is its own click target: both row listeners call back into _internalCallbackOnClick
 * with their source id.
 */
public class ViewSettingCardGearsBindingImpl extends ViewSettingCardGearsBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are mapped to fixed slots 6 to 10 of the
     * bindings array, while slots 0 to 5 hold the views this binding updates.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.device_setting_group_icon, 7);
        sViewsWithIds.put(R.id.setting_item_fan_title, 8);
        sViewsWithIds.put(R.id.front_gear_label, 9);
        sViewsWithIds.put(R.id.rear_gear_label, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Row container at slot 1; clicking it selects the front gear through listener source id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Row container at slot 3; clicking it selects the cassette gear through listener source id 2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings finds the 11 views of the inflated layout, slots 0 to 10, and the private
     * constructor casts each slot to its view type.
     */
    public ViewSettingCardGearsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewSettingCardGearsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding tracks, matching local field ids 0
        // to 2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The tags used to locate bound views are cleared once each view has been taken from the
        // array.
        this.frontGearShortSummary.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rearGearShortSummary.setTag(null);
        this.rearGearTeethSummary.setTag(null);
        // Marks the root so the binding can later be found from its view.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 1);
        mCallback24 = new OnClickListener(this, 2);
        // Schedules the first executeBindings so the texts and click listeners get applied.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags are 0x1 for the rear gear summary field, 0x2 for the front gear summary
     * field, 0x4 for the rear teeth summary field, 0x8 for the model variable and 0x10 for a full
     * refresh. Setting only 0x10 redraws everything, because every mask checked in executeBindings
     * includes 0x10.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one from a change that arrived after the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 9 is the one reported by notifyPropertyChanged for the gears model. Any other id
     * returns false, so the caller knows the variable was not consumed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setGearsSettingViewModel((tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the model and marks bit 0x8, which every text mask includes, so all three summaries
     * are re-read from the new model. executeBindings then passes the new fields, or null, to
     * updateRegistration, which drops the old ones.
     */
    public void setGearsSettingViewModel(@Nullable tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel GearsSettingViewModel) {
        this.mGearsSettingViewModel = GearsSettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Runs when a registered observable fires. localFieldId is the id given to that field by
     * updateRegistration in executeBindings, and returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAndroidVirtualGearsSettingViewModelObservableGearsSettingViewModelViewModelObservableRearGearShortSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeAndroidVirtualGearsSettingViewModelObservableGearsSettingViewModelViewModelObservableFrontGearShortSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeAndroidVirtualGearsSettingViewModelObservableGearsSettingViewModelViewModelObservableRearTeethConfigurationSummary((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change an ObservableField reports from set, marks the rear
     * gear bit 0x1; other ids are ignored.
     */
    private boolean onChangeAndroidVirtualGearsSettingViewModelObservableGearsSettingViewModelViewModelObservableRearGearShortSummary(androidx.databinding.ObservableField<java.lang.String> AndroidVirtualGearsSettingViewModelObservableRearGearShortSummary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 0x2 for the front gear summary.
     */
    private boolean onChangeAndroidVirtualGearsSettingViewModelObservableGearsSettingViewModelViewModelObservableFrontGearShortSummary(androidx.databinding.ObservableField<java.lang.String> AndroidVirtualGearsSettingViewModelObservableFrontGearShortSummary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 0x4 for the rear teeth summary.
     */
    private boolean onChangeAndroidVirtualGearsSettingViewModelObservableGearsSettingViewModelViewModelObservableRearTeethConfigurationSummary(androidx.databinding.ObservableField<java.lang.String> AndroidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reading and zeroing mDirtyFlags under the lock means a change arriving while views are
     * updated sets fresh bits and triggers another pass instead of being lost. Example: if only
     * the front summary field changed, dirtyFlags is 0x2. Masks 0x1f and 0x1a match, so the model
     * is read and the front text is set. Masks 0x19, 0x1c and 0x10 do not match, so the rear texts
     * and the listeners stay untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidVirtualGearsSettingViewModelObservableRearGearShortSummaryGet = null;
        tacx.android.utility.ui.setting.AndroidVirtualGearsSettingViewModelObservable gearsSettingViewModelViewModelObservable = null;
        tacx.unified.utility.ui.setting.VirtualGearsSettingViewModelObservable gearsSettingViewModelViewModelObservableJavaLangObjectNull = null;
        java.lang.String androidVirtualGearsSettingViewModelObservableFrontGearShortSummaryGet = null;
        java.lang.String androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummaryGet = null;
        tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel GearsSettingViewModel = mGearsSettingViewModel;
        androidx.databinding.ObservableField<java.lang.String> androidVirtualGearsSettingViewModelObservableRearGearShortSummary = null;
        androidx.databinding.ObservableField<java.lang.String> androidVirtualGearsSettingViewModelObservableFrontGearShortSummary = null;
        androidx.databinding.ObservableField<java.lang.String> androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummary = null;

        // Every text update needs the model's observable, so it is resolved whenever any bit is
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (GearsSettingViewModel != null) {
                    // read GearsSettingViewModel.viewModelObservable
                    gearsSettingViewModelViewModelObservableJavaLangObjectNull = GearsSettingViewModel.getViewModelObservable();
                }


                // The cast is needed because the three ObservableField members are read from
                // AndroidVirtualGearsSettingViewModelObservable; an object of another type would
                // throw ClassCastException.
                if (gearsSettingViewModelViewModelObservableJavaLangObjectNull != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable
                    gearsSettingViewModelViewModelObservable = (tacx.android.utility.ui.setting.AndroidVirtualGearsSettingViewModelObservable) (gearsSettingViewModelViewModelObservableJavaLangObjectNull);
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (gearsSettingViewModelViewModelObservable != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable.rearGearShortSummary
                    androidVirtualGearsSettingViewModelObservableRearGearShortSummary = gearsSettingViewModelViewModelObservable.rearGearShortSummary;
                }
                // Called even when the field is null, so a replaced or removed model stops feeding
                // this binding. A non-null field is listened to under local id 0.
                updateRegistration(0, androidVirtualGearsSettingViewModelObservableRearGearShortSummary);


                // With no model, no observable or no field, the value stays null and that null is
                // what setText receives below.
                if (androidVirtualGearsSettingViewModelObservableRearGearShortSummary != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable.rearGearShortSummary.get()
                    androidVirtualGearsSettingViewModelObservableRearGearShortSummaryGet = androidVirtualGearsSettingViewModelObservableRearGearShortSummary.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (gearsSettingViewModelViewModelObservable != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable.frontGearShortSummary
                    androidVirtualGearsSettingViewModelObservableFrontGearShortSummary = gearsSettingViewModelViewModelObservable.frontGearShortSummary;
                }
                updateRegistration(1, androidVirtualGearsSettingViewModelObservableFrontGearShortSummary);


                if (androidVirtualGearsSettingViewModelObservableFrontGearShortSummary != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable.frontGearShortSummary.get()
                    androidVirtualGearsSettingViewModelObservableFrontGearShortSummaryGet = androidVirtualGearsSettingViewModelObservableFrontGearShortSummary.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (gearsSettingViewModelViewModelObservable != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable.rearTeethConfigurationSummary
                    androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummary = gearsSettingViewModelViewModelObservable.rearTeethConfigurationSummary;
                }
                updateRegistration(2, androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummary);


                if (androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummary != null) {
                    // read (AndroidVirtualGearsSettingViewModelObservable) GearsSettingViewModel.viewModelObservable.rearTeethConfigurationSummary.get()
                    androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummaryGet = androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummary.get();
                }
        }
        // Views are written only after all values are read, and each setText uses the same mask as
        // its read block, so a view is updated exactly when its value was re-read.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.frontGearShortSummary, androidVirtualGearsSettingViewModelObservableFrontGearShortSummaryGet);
        }
        // Listeners do not depend on the model, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback23);
            this.mboundView3.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rearGearShortSummary, androidVirtualGearsSettingViewModelObservableRearGearShortSummaryGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rearGearTeethSummary, androidVirtualGearsSettingViewModelObservableRearTeethConfigurationSummaryGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when mCallback23 (1) and mCallback24 (2) were created; any
        // other id does nothing.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        // GearsSettingViewModel != null
        boolean gearsSettingViewModelJavaLangObjectNull = false;
        // GearsSettingViewModel
        tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel GearsSettingViewModel = mGearsSettingViewModel;


        gearsSettingViewModelJavaLangObjectNull = (GearsSettingViewModel) != (null);
        // A click made before a model is set, or after it is set to null, is ignored.
        if (gearsSettingViewModelJavaLangObjectNull) {



            GearsSettingViewModel.onFrontGearSelected();
        }
            break;
        }
        // Source id 2 comes from the row container in slot 3.
        case 2: {
        // localize variables for thread safety
        // GearsSettingViewModel != null
        boolean gearsSettingViewModelJavaLangObjectNull = false;
        // GearsSettingViewModel
        tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel GearsSettingViewModel = mGearsSettingViewModel;


        gearsSettingViewModelJavaLangObjectNull = (GearsSettingViewModel) != (null);
        if (gearsSettingViewModelJavaLangObjectNull) {



            GearsSettingViewModel.onCassetteGearSelected();
        }
            break;
        }
        }
    }
}
