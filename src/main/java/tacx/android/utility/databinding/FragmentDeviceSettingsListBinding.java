/*
 * Defines the typed binding for the device settings list layout. It exposes the layout's list,
 * progress bar, text view and plain view as fields, and it holds the device settings view model
 * that drives them. The static inflate and bind methods create or attach a binding through the
 * data binding library. setDeviceSettingsViewModel is abstract; the concrete binding stores the
 * model there and schedules a rebind.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.DeviceSettingsViewModel;

public abstract class FragmentDeviceSettingsListBinding extends ViewDataBinding {


  /**
   * The views are set once in the constructor from the bindings array that the subclass builds.
   * They are final, so each field keeps the same view object for the binding's lifetime.
   */
  public final RecyclerView deviceSettingsList;

  public final ProgressBar progressBar;

  public final TextView textView4;

  public final View view;


  @Bindable
  protected DeviceSettingsViewModel mDeviceSettingsViewModel;


  protected FragmentDeviceSettingsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView deviceSettingsList,
      ProgressBar progressBar, TextView textView4, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSettingsList = deviceSettingsList;
    this.progressBar = progressBar;
    this.textView4 = textView4;
    this.view = view;
  }


  public DeviceSettingsViewModel getDeviceSettingsViewModel() {
    return mDeviceSettingsViewModel;
  }


  public abstract void setDeviceSettingsViewModel(
      DeviceSettingsViewModel deviceSettingsViewModel);


  /**
   * This overload uses the default binding component. When attachToRoot is true, the inflated
   * layout is added to root; otherwise root only supplies layout params.
   */
  public static FragmentDeviceSettingsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentDeviceSettingsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (FragmentDeviceSettingsListBinding) ViewDataBinding
        .<FragmentDeviceSettingsListBinding>inflateInternal(inflater, R.layout.fragment_device_settings_list, root, attachToRoot, component);
  }


  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  public static FragmentDeviceSettingsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentDeviceSettingsListBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentDeviceSettingsListBinding) ViewDataBinding
        .<FragmentDeviceSettingsListBinding>inflateInternal(inflater, R.layout.fragment_device_settings_list, null, false, component);
  }


  /**
   * The view must have been inflated from fragment_device_settings_list, because the binding is
   * looked up by that layout id.
   */
  public static FragmentDeviceSettingsListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentDeviceSettingsListBinding bind(View view, Object component) {
    return (FragmentDeviceSettingsListBinding) bind(component, view, R.layout.fragment_device_settings_list);
  }
}
