/*
 * Exposes the divider, icon, label and Switch of the switch_setting layout as final public fields.
 * Static factories either inflate that layout or bind to a view already inflated from it. The
 * short overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated forms.
 * Those call ViewDataBinding.inflateInternal or bind with R.layout.switch_setting, and the library
 * returns the matching concrete subclass.
 */
package tacx.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.core.R;

public abstract class SwitchSettingBinding extends ViewDataBinding {
  @NonNull
  public final View switchSettingDivider;

  @NonNull
  public final ImageView switchSettingIcon;

  @NonNull
  public final TextView switchSettingLabel;

  @NonNull
  public final Switch switchSettingSwitch;

  /**
   * Final fields assigned once, so each binding stays tied to the views passed in here.
   */
  protected SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View switchSettingDivider, ImageView switchSettingIcon, TextView switchSettingLabel,
      Switch switchSettingSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchSettingDivider = switchSettingDivider;
    this.switchSettingIcon = switchSettingIcon;
    this.switchSettingLabel = switchSettingLabel;
    this.switchSettingSwitch = switchSettingSwitch;
  }

  /**
   * As with LayoutInflater, attachToRoot false means root only provides layout parameters and the
   * view is returned unattached.
   */
  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which concrete binding the library constructs.
    return ViewDataBinding.<SwitchSettingBinding>inflateInternal(inflater, R.layout.switch_setting, root, attachToRoot, component);
  }

  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container-derived layout parameters.
    return ViewDataBinding.<SwitchSettingBinding>inflateInternal(inflater, R.layout.switch_setting, null, false, component);
  }

  public static SwitchSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's generic binding; the layout id passed selects its concrete class.
    return (SwitchSettingBinding)bind(component, view, R.layout.switch_setting);
  }
}
