/*
 * Drives the alignment card from the view model's observable state. It reaches an
 * AndroidAlignmentSettingViewModelObservable through getViewModelObservable and watches four of
 * its observables under local ids 0 to 3, each owning a dirty bit from 0x1 to 0x8. Setting the
 * model raises 0x10 and invalidateAll raises 0x20; both fall inside every group mask, so either
 * one forces all four to be reread. executeBindings snapshots the bits, recomputes only dirty
 * groups, re-registers them and writes the button, visibility, notification and text state. A
 * button click calls onAlignmentRequested.
 */
package tacx.android.utility.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;

public class ViewSettingCardAlignmentBindingImpl extends ViewSettingCardAlignmentBinding implements tacx.android.utility.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 and 5 are found by id; slots 0 to 3, the root, status, checkmark and button, come
    // from their tags, which the constructor clears.
    sViewsWithIds.put(R.id.alignment_setting_title, 4);
    sViewsWithIds.put(R.id.alignment_setting_explanation_text, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback17;

  public ViewSettingCardAlignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, indices 0 to 5, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewSettingCardAlignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one per observable registered in executeBindings with ids 0 to 3.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.buttonAlign.setTag(null);
    this.checkmarkGreen.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.status.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new tacx.android.utility.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed; 0x20 alone suffices because every group mask includes it.
        // Example: 0x20 & 0x31 gives 0x20, so the notification group still runs.
        mDirtyFlags = 0x20L;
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
    // Id 1 is the alignmentSettingViewModel variable; other ids return false.
    if (1 == variableId) {
      setAlignmentSettingViewModel((tacx.unified.utility.ui.setting.AlignmentSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlignmentSettingViewModel(@Nullable tacx.unified.utility.ui.setting.AlignmentSettingViewModel AlignmentSettingViewModel) {
    this.mAlignmentSettingViewModel = AlignmentSettingViewModel;
    synchronized(this) {
      // 0x10 is part of the 0x31, 0x32, 0x34 and 0x38 masks, so a new model rereads all four
      // observables and moves every registration to the new objects.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index given to updateRegistration, so these cases must match the
    // registration order in executeBindings; ids outside 0 to 3 report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableIsNotificationTimeOver((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableIsAlignmentRunning((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableIsAlignmentCompleted((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableIsNotificationTimeOver(androidx.databinding.ObservableBoolean AlignmentSettingViewModelObservableIsNotificationTimeOver, int fieldId) {
    // fieldId 0 is the whole-value change that ObservableBoolean reports from set; returning true
    // makes ViewDataBinding schedule a rebind, while other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableIsAlignmentRunning(androidx.databinding.ObservableBoolean AlignmentSettingViewModelObservableIsAlignmentRunning, int fieldId) {
    // Same rule as for the notification flag, raising 0x2 so that the running group is recomputed
    // and the button's enabled state rewritten.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableStatusText(androidx.databinding.ObservableField<java.lang.String> AlignmentSettingViewModelObservableStatusText, int fieldId) {
    // Raises 0x4, which feeds only the status text write.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidAlignmentSettingViewModelObservableAlignmentSettingViewModelViewModelObservableIsAlignmentCompleted(androidx.databinding.ObservableBoolean AlignmentSettingViewModelObservableIsAlignmentCompleted, int fieldId) {
    // Raises 0x8, which feeds the shared visibility of the checkmark and status views.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit for
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelObservableIsAlignmentCompletedAndroidViewVisibleViewGONE = 0;
    androidx.databinding.ObservableBoolean viewModelObservableIsAlignmentCompleted = null;
    androidx.databinding.ObservableBoolean viewModelObservableIsNotificationTimeOver = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelObservableStatusText = null;
    tacx.android.utility.ui.setting.AndroidAlignmentSettingViewModelObservable androidAlignmentSettingViewModelObservable = null;
    tacx.unified.utility.ui.setting.AlignmentSettingViewModel alignmentSettingViewModel = mAlignmentSettingViewModel;
    java.lang.String viewModelObservableStatusTextGet = null;
    tacx.unified.utility.ui.setting.AlignmentSettingViewModelObservable viewModelObservable = null;
    androidx.databinding.ObservableBoolean viewModelObservableIsAlignmentRunning = null;
    boolean viewModelObservableIsAlignmentCompletedGet = false;
    boolean viewModelObservableIsNotificationTimeOverGet = false;
    boolean viewModelObservableIsAlignmentRunningGet = false;

    // 0x3f covers the six input bits; 0x40 and 0x80 are only set further down in this method.
    if ((dirtyFlags & 0x3fL) != 0) {


        // read alignmentSettingViewModel.viewModelObservable
        viewModelObservable = (alignmentSettingViewModel != null) ? alignmentSettingViewModel.getViewModelObservable() : null;


        if (viewModelObservable != null) {
            // Precondition: a non-null observable must be an
            // AndroidAlignmentSettingViewModelObservable, otherwise the cast throws
            // ClassCastException.
            androidAlignmentSettingViewModelObservable = (tacx.android.utility.ui.setting.AndroidAlignmentSettingViewModelObservable) viewModelObservable;
        }
        else {
            androidAlignmentSettingViewModelObservable = null;
        }
        if ((dirtyFlags & 0x31L) != 0) {



                // read androidAlignmentSettingViewModelObservable.isNotificationTimeOver
                viewModelObservableIsNotificationTimeOver = (androidAlignmentSettingViewModelObservable != null) ? androidAlignmentSettingViewModelObservable.isNotificationTimeOver : null;
                // Moves listener id 0 onto the current ObservableBoolean, or removes it when the
                // value is null because no model is set.
                updateRegistration(0, viewModelObservableIsNotificationTimeOver);


                // read androidAlignmentSettingViewModelObservable.isNotificationTimeOver.get()
                viewModelObservableIsNotificationTimeOverGet = (viewModelObservableIsNotificationTimeOver != null) ? viewModelObservableIsNotificationTimeOver.get() : false;
        }
        if ((dirtyFlags & 0x32L) != 0) {



                // read androidAlignmentSettingViewModelObservable.isAlignmentRunning
                viewModelObservableIsAlignmentRunning = (androidAlignmentSettingViewModelObservable != null) ? androidAlignmentSettingViewModelObservable.isAlignmentRunning() : null;
                updateRegistration(1, viewModelObservableIsAlignmentRunning);


                // read androidAlignmentSettingViewModelObservable.isAlignmentRunning.get()
                viewModelObservableIsAlignmentRunningGet = (viewModelObservableIsAlignmentRunning != null) ? viewModelObservableIsAlignmentRunning.get() : false;
            // read !androidAlignmentSettingViewModelObservable.isAlignmentRunning.get()
            viewModelObservableIsAlignmentRunningGet = !viewModelObservableIsAlignmentRunningGet;
        }
        if ((dirtyFlags & 0x34L) != 0) {



                // read androidAlignmentSettingViewModelObservable.statusText
                viewModelObservableStatusText = (androidAlignmentSettingViewModelObservable != null) ? androidAlignmentSettingViewModelObservable.statusText : null;
                updateRegistration(2, viewModelObservableStatusText);


                // read androidAlignmentSettingViewModelObservable.statusText.get()
                viewModelObservableStatusTextGet = (viewModelObservableStatusText != null) ? viewModelObservableStatusText.get() : null;
        }
        if ((dirtyFlags & 0x38L) != 0) {



                // read androidAlignmentSettingViewModelObservable.isAlignmentCompleted
                viewModelObservableIsAlignmentCompleted = (androidAlignmentSettingViewModelObservable != null) ? androidAlignmentSettingViewModelObservable.isAlignmentCompleted() : null;
                updateRegistration(3, viewModelObservableIsAlignmentCompleted);


                // read androidAlignmentSettingViewModelObservable.isAlignmentCompleted.get()
                viewModelObservableIsAlignmentCompletedGet = (viewModelObservableIsAlignmentCompleted != null) ? viewModelObservableIsAlignmentCompleted.get() : false;
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelObservableIsAlignmentCompletedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidAlignmentSettingViewModelObservable.isAlignmentCompleted.get() ? View.VISIBLE : View.GONE
                viewModelObservableIsAlignmentCompletedAndroidViewVisibleViewGONE = ((viewModelObservableIsAlignmentCompletedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }

    if ((dirtyFlags & 0x32L) != 0) {

        // Uses the inverted running flag computed in the 0x32 group, which runs under the same
        // mask.
        this.buttonAlign.setEnabled(viewModelObservableIsAlignmentRunningGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Installed only on invalidate; the callback reads the view model at click time, so a
        // later model change needs no reinstall.
        this.buttonAlign.setOnClickListener(mCallback17);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        this.checkmarkGreen.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelObservableIsAlignmentCompletedAndroidViewVisibleViewGONE));
        // Checkmark and status share one visibility and stay hidden until the alignment completes.
        this.status.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelObservableIsAlignmentCompletedAndroidViewVisibleViewGONE));
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Runs after the visibility writes when both groups are dirty, so whatever the adapter
        // does to these two views is applied last.
        tacx.android.utility.ui.setting.AlignmentSettingContentView.setSuccessNotificationIsOver(this.checkmarkGreen, viewModelObservableIsNotificationTimeOverGet);
        tacx.android.utility.ui.setting.AlignmentSettingContentView.setSuccessNotificationIsOver(this.status, viewModelObservableIsNotificationTimeOverGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // Applied through the library adapter, which leaves the view untouched when the text is
        // unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelObservableStatusTextGet);
    }
  }
  // Listener Stub Implementations
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        final tacx.unified.utility.ui.setting.AlignmentSettingViewModel alignmentSettingViewModel = mAlignmentSettingViewModel;
        // alignmentSettingViewModel != null
        boolean alignmentSettingViewModelJavaLangObjectNull = false;


        // With no view model set, a click on the align button is ignored.
        alignmentSettingViewModelJavaLangObjectNull = (alignmentSettingViewModel) != (null);
        if (alignmentSettingViewModelJavaLangObjectNull) {




            alignmentSettingViewModel.onAlignmentRequested();
        }

  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isNotificationTimeOver
      flag 1 (0x2L): isAlignmentRunning
      flag 2 (0x4L): statusText
      flag 3 (0x8L): isAlignmentCompleted
      flag 4 (0x10L): alignmentSettingViewModel
      flag 5 (0x20L): null
      flag 6 (0x40L): gone
      flag 7 (0x80L): visible
    flag mapping end*/
}
