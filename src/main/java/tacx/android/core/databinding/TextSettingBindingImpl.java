/*
 * Concrete binding for text_setting. It resolves the root LinearLayout and five named views
 * through one mapBindings call and hands the named views to the parent's fields. It records with a
 * dirty flag whether a bind pass is outstanding. With no variables or observed fields, a bind pass
 * just resets the flag. The constructor tags the root with this binding and calls invalidateAll,
 * which schedules the first pass.
 */
package tacx.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import tacx.android.core.R;

public class TextSettingBindingImpl extends TextSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indices for mapBindings, with slot 0 left to the root. The holder takes slot 3 and
        // the EditText inside it takes slot 4.
        sViewsWithIds.put(R.id.text_setting_icon, 1);
        sViewsWithIds.put(R.id.text_setting_label, 2);
        sViewsWithIds.put(R.id.text_setting_value_holder, 3);
        sViewsWithIds.put(R.id.text_setting_value, 4);
        sViewsWithIds.put(R.id.text_setting_divider, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // non-zero while bindings still have to be executed
    private long mDirtyFlags = -1L;

    public TextSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root plus five id-mapped views. The count must exceed the largest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Order follows the parent's parameters, not slots: the divider comes from slot 5, the
        // EditText from 4 and the holder from 3, so the last two are read in reverse slot order. 0
        // is the observed local field count.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (EditText) bindings[4]
                , (TextInputLayout) bindings[3]
        );
        // initialize components
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag, then setRootTag stores this binding on the root so
        // the view maps back to it.
        this.mboundView0.setTag(null);
        // internal setups
        setRootTag(root);
        // Begins dirty so an initial bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit set is 1. Any non-zero value, including the starting -1, means a pass
            // is pending.
            mDirtyFlags = 1L;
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
        // Reports every variable id as handled but keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire pass. hasPendingBindings stays false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
