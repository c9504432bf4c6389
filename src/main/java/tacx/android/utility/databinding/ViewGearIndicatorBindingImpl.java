/*
 * Binds the gear indicator layout, and its only effect on the views is a click listener. The
 * constructor locates five views, wraps itself in a click callback and marks the binding invalid
 * so that a first executeBindings pass runs. That pass clears the dirty flags under the instance
 * lock and, when the invalidate bit 0x2 is set, installs the callback on gearIndicator. A click
 * then reaches _internalCallbackOnClick, which calls onSelect on the view model current at click
 * time. setViewModel only stores the model and requests a rebind.
 */
package tacx.android.utility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;

public class ViewGearIndicatorBindingImpl extends ViewGearIndicatorBinding implements tacx.android.utility.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 are found by view id; slots 0 and 1, the root and gearIndicator, are filled
    // from their tags, which the constructor then clears with setTag(null).
    sViewsWithIds.put(R.id.gear_container, 2);
    sViewsWithIds.put(R.id.gear_indicator_fill_edge, 3);
    sViewsWithIds.put(R.id.gear_text, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback7;

  public ViewGearIndicatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewGearIndicatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no observable is registered, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.gearIndicator.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new tacx.android.utility.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: pending bits are replaced by 0x2 alone, which is the only bit
        // executeBindings tests.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 11 is the viewModel variable; any other id returns false and leaves the binding
    // unchanged.
    if (11 == variableId) {
      setViewModel((tacx.unified.utility.ui.virtualgear.SprocketViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable tacx.unified.utility.ui.virtualgear.SprocketViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    tacx.unified.utility.ui.virtualgear.SprocketViewModel viewModel = mViewModel;
    // Only invalidateAll sets this bit, so setting a new view model does not reinstall the
    // listener; the callback reads mViewModel at click time instead.
    if ((dirtyFlags & 0x2L) != 0) {

      this.gearIndicator.setOnClickListener(mCallback7);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        final tacx.unified.utility.ui.virtualgear.SprocketViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // A click before any view model is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSelect();
        }

  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
