/*
 * Binds a settings card holding one switch to a ConnectionSettingViewModel, in both directions.
 * Setting the view model, or a change to the antEnabled flag on its observable, marks bits in
 * mDirtyFlags and requests a rebind. executeBindings later clears the flags, re-registers the
 * antEnabled observable and copies its value into the switch. Flipping the switch goes through the
 * generated callback listener into _internalCallbackOnCheckedChanged, which passes the new state
 * to the view model's setANTConnection. Every read and write of mDirtyFlags happens under the
 * binding's own lock.
 */
package tacx.android.utility.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import tacx.android.core.view.SwitchSetting;
import tacx.android.utility.R;
import tacx.android.utility.generated.callback.OnCheckedChangeListener;
import tacx.android.utility.ui.setting.AndroidConnectionSettingObservable;
import tacx.unified.utility.ui.setting.ConnectionSettingViewModel;
import tacx.unified.utility.ui.setting.ConnectionSettingViewModelObservable;

/**
 * Acts as the listener target for its single checked-change callback, which is created with source
 * id 1.
 */
public class ViewSettingCardConnectionBindingImpl extends ViewSettingCardConnectionBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final tacx.android.core.view.SwitchSetting mboundView1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback18;
    /**
     * Dirty bits: 0x1 means the antEnabled observable changed, 0x2 means the view model was
     * replaced, and 0x4 means invalidateAll asked for a full rebind. executeBindings consumes
     * these bits and zeroes them.
     */
    private long mDirtyFlags;
    private final android.widget.LinearLayout mboundView0;

    static {
        final IncludedLayouts includes = null;
        // The views that have ids but no expression bindings get fixed slots 2 and 3 in the
        // bindings array, after the root (0) and the switch (1).
        final SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.setting_item_placeholder, 2);
        viewsWithIds.put(R.id.connection_setting_explanation_text, 3);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    public ViewSettingCardConnectionBindingImpl(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array has four slots in total: the root, the switch and the two id-only text views.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewSettingCardConnectionBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks, matching the single
        // antEnabled registration at slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2]);

        mDirtyFlags = -1L;

        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        mboundView1 = (SwitchSetting) bindings[1];
        mboundView1.setTag(null);

        setRootTag(root);

        // Source id 1 comes back as sourceId in _internalCallbackOnCheckedChanged, which ignores
        // it because there is only one callback.
        mCallback18 = new OnCheckedChangeListener(this, 1);
        // invalidateAll replaces the -1 set above with 0x4. The first executeBindings therefore
        // runs both the value pass and the one-time icon and listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 already falls inside every mask executeBindings
            // tests, so other pending bits would add nothing.
            mDirtyFlags = 0x4L;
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

        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;

        // 2 is the binding id of connectionSettingViewModel
        if (2 == variableId) {
            setConnectionSettingViewModel((ConnectionSettingViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setConnectionSettingViewModel(
            @Nullable final ConnectionSettingViewModel connectionSettingViewModel) {

        // The field is written outside the lock; only the dirty bit is set under synchronization.
        mConnectionSettingViewModel = connectionSettingViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        // Notifies observers of property 2, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {

        switch (localFieldId) {
            case 0:
                // Slot 0 is the antEnabled ObservableBoolean registered in executeBindings.
                // Unknown slots report no change.
                return onChangeAndroidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled(
                        (ObservableBoolean) object,
                        fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeAndroidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled(
            final ObservableBoolean androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled,
            final int fieldId) {

        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true tells the base class that this change needs a rebind; other field
                // ids are ignored.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        AndroidConnectionSettingObservable androidConnectionSettingObservableConnectionSettingViewModelViewModelObservable = null;
        ConnectionSettingViewModelObservable connectionSettingViewModelViewModelObservable = null;
        boolean androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabledGet = false;
        ConnectionSettingViewModel connectionSettingViewModel = mConnectionSettingViewModel;
        long dirtyFlags;
        ObservableBoolean androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled = null;

        // Snapshot and clear under the lock. A change that arrives during the pass sets fresh bits
        // and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 7L) != 0) {
            // If the view model, its observable or antEnabled is null, the switch ends up
            // unchecked (false) and null is registered at slot 0, which drops any earlier
            // listener.
            if (connectionSettingViewModel != null) {
                connectionSettingViewModelViewModelObservable = connectionSettingViewModel.getViewModelObservable();
            }

            if (connectionSettingViewModelViewModelObservable != null) {
                // The observable must be an AndroidConnectionSettingObservable; any other
                // implementation makes this cast throw.
                androidConnectionSettingObservableConnectionSettingViewModelViewModelObservable = (AndroidConnectionSettingObservable) connectionSettingViewModelViewModelObservable;
            }

            if (androidConnectionSettingObservableConnectionSettingViewModelViewModelObservable != null) {
                androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled = androidConnectionSettingObservableConnectionSettingViewModelViewModelObservable.antEnabled;
            }

            // Registering again on each pass moves the listener to the current antEnabled instance
            // when the view model or its observable has been replaced.
            updateRegistration(0, androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled);

            if (androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled != null) {
                androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabledGet = androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabled.get();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            this.mboundView1.setChecked(
                    androidConnectionSettingObservableConnectionSettingViewModelViewModelObservableAntEnabledGet);
        }

        // Runs only on a full rebind (0x4). On the first pass the checked state is set above
        // before the listener is attached here.
        if ((dirtyFlags & 4L) != 0) {
            mboundView1.setIcon("ic_ant_24dp");
            mboundView1.setOnCheckedChangeListener(mCallback18);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(
            final int sourceId, final CompoundButton callbackArg_0, final boolean callbackArg_1) {

        final ConnectionSettingViewModel connectionSettingViewModel = mConnectionSettingViewModel;
        // A toggle made while no view model is bound is dropped.
        final boolean callbackArg_11 = connectionSettingViewModel != null;

        if (callbackArg_11) {
            connectionSettingViewModel.setANTConnection(callbackArg_1);
        }
    }
}
