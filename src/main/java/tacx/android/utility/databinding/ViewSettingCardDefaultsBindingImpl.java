/*
 * Binds the defaults settings card, which has a unit spinner, two text settings and an update
 * button, to a DefaultsSettingViewModel. Each of seven observables on the view model's
 * AndroidDefaultsSettingViewModelObservable owns one dirty bit; setting the view model owns 0x80
 * and invalidateAll owns 0x100. onFieldChange and the setter set these bits. executeBindings
 * snapshots them, re-registers and reads only the observables whose masks are hit, then pushes the
 * values into the views. User input flows back three ways: a spinner selection goes to
 * setMeasurementsUnits, a text edit goes to the body or bike weight TextInputItem chosen by source
 * id, and a button click goes to onUpdatedPressed.
 */
package tacx.android.utility.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import tacx.android.core.view.SpinnerSetting;
import tacx.android.core.view.TextSetting;
import tacx.android.utility.R;
import tacx.android.utility.generated.callback.AfterTextChanged;
import tacx.android.utility.generated.callback.OnClickListener;
import tacx.android.utility.generated.callback.OnItemSelectedWrapper;
import tacx.android.utility.ui.setting.AndroidDefaultsSettingViewModelObservable;
import tacx.unified.settings.Unit;
import tacx.unified.ui.base.TextInputItem;
import tacx.unified.utility.ui.setting.DefaultsSettingViewModel;
import tacx.unified.utility.ui.setting.DefaultsSettingViewModelObservable;

/**
 * Implements all three generated callback listener interfaces. Source ids 1 to 4 tell apart the
 * spinner, the two text fields and the button.
 */
public class ViewSettingCardDefaultsBindingImpl extends ViewSettingCardDefaultsBinding implements OnClickListener.Listener, OnItemSelectedWrapper.Listener, AfterTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 1 to 4 of the bindings array, as wired in executeBindings: the unit spinner, the body
     * weight field, the bike weight field and the update button.
     */
    private final tacx.android.core.view.SpinnerSetting mboundView1;
    private final tacx.android.core.view.TextSetting mboundView2;
    private final tacx.android.core.view.TextSetting mboundView3;
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    /**
     * Callback source ids: mCallback8 is 1 (spinner), mCallback9 is 2 (body weight text),
     * mCallback10 is 3 (bike weight text) and mCallback11 is 4 (button).
     */
    private final android.view.View.OnClickListener mCallback11;
    private final tacx.android.core.view.SpinnerSetting.OnItemSelectedWrapper mCallback8;
    private final TextViewBindingAdapter.AfterTextChanged mCallback10;
    private final TextViewBindingAdapter.AfterTextChanged mCallback9;
    /**
     * Dirty bits: 0x1 bikeWeightError, 0x2 bodyWeightText, 0x4 updateEnabled, 0x8 bikeWeightText,
     * 0x10 bodyWeightError, 0x20 unitList, 0x40 unit, 0x80 view model replaced, and 0x100 full
     * rebind. Bits 0x1 to 0x40 match local field slots 0 to 6.
     */
    private long mDirtyFlags;
    private final android.widget.LinearLayout mboundView0;

    static {
        final IncludedLayouts includes = null;
        // The title and abstract text views take slots 5 and 6, after the root and the four bound
        // views.
        final SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.setting_item_defaults_title, 5);
        viewsWithIds.put(R.id.setting_item_defaults_abstract, 6);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public ViewSettingCardDefaultsBindingImpl(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array has seven slots: the root, the four bound views and the two id-only text
        // views.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewSettingCardDefaultsBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // 7 is the number of observable slots, one for each registration in executeBindings.
        // bindings[6] becomes the abstract field and bindings[5] the title field, matching the ids
        // mapped above.
        super(bindingComponent,
                root,
                7,
                (TextView) bindings[6],
                (TextView) bindings[5]);

        mDirtyFlags = -1L;

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        mboundView1 = (SpinnerSetting) bindings[1];
        mboundView1.setTag(null);

        mboundView2 = (TextSetting) bindings[2];
        mboundView2.setTag(null);

        mboundView3 = (TextSetting) bindings[3];
        mboundView3.setTag(null);

        mboundView4 = (AppCompatButton) bindings[4];
        mboundView4.setTag(null);

        setRootTag(root);

        // Each id passed here comes back as sourceId. Only _internalCallbackAfterTextChanged uses
        // it, to choose between the two weight fields.
        mCallback11 = new OnClickListener(this, 4);

        mCallback8 = new OnItemSelectedWrapper(this, 1);

        mCallback10 = new AfterTextChanged(this, 3);

        mCallback9 = new AfterTextChanged(this, 2);
        // Overwrites the -1 set above with 0x100, which lies inside every mask executeBindings
        // tests. The first pass therefore does both the static setup and every value read.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x100 already selects every branch.
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        // Only binding id 3 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;

        // 3 is the binding id of defaultsSettingViewModel
        if (3 == variableId) {
            setDefaultsSettingViewModel((DefaultsSettingViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setDefaultsSettingViewModel(
            @Nullable final DefaultsSettingViewModel defaultsSettingViewModel) {

        // Written outside the lock. executeBindings copies the field into a local once, so a
        // single pass always sees one view model.
        mDefaultsSettingViewModel = defaultsSettingViewModel;

        synchronized (this) {
            // 0x80 is part of every value mask (385, 386, 388, 392, 400, 480), so a new view model
            // refreshes all views and moves all seven registrations. It does not repeat the 0x100
            // static setup.
            mDirtyFlags |= 0x80L;
        }

        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {

        // Maps each registered slot to its own dirty bit; the casts match the types registered at
        // that slot in executeBindings. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError(
                        (ObservableField<String>) object,
                        fieldId);
            case 1:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText(
                        (ObservableField<String>) object,
                        fieldId);
            case 2:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled(
                        (ObservableField<Boolean>) object,
                        fieldId);
            case 3:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText(
                        (ObservableField<String>) object,
                        fieldId);
            case 4:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError(
                        (ObservableField<String>) object,
                        fieldId);
            case 5:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList(
                        (ObservableArrayList<Unit>) object,
                        fieldId);
            case 6:
                return onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit(
                        (ObservableField<Unit>) object,
                        fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError(
            final ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError,
            final int fieldId) {

        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true tells the base class that a rebind is needed; other field ids are
                // ignored.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText(
            final ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText,
            final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled(
            final ObservableField<Boolean> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled,
            final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText(
            final ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText,
            final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError(
            final ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError,
            final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList(
            final ObservableArrayList<Unit> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList,
            final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 shares the 480 mask with the unit bit, so a list change also re-reads
                // the selected unit.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit(
            final ObservableField<Unit> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit,
            final int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                // Shares the 480 mask with the list, so a new selection re-applies the whole list
                // together with the selection.
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorGet = null;
        DefaultsSettingViewModelObservable defaultsSettingViewModelViewModelObservable = null;
        boolean androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledGet = false;
        String androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextGet = null;
        long dirtyFlags = 0;
        ObservableField<Unit> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit = null;
        Unit AndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitGet = null;
        String androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextGet = null;
        ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText = null;
        ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError = null;
        ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError = null;
        ObservableArrayList<Unit> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList = null;
        ObservableField<Boolean> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitListDefaultsSettingViewModelViewModelObservable = null;
        ObservableField<String> androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledDefaultsSettingViewModelViewModelObservable = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitDefaultsSettingViewModelViewModelObservable = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextDefaultsSettingViewModelViewModelObservable = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorDefaultsSettingViewModelViewModelObservable = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorDefaultsSettingViewModelViewModelObservable = null;
        AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextDefaultsSettingViewModelViewModelObservable = null;
        // Read once so the whole pass works on one view model even if the setter runs meanwhile.
        DefaultsSettingViewModel defaultsSettingViewModel = mDefaultsSettingViewModel;
        String androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorGet = null;

        // Snapshot and clear under the lock. Bits set while the pass runs survive and cause the
        // next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // 511 covers all nine bits. With no view model, every value stays null or false and each
        // touched slot is registered with null, which drops earlier listeners.
        if ((dirtyFlags & 511L) != 0) {
            if (defaultsSettingViewModel != null) {
                defaultsSettingViewModelViewModelObservable = defaultsSettingViewModel.getViewModelObservable();
            }

            if (defaultsSettingViewModelViewModelObservable != null) {
                // All seven aliases are the same object cast to
                // AndroidDefaultsSettingViewModelObservable; an observable of any other type makes
                // these casts throw.
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitListDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextDefaultsSettingViewModelViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModelViewModelObservable;
            }

            // 385 is the bikeWeightError bit 0x1 plus 0x80 and 0x100. For example, a change to
            // bodyWeightError sets only 0x10: 0x10 & 385 is 0 and 0x10 & 400 is 16, so only the
            // body weight error is re-read and applied.
            if ((dirtyFlags & 385L) != 0) {
                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorDefaultsSettingViewModelViewModelObservable != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorDefaultsSettingViewModelViewModelObservable.bikeWeightError;
                }

                // Registering at slot 0 ties this field to onFieldChange case 0 and replaces
                // whatever field was registered there before.
                updateRegistration(0, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError);

                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorGet = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightError.get();
                }
            }

            // 386, 388, 392 and 400 follow the same pattern, using bits 0x2, 0x4, 0x8 and 0x10
            // plus the shared 0x180.
            if ((dirtyFlags & 386L) != 0) {
                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextDefaultsSettingViewModelViewModelObservable != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextDefaultsSettingViewModelViewModelObservable.bodyWeightText;
                }

                updateRegistration(1, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText);

                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextGet = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightText.get();
                }
            }

            if ((dirtyFlags & 388L) != 0) {
                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledDefaultsSettingViewModelViewModelObservable != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledDefaultsSettingViewModelViewModelObservable.updateEnabled;
                }

                updateRegistration(2, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled);

                // safeUnbox turns a missing observable or a null value into false, so the button
                // is disabled in that case.
                androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledGet = ViewDataBinding.safeUnbox(
                        androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled != null
                                ? androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabled.get()
                                : null);
            }

            if ((dirtyFlags & 392L) != 0) {
                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextDefaultsSettingViewModelViewModelObservable != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextDefaultsSettingViewModelViewModelObservable.bikeWeightText;
                }

                updateRegistration(3, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText);

                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextGet = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightText.get();
                }
            }

            if ((dirtyFlags & 400L) != 0) {
                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorDefaultsSettingViewModelViewModelObservable != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorDefaultsSettingViewModelViewModelObservable.bodyWeightError;
                }

                updateRegistration(4, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError);

                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorGet = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightError.get();
                }
            }

            // 480 combines unitList (0x20), unit (0x40) and 0x180, so the list and the selection
            // are always read and applied together.
            if ((dirtyFlags & 480L) != 0) {
                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitListDefaultsSettingViewModelViewModelObservable != null) {
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitListDefaultsSettingViewModelViewModelObservable.unitList;
                    // The unit field is read inside the unit-list alias null check. Both aliases
                    // refer to the same object, so that single check covers it.
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitDefaultsSettingViewModelViewModelObservable.unit;
                }

                // The list and the selection each get their own slot, 5 and 6, and so their own
                // dirty bits.
                updateRegistration(5, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList);
                updateRegistration(6, androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit);

                if (androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit != null) {
                    AndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitGet = androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnit.get();
                }
            }
        }

        // Static setup runs only on a full rebind (0x100): icons, dividers and the four callbacks.
        // A new view model alone does not repeat it.
        if ((dirtyFlags & 256L) != 0) {
            this.mboundView1.setOnItemSelectedListener(mCallback8);
            this.mboundView1.setIcon("ruler");
            this.mboundView1.setDividerBottom(true);
            this.mboundView2.setAfterTextChanged(mCallback9);
            this.mboundView2.setIcon("weight");
            this.mboundView2.setDividerBottom(true);
            this.mboundView3.setAfterTextChanged(mCallback10);
            this.mboundView3.setIcon("bike");
            this.mboundView3.setDividerBottom(false);
            this.mboundView4.setOnClickListener(mCallback11);
        }

        if ((dirtyFlags & 480L) != 0) {
            // Items and selection are passed in one call, so a list change re-applies the current
            // unit and the other way round. Both may be null when no view model is bound.
            tacx.android.core.view.SpinnerSetting.setItemsAndSelection(this.mboundView1,
                    androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitList,
                    AndroidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUnitGet);
        }

        if ((dirtyFlags & 400L) != 0) {
            // Each setter below is guarded by the same mask used to read its value above, so a
            // local that was not read this pass (still null or false) is never applied.
            this.mboundView2.setError(androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightErrorGet);
        }

        if ((dirtyFlags & 386L) != 0) {
            this.mboundView2.setValue(androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBodyWeightTextGet);
        }

        if ((dirtyFlags & 385L) != 0) {
            this.mboundView3.setError(androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightErrorGet);
        }

        if ((dirtyFlags & 392L) != 0) {
            this.mboundView3.setValue(androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableBikeWeightTextGet);
        }

        if ((dirtyFlags & 388L) != 0) {
            this.mboundView4.setEnabled(androidDefaultsSettingViewModelObservableDefaultsSettingViewModelViewModelObservableUpdateEnabledGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        final DefaultsSettingViewModel defaultsSettingViewModel = mDefaultsSettingViewModel;
        // A click made while no view model is bound is dropped.
        final boolean callbackArg_01 = defaultsSettingViewModel != null;

        if (callbackArg_01) {
            defaultsSettingViewModel.onUpdatedPressed();
        }
    }

    @Override
    public final void _internalCallbackOnItemSelected(
            final int sourceId,
            final Object callbackArg_0) {

        final DefaultsSettingViewModel defaultsSettingViewModel = mDefaultsSettingViewModel;
        final boolean callbackArg_01 = defaultsSettingViewModel != null;

        if (callbackArg_01) {
            // The selected item is cast to Unit, so the spinner's items must be Unit values, as
            // supplied from unitList.
            defaultsSettingViewModel.setMeasurementsUnits((Unit) callbackArg_0);
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(
            final int sourceId, final Editable callbackArg_0) {

        // Source id 3 is the bike weight field (mCallback10) and 2 is the body weight field
        // (mCallback9); any other id does nothing.
        switch (sourceId) {
            case 3:
                final DefaultsSettingViewModel defaultsSettingViewModel1 = mDefaultsSettingViewModel;
                final boolean callbackArg_01 = defaultsSettingViewModel1 != null;

                if (callbackArg_01) {
                    // Each link in the chain may be null: the view model, its observable, the
                    // field, the item or the edited text. Any null ends the call without an
                    // update.
                    final AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModel1.getViewModelObservable();
                    final boolean callbackArg_02 = androidDefaultsSettingViewModelObservable != null;

                    if (callbackArg_02) {
                        final ObservableField<TextInputItem> bikeWeight = androidDefaultsSettingViewModelObservable.bikeWeight;

                        if (bikeWeight != null) {
                            final TextInputItem textInputItem = bikeWeight.get();

                            if (textInputItem != null && callbackArg_0 != null) {
                                callbackArg_0.toString();
                                // The TextInputItem receives the text exactly as typed; no
                                // conversion happens here.
                                textInputItem.update(callbackArg_0.toString());
                            }
                        }
                    }
                }

                break;

            case 2:
                final DefaultsSettingViewModel defaultsSettingViewModel = mDefaultsSettingViewModel;
                final boolean callbackArg_03 = defaultsSettingViewModel != null;

                if (callbackArg_03) {
                    // Mirrors case 3 but updates the bodyWeight item instead.
                    final AndroidDefaultsSettingViewModelObservable androidDefaultsSettingViewModelObservable = (AndroidDefaultsSettingViewModelObservable) defaultsSettingViewModel.getViewModelObservable();
                    final boolean callbackArg_00 = androidDefaultsSettingViewModelObservable != null;

                    if (callbackArg_00) {
                        final ObservableField<TextInputItem> bodyWeight = androidDefaultsSettingViewModelObservable.bodyWeight;

                        if (bodyWeight != null) {
                            final TextInputItem textInputItem = bodyWeight.get();

                            if (textInputItem != null && callbackArg_0 != null) {
                                callbackArg_0.toString();
                                textInputItem.update(callbackArg_0.toString());
                            }
                        }
                    }
                }

                break;
        }
    }
}
