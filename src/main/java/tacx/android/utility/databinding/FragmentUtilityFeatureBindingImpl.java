/*
 * Implements the utility feature binding as a two-way link between three switches, two buttons and
 * the feature view model. In one direction, executeBindings uses a dirty-flag bitmask to choose
 * what to reread from the view model's observable: the firmware environment text and three boolean
 * settings. It then pushes those values into the views. In the other direction, five callback
 * objects, each tagged with a source id, forward switch toggles and button clicks to
 * _internalCallbackOnClick and _internalCallbackOnCheckedChanged, which call the current view
 * model. Changes to the four observed fields arrive through onFieldChange, which sets the bits for
 * the next pass.
 */
package tacx.android.utility.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tacx.unified.utility.ui.feature.UtilityFeatureViewModel;

public class FragmentUtilityFeatureBindingImpl extends FragmentUtilityFeatureBinding implements tacx.android.utility.generated.callback.OnClickListener.Listener, tacx.android.utility.generated.callback.OnCheckedChangeListener.Listener {

  /**
   * There are no included layouts and no id-only views, so every view in the six-slot bindings
   * array is found by its binding tag.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout mboundView0;
  /**
   * These two buttons have no public field. Slot 4 shows the firmware environment and is click
   * source 4; slot 5 is click source 5.
   */
  private final androidx.appcompat.widget.AppCompatButton mboundView4;
  private final androidx.appcompat.widget.AppCompatButton mboundView5;
  // listeners
  private final android.view.View.OnClickListener mCallback16;
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback14;
  private final android.view.View.OnClickListener mCallback15;
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;

  public FragmentUtilityFeatureBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentUtilityFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves four local fields for observer registrations: 0 is the firmware environment, 1 is
    // always-overwrite, 2 is FTMS and 3 is ignore-trainer. These match the cases in onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.Switch) bindings[1]
        , (android.widget.Switch) bindings[2]
        , (android.widget.Switch) bindings[3]
        );
    this.alwaysOverwrite.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
    this.mboundView5.setTag(null);
    this.switchFtms.setTag(null);
    this.switchIgnoreTacxTrainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new tacx.android.utility.generated.callback.OnClickListener(this, 5);
    mCallback14 = new tacx.android.utility.generated.callback.OnCheckedChangeListener(this, 3);
    mCallback15 = new tacx.android.utility.generated.callback.OnClickListener(this, 4);
    mCallback12 = new tacx.android.utility.generated.callback.OnCheckedChangeListener(this, 1);
    mCallback13 = new tacx.android.utility.generated.callback.OnCheckedChangeListener(this, 2);
    // Setting 0x20 here makes the first pass attach the listeners and read every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the only bit in the listener mask and is part of every read mask, so this one
        // bit forces a complete pass.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the featureViewModel id is accepted; any other id returns false and changes nothing.
    if (8 == variableId) {
      setFeatureViewModel((UtilityFeatureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeatureViewModel(UtilityFeatureViewModel FeatureViewModel) {
    // Bit 0x10 is in each read mask (0x31, 0x32, 0x34 and 0x38) but not in the 0x20 listener mask.
    // A new model therefore rereads all values without reattaching the listeners. The listeners
    // read mFeatureViewModel when they fire, so they reach the new model anyway.
    this.mFeatureViewModel = FeatureViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called when a registered observable changes. Returning true marks the binding dirty and
    // requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableFirmwareEnvironment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableAlwaysOverwriteFirmware((androidx.databinding.ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableFTMSEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableIgnoreTaxTrainerEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableFirmwareEnvironment(androidx.databinding.ObservableField<java.lang.String> AndroidUtilityFeatureObservableFirmwareEnvironment, int fieldId) {
    // Bit 0x1 belongs only to the environment mask 0x31.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableAlwaysOverwriteFirmware(androidx.databinding.ObservableBoolean AndroidUtilityFeatureObservableAlwaysOverwriteFirmware, int fieldId) {
    // Bit 0x2 belongs only to the always-overwrite mask 0x32.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableFTMSEnabled(androidx.databinding.ObservableBoolean AndroidUtilityFeatureObservableFTMSEnabled, int fieldId) {
    // Bit 0x4 belongs only to the FTMS mask 0x34.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAndroidUtilityFeatureObservableFeatureViewModelViewModelObservableIgnoreTaxTrainerEnabled(androidx.databinding.ObservableBoolean AndroidUtilityFeatureObservableIgnoreTaxTrainerEnabled, int fieldId) {
    // Bit 0x8 belongs only to the ignore-trainer mask 0x38.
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
    // The flags are copied and cleared under the lock, so a change made during the view updates
    // schedules a new pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableAlwaysOverwriteFirmwareGet = false;
    boolean androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableIgnoreTaxTrainerEnabledGet = false;
    java.lang.String featureViewModelViewModelObservableFirmwareEnvironmentGet = null;
    tacx.unified.utility.ui.feature.UtilityFeatureObservable featureViewModelViewModelObservable = null;
    boolean androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableFTMSEnabledGet = false;
    androidx.databinding.ObservableBoolean featureViewModelViewModelObservableFTMSEnabled = null;
    androidx.databinding.ObservableBoolean featureViewModelViewModelObservableAlwaysOverwriteFirmware = null;
    tacx.android.utility.ui.feature.AndroidUtilityFeatureObservable featureViewModelViewModelObservable1 = null;
    androidx.databinding.ObservableField<java.lang.String> featureViewModelViewModelObservableFirmwareEnvironment = null;
    tacx.unified.utility.ui.feature.UtilityFeatureViewModel featureViewModel = mFeatureViewModel;
    androidx.databinding.ObservableBoolean featureViewModelViewModelObservableIgnoreTaxTrainerEnabled = null;

    // 0x3f spans all six bits, so any pending change enters this block.
    if ((dirtyFlags & 0x3fL) != 0) {



      // With no view model every value keeps its default: null text and all three switches
      // unchecked.
      if (featureViewModel != null) {
        // read featureViewModel.viewModelObservable
        featureViewModelViewModelObservable = featureViewModel.getViewModelObservable();
      }


      if (featureViewModelViewModelObservable != null) {
        featureViewModelViewModelObservable1 = ((tacx.android.utility.ui.feature.AndroidUtilityFeatureObservable) featureViewModelViewModelObservable);
      }
      // Mask 0x31 is 0x20 | 0x10 | 0x1: a full pass, a new model or an environment change. The
      // observable holder itself is never registered, so swapping it inside the same model does
      // not trigger a pass on its own.
      if ((dirtyFlags & 0x31L) != 0) {

        if (featureViewModelViewModelObservable1 != null) {
          // read featureViewModel.viewModelObservable.FirmwareEnvironment
          featureViewModelViewModelObservableFirmwareEnvironment = featureViewModelViewModelObservable1.getFirmwareEnvironment();
        }
        // The field is registered on each pass, so a replaced ObservableField is observed and the
        // old one is released.
        updateRegistration(0, featureViewModelViewModelObservableFirmwareEnvironment);


        if (featureViewModelViewModelObservableFirmwareEnvironment != null) {
          // read featureViewModel.viewModelObservable.FirmwareEnvironment.get()
          featureViewModelViewModelObservableFirmwareEnvironmentGet = featureViewModelViewModelObservableFirmwareEnvironment.get();
        }
      }
      // Mask 0x32 is 0x20 | 0x10 | 0x2 and selects the always-overwrite setting.
      if ((dirtyFlags & 0x32L) != 0) {

        if (featureViewModelViewModelObservable1 != null) {
          // read featureViewModel.viewModelObservable.AlwaysOverwriteFirmware
          featureViewModelViewModelObservableAlwaysOverwriteFirmware = featureViewModelViewModelObservable1.getAlwaysOverwriteFirmware();
        }
        // Registers under local field 1. safeUnbox then turns a null field or a null value into
        // false, so the switch shows as unchecked.
        updateRegistration(1, featureViewModelViewModelObservableAlwaysOverwriteFirmware);


        // read androidx.databinding.ViewDataBinding.safeUnbox(featureViewModel.viewModelObservable.AlwaysOverwriteFirmware.get())
        androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableAlwaysOverwriteFirmwareGet = androidx.databinding.ViewDataBinding.safeUnbox(featureViewModelViewModelObservableAlwaysOverwriteFirmware != null ? featureViewModelViewModelObservableAlwaysOverwriteFirmware.get() : null);
      }
      // Mask 0x34 is 0x20 | 0x10 | 0x4. Example: toggling FTMS in the model sets 0x4. Then 0x4 &
      // 0x34 is nonzero, while 0x4 & 0x31, 0x4 & 0x32 and 0x4 & 0x38 are zero, so only switchFtms
      // is refreshed.
      if ((dirtyFlags & 0x34L) != 0) {

        if (featureViewModelViewModelObservable1 != null) {
          // read featureViewModel.viewModelObservable.FTMSEnabled
          featureViewModelViewModelObservableFTMSEnabled = featureViewModelViewModelObservable1.getFTMSEnabled();
        }
        updateRegistration(2, featureViewModelViewModelObservableFTMSEnabled);


        // read androidx.databinding.ViewDataBinding.safeUnbox(featureViewModel.viewModelObservable.FTMSEnabled.get())
        androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableFTMSEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(featureViewModelViewModelObservableFTMSEnabled != null ? featureViewModelViewModelObservableFTMSEnabled.get() : null);
      }
      // Mask 0x38 is 0x20 | 0x10 | 0x8 and selects the ignore-trainer setting, which again falls
      // back to false on null.
      if ((dirtyFlags & 0x38L) != 0) {

        if (featureViewModelViewModelObservable1 != null) {
          // read featureViewModel.viewModelObservable.IgnoreTaxTrainerEnabled
          featureViewModelViewModelObservableIgnoreTaxTrainerEnabled = featureViewModelViewModelObservable1.getIgnoreTaxTrainerEnabled();
        }
        updateRegistration(3, featureViewModelViewModelObservableIgnoreTaxTrainerEnabled);


        // read androidx.databinding.ViewDataBinding.safeUnbox(featureViewModel.viewModelObservable.IgnoreTaxTrainerEnabled.get())
        androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableIgnoreTaxTrainerEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(featureViewModelViewModelObservableIgnoreTaxTrainerEnabled != null ? featureViewModelViewModelObservableIgnoreTaxTrainerEnabled.get() : null);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x32L) != 0) {

      // On later passes the checked-change listener is already attached. A setChecked that flips
      // the state therefore also calls the matching view model setter through the callback.
      this.alwaysOverwrite.setChecked(androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableAlwaysOverwriteFirmwareGet);
    }
    // The listeners are attached only when 0x20 is set, which happens in the constructor and in
    // invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

      this.alwaysOverwrite.setOnCheckedChangeListener(mCallback12);
      this.mboundView4.setOnClickListener(mCallback15);
      this.mboundView5.setOnClickListener(mCallback16);
      this.switchFtms.setOnCheckedChangeListener(mCallback13);
      this.switchIgnoreTacxTrainer.setOnCheckedChangeListener(mCallback14);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // The environment string becomes the label of the first button.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, featureViewModelViewModelObservableFirmwareEnvironmentGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      this.switchFtms.setChecked(androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableFTMSEnabledGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      this.switchIgnoreTacxTrainer.setChecked(androidXDatabindingViewDataBindingSafeUnboxFeatureViewModelViewModelObservableIgnoreTaxTrainerEnabledGet);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Source 4 is the environment button and source 5 is the second button. With a null view model
    // a click does nothing.
    switch(sourceId) {
      case 4: {
        // localize variables for thread safety
        // featureViewModel
        tacx.unified.utility.ui.feature.UtilityFeatureViewModel featureViewModel = mFeatureViewModel;
        // featureViewModel != null
        boolean featureViewModelJavaLangObjectNull = false;



        featureViewModelJavaLangObjectNull = (featureViewModel) != (null);
        if (featureViewModelJavaLangObjectNull) {



          featureViewModel.onEnvironmentPressed();
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // featureViewModel
        tacx.unified.utility.ui.feature.UtilityFeatureViewModel featureViewModel = mFeatureViewModel;
        // featureViewModel != null
        boolean featureViewModelJavaLangObjectNull = false;



        featureViewModelJavaLangObjectNull = (featureViewModel) != (null);
        if (featureViewModelJavaLangObjectNull) {



          featureViewModel.forceRemoteConfigRefresh();
        }
        break;
      }
    }
  }
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // callbackArg_1 is the switch's new checked state. Source 1 goes to
    // setAlwaysOverwriteFirmware, 2 to setFTMSEnabled and 3 to setIgnoreTacxTraininers. Each case
    // does nothing when no view model is set.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // featureViewModel
        tacx.unified.utility.ui.feature.UtilityFeatureViewModel featureViewModel = mFeatureViewModel;
        // featureViewModel != null
        boolean featureViewModelJavaLangObjectNull = false;



        featureViewModelJavaLangObjectNull = (featureViewModel) != (null);
        if (featureViewModelJavaLangObjectNull) {



          featureViewModel.setAlwaysOverwriteFirmware(callbackArg_1);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // featureViewModel
        tacx.unified.utility.ui.feature.UtilityFeatureViewModel featureViewModel = mFeatureViewModel;
        // featureViewModel != null
        boolean featureViewModelJavaLangObjectNull = false;



        featureViewModelJavaLangObjectNull = (featureViewModel) != (null);
        if (featureViewModelJavaLangObjectNull) {



          featureViewModel.setFTMSEnabled(callbackArg_1);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // featureViewModel
        tacx.unified.utility.ui.feature.UtilityFeatureViewModel featureViewModel = mFeatureViewModel;
        // featureViewModel != null
        boolean featureViewModelJavaLangObjectNull = false;



        featureViewModelJavaLangObjectNull = (featureViewModel) != (null);
        if (featureViewModelJavaLangObjectNull) {



          featureViewModel.setIgnoreTacxTraininers(callbackArg_1);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): featureViewModel.viewModelObservable.FirmwareEnvironment
    flag 1 (0x2L): featureViewModel.viewModelObservable.AlwaysOverwriteFirmware
    flag 2 (0x4L): featureViewModel.viewModelObservable.FTMSEnabled
    flag 3 (0x8L): featureViewModel.viewModelObservable.IgnoreTaxTrainerEnabled
    flag 4 (0x10L): featureViewModel
    flag 5 (0x20L): null
  flag mapping end*/
}
