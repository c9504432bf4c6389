/*
 * Connects the reset footer layout to a ResettableSettingsFooterViewModel. The only binding is a
 * click listener on the reset button, which calls onResetPressed on the model held at click time.
 * No observable fields are tracked, so onFieldChange never asks for a rebind. mDirtyFlags uses two
 * bits: 0x1 for a new model and 0x2 for a full refresh. Because the listener reads the model field
 * when clicked, replacing the model needs no view update.
 */
package tacx.android.utility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tacx.android.utility.generated.callback.OnClickListener;

public class ViewSettingResetBindingImpl extends ViewSettingResetBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views with ids are collected apart from the bound ones, so the array holds only the root
     * frame at slot 0 and the button at slot 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback22;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the 2-slot array that the private constructor reads.
     */
    public ViewSettingResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewSettingResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.deviceSettingResetBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x2, the bit executeBindings checks before attaching the button listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Accepts only variable id 10, the id reported by notifyPropertyChanged for the reset model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setResetSettingsViewModel((tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 triggers a rebind, but executeBindings applies nothing for it alone, since the
     * listener already reads mResetSettingsViewModel at click time.
     */
    public void setResetSettingsViewModel(@Nullable tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel ResetSettingsViewModel) {
        this.mResetSettingsViewModel = ResetSettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so bits set during the pass trigger a new one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel resetSettingsViewModel = mResetSettingsViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            this.deviceSettingResetBtn.setOnClickListener(mCallback22);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // resetSettingsViewModel != null
        boolean resetSettingsViewModelJavaLangObjectNull = false;
        // resetSettingsViewModel
        tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel resetSettingsViewModel = mResetSettingsViewModel;


        resetSettingsViewModelJavaLangObjectNull = (resetSettingsViewModel) != (null);
        // A click made before any model is set, or after it is set to null, does nothing.
        if (resetSettingsViewModelJavaLangObjectNull) {



            resetSettingsViewModel.onResetPressed();
        }
    }
}
