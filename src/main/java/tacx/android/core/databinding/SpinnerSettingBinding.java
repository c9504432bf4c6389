/*
 * Keeps references to the divider, icon, label and spinner of the spinner_setting layout. Static
 * methods create an instance by inflating that layout or by wrapping an existing view inflated
 * from it. Each overload lacking a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin. That twin passes
 * R.layout.spinner_setting to ViewDataBinding.inflateInternal or bind, and the library then
 * creates the concrete subclass.
 */
package tacx.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.core.R;

public abstract class SpinnerSettingBinding extends ViewDataBinding {
  @NonNull
  public final View spinnerSettingDivider;

  @NonNull
  public final ImageView spinnerSettingIcon;

  @NonNull
  public final TextView spinnerSettingLabel;

  @NonNull
  public final Spinner spinnerSettingSpinner;

  /**
   * Fields are final and set only here, so a binding always refers to the views it was built with.
   */
  protected SpinnerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View spinnerSettingDivider, ImageView spinnerSettingIcon, TextView spinnerSettingLabel,
      Spinner spinnerSettingSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerSettingDivider = spinnerSettingDivider;
    this.spinnerSettingIcon = spinnerSettingIcon;
    this.spinnerSettingLabel = spinnerSettingLabel;
    this.spinnerSettingSpinner = spinnerSettingSpinner;
  }

  /**
   * LayoutInflater semantics: root gives layout parameters, and the result is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static SpinnerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.spinner_setting selects which concrete binding the library instantiates.
    return ViewDataBinding.<SpinnerSettingBinding>inflateInternal(inflater, R.layout.spinner_setting, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching means the inflated root carries no container layout
    // parameters.
    return ViewDataBinding.<SpinnerSettingBinding>inflateInternal(inflater, R.layout.spinner_setting, null, false, component);
  }

  public static SpinnerSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's untyped result; the layout id passed decides which binding class it is.
    return (SpinnerSettingBinding)bind(component, view, R.layout.spinner_setting);
  }
}
