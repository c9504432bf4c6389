/*
 * Implements the device settings list binding with a bitmask of pending changes, so each rebind
 * rereads only what changed and pushes it into the views. A change sets a bit and requests a
 * rebind: setting the view model does this through setDeviceSettingsViewModel, and a change in the
 * observable holder, its loading flag or its loading text does it through onFieldChange.
 * executeBindings then copies and clears the bits under the lock, rereads the selected values and
 * refreshes observer registrations. Last, it applies the list, the loading visibility and the
 * text. The flag meanings are listed beside mDirtyFlags.
 */
package tacx.android.utility.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.DeviceSettingsViewModel;

public class FragmentDeviceSettingsListBindingImpl extends FragmentDeviceSettingsListBinding  {

  /**
   * sIncludes is null because there are no included layouts. sViewsWithIds stores the progress
   * bar, which is found by its id rather than by a binding tag, in slot 5 of the bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 5);
  }
  // views
  private final FrameLayout mboundView0;
  /**
   * Views found by tag that get no public field are kept private here: the root frame and the
   * linear layout whose visibility follows the loading flag.
   */
  private final LinearLayout mboundView3;

  public FragmentDeviceSettingsListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree under root and fills a six-slot array, indexes 0 to 5, with
    // the tagged views and the id-mapped progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentDeviceSettingsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves three local fields for observer registrations: 0 is loading, 1 is the observable
    // holder and 2 is the loading text. These match the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        );
    // Clearing each tag removes the marker that mapBindings used to find the view, which leaves
    // view tags free for other use.
    this.deviceSettingsList.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.textView4.setTag(null);
    this.view.setTag(null);
    setRootTag(root);
    // The binding starts with only bit 0x20 set. Every mask in executeBindings includes that bit,
    // so the first pass evaluates everything, even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing is enough, because 0x20 alone satisfies every mask and so
        // forces a full pass.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, that is, between a change and the next executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the id for deviceSettingsViewModel is accepted. Any other id returns false and leaves
    // the binding unchanged.
    if (5 == variableId) {
      setDeviceSettingsViewModel((DeviceSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDeviceSettingsViewModel(DeviceSettingsViewModel DeviceSettingsViewModel) {
    // The field is written before the flag so that the rebind requested below sees the new model.
    // Bit 0x8 is in every read mask (0x3a, 0x2b and 0x2e), so a new model rereads the list, the
    // loading state and the text.
    this.mDeviceSettingsViewModel = DeviceSettingsViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // notifyPropertyChanged informs the binding's property listeners, and requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when an object registered under localFieldId changes. Returning true marks the
    // binding dirty and triggers a rebind; returning false ignores the change.
    switch (localFieldId) {
      case 0 :
        return onChangeAndroidDeviceSettingsObservableDeviceSettingsViewModelViewModelObservableLoading((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeAndroidDeviceSettingsObservableDeviceSettingsViewModelViewModelObservable((tacx.android.utility.ui.setting.AndroidDeviceSettingsObservable) object, fieldId);
      case 2 :
        return onChangeAndroidDeviceSettingsObservableDeviceSettingsViewModelViewModelObservableLoadingText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAndroidDeviceSettingsObservableDeviceSettingsViewModelViewModelObservableLoading(androidx.databinding.ObservableBoolean AndroidDeviceSettingsObservableLoading, int fieldId) {
    // fieldId 0 means the whole ObservableBoolean changed. It sets bit 0x1, which only the loading
    // mask 0x2b contains.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidDeviceSettingsObservableDeviceSettingsViewModelViewModelObservable(tacx.android.utility.ui.setting.AndroidDeviceSettingsObservable AndroidDeviceSettingsObservableInstance, int fieldId) {
    // A whole-object change (field 0) sets 0x2, which is in all three masks. Field id 4 sets 0x10,
    // which only the list mask 0x3a contains, so a list change refreshes the adapter without
    // touching visibility or text.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidDeviceSettingsObservableDeviceSettingsViewModelViewModelObservableLoadingText(androidx.databinding.ObservableField<java.lang.String> AndroidDeviceSettingsObservableLoadingText, int fieldId) {
    // Bit 0x4 appears only in the text mask 0x2e, so a text change leaves the list and visibility
    // alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while the views are
    // being updated then sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String deviceSettingsViewModelViewModelObservableLoadingTextGet = null;
    java.util.List<tacx.unified.utility.ui.setting.BaseDeviceSettingsViewModel> deviceSettingsViewModelViewModelObservableDeviceSettingsList = null;
    boolean deviceSettingsViewModelViewModelObservableLoadingGet = false;
    int deviceSettingsViewModelViewModelObservableLoadingViewVISIBLEViewGONE = 0;
    tacx.android.utility.ui.setting.AndroidDeviceSettingsObservable deviceSettingsViewModelViewModelObservable = null;
    tacx.unified.utility.ui.setting.DeviceSettingsViewModel deviceSettingsViewModel = mDeviceSettingsViewModel;
    androidx.databinding.ObservableField<java.lang.String> deviceSettingsViewModelViewModelObservableLoadingText = null;
    tacx.unified.utility.ui.setting.DeviceSettingsViewModelObservable deviceSettingsViewModelViewModelObservable1 = null;
    androidx.databinding.ObservableBoolean deviceSettingsViewModelViewModelObservableLoading = null;

    // 0x3f covers bits 0 to 5. The temporary bits 0x40 and 0x80, set further down, are added only
    // to the local copy.
    if ((dirtyFlags & 0x3fL) != 0) {



      // With a null view model every local keeps its default: a null list, loading false and null
      // text.
      if (deviceSettingsViewModel != null) {
        // read deviceSettingsViewModel.viewModelObservable
        deviceSettingsViewModelViewModelObservable1 = deviceSettingsViewModel.getViewModelObservable();
      }


      if (deviceSettingsViewModelViewModelObservable1 != null) {
        // The loading and loadingText fields are read through the Android-specific observable
        // type.
        deviceSettingsViewModelViewModelObservable = ((tacx.android.utility.ui.setting.AndroidDeviceSettingsObservable) deviceSettingsViewModelViewModelObservable1);
      }
      // The holder is registered as local field 1 on every pass, and the old registration is
      // dropped when the holder is null. A replaced holder is therefore observed, and the previous
      // one stops triggering rebinds.
      updateRegistration(1, deviceSettingsViewModelViewModelObservable);


      // Mask 0x3a is 0x20 | 0x10 | 0x8 | 0x2: a full invalidation, a list change, a new view model
      // or a holder change. A loading-only change (0x1) skips the list read.
      if ((dirtyFlags & 0x3aL) != 0) {
        if (deviceSettingsViewModelViewModelObservable != null) {
          // read deviceSettingsViewModel.viewModelObservable.deviceSettingsList
          deviceSettingsViewModelViewModelObservableDeviceSettingsList = deviceSettingsViewModelViewModelObservable.getDeviceSettingsList();
        }
      }
      // Mask 0x2b is 0x20 | 0x8 | 0x2 | 0x1. Example: only the loading flag changes, so dirtyFlags
      // is 0x1. Since 0x1 & 0x2b is nonzero, visibility is recomputed, while 0x1 & 0x3a and 0x1 &
      // 0x2e are zero, so the list and the text are skipped.
      if ((dirtyFlags & 0x2bL) != 0) {

        if (deviceSettingsViewModelViewModelObservable != null) {
          // read deviceSettingsViewModel.viewModelObservable.loading
          deviceSettingsViewModelViewModelObservableLoading = deviceSettingsViewModelViewModelObservable.loading;
        }
        // Re-registering here moves the listener whenever the holder exposes a different
        // ObservableBoolean.
        updateRegistration(0, deviceSettingsViewModelViewModelObservableLoading);


        if (deviceSettingsViewModelViewModelObservableLoading != null) {
          // read deviceSettingsViewModel.viewModelObservable.loading.get()
          deviceSettingsViewModelViewModelObservableLoadingGet = deviceSettingsViewModelViewModelObservableLoading.get();
        }
        if((dirtyFlags & 0x2bL) != 0) {
          if(deviceSettingsViewModelViewModelObservableLoadingGet) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read deviceSettingsViewModel.viewModelObservable.loading.get() ? View.VISIBLE : View.GONE
        deviceSettingsViewModelViewModelObservableLoadingViewVISIBLEViewGONE = deviceSettingsViewModelViewModelObservableLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
      }
      // Mask 0x2e is 0x20 | 0x8 | 0x4 | 0x2 and selects the loading text.
      if ((dirtyFlags & 0x2eL) != 0) {

        if (deviceSettingsViewModelViewModelObservable != null) {
          // read deviceSettingsViewModel.viewModelObservable.loadingText
          deviceSettingsViewModelViewModelObservableLoadingText = deviceSettingsViewModelViewModelObservable.loadingText;
        }
        updateRegistration(2, deviceSettingsViewModelViewModelObservableLoadingText);


        if (deviceSettingsViewModelViewModelObservableLoadingText != null) {
          // read deviceSettingsViewModel.viewModelObservable.loadingText.get()
          deviceSettingsViewModelViewModelObservableLoadingTextGet = deviceSettingsViewModelViewModelObservableLoadingText.get();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3aL) != 0) {

      // The list is handed, together with the RecyclerView, to the adapter's static binding
      // method. It is null when no view model or holder is present.
      tacx.android.utility.data.adapter.DeviceSettingsAdapter.setDeviceSettingsList(this.deviceSettingsList, deviceSettingsViewModelViewModelObservableDeviceSettingsList);
    }
    if ((dirtyFlags & 0x2bL) != 0) {

      // The container and the view share one visibility: VISIBLE while loading is true, and GONE
      // otherwise, including when the view model or the flag is null.
      this.mboundView3.setVisibility(deviceSettingsViewModelViewModelObservableLoadingViewVISIBLEViewGONE);
      this.view.setVisibility(deviceSettingsViewModelViewModelObservableLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x2eL) != 0) {

      // TextViewBindingAdapter.setText receives null when no loading text is available.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, deviceSettingsViewModelViewModelObservableLoadingTextGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModelObservable.loading
    flag 1 (0x2L): viewModelObservable
    flag 2 (0x4L): viewModelObservable.loadingText
    flag 3 (0x8L): deviceSettingsViewModel
    flag 4 (0x10L): viewModelObservable.deviceSettingsList
    flag 5 (0x20L): null
    flag 6 (0x40L): viewModelObservable.loading.get() ? View.VISIBLE : View.GONE
    flag 7 (0x80L): viewModelObservable.loading.get() ? View.VISIBLE : View.GONE
  flag mapping end*/
}
