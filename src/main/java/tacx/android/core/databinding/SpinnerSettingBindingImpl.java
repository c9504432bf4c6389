/*
 * Concrete binding for spinner_setting. It gathers the layout's four named views plus the root
 * LinearLayout once and hands the four to the parent. A dirty flag tracks whether a bind pass is
 * outstanding. There are no variables or observed fields, so executeBindings only resets that
 * flag. The constructor finishes by tagging the root with this binding and calling invalidateAll,
 * which requests the first pass.
 */
package tacx.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tacx.android.core.R;

public class SpinnerSettingBindingImpl extends SpinnerSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // View id to slot index for mapBindings. Slot 0 is the root, so the named views take slots
        // 1 to 4.
        sViewsWithIds.put(R.id.spinner_setting_icon, 1);
        sViewsWithIds.put(R.id.spinner_setting_label, 2);
        sViewsWithIds.put(R.id.spinner_setting_spinner, 3);
        sViewsWithIds.put(R.id.spinner_setting_divider, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // non-zero while bindings still have to be executed
    private long mDirtyFlags = -1L;

    public SpinnerSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four id-mapped views. The count must stay above the largest index
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpinnerSettingBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Order matches the parent constructor's parameters: the divider, first in that list, is
        // read from slot 4. 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (Spinner) bindings[3]
        );
        // initialize components
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root LinearLayout's existing tag; setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        // internal setups
        setRootTag(root);
        // Starts dirty so the library schedules an initial bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the single dirty bit used here. Any non-zero value, including the initial -1,
            // counts as pending.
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
        // Returns true for any variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is all a bind pass does. Pending stays false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
