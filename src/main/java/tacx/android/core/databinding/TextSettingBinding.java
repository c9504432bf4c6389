/*
 * Gives typed access to the text_setting layout's divider, icon, label, the EditText holding the
 * value and the TextInputLayout wrapping it. Static entry points either inflate that layout or
 * bind a view already inflated from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.text_setting, and the library builds the
 * concrete subclass that fills the fields.
 */
package tacx.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import tacx.android.core.R;

public abstract class TextSettingBinding extends ViewDataBinding {
  @NonNull
  public final View textSettingDivider;

  @NonNull
  public final ImageView textSettingIcon;

  @NonNull
  public final TextView textSettingLabel;

  /**
   * The editable field itself, distinct from textSettingValueHolder, which wraps it.
   */
  @NonNull
  public final EditText textSettingValue;

  @NonNull
  public final TextInputLayout textSettingValueHolder;

  /**
   * Each field is final and set only here, so the binding never switches to other views.
   */
  protected TextSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View textSettingDivider, ImageView textSettingIcon, TextView textSettingLabel,
      EditText textSettingValue, TextInputLayout textSettingValueHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textSettingDivider = textSettingDivider;
    this.textSettingIcon = textSettingIcon;
    this.textSettingLabel = textSettingLabel;
    this.textSettingValue = textSettingValue;
    this.textSettingValueHolder = textSettingValueHolder;
  }

  /**
   * LayoutInflater rules: root contributes layout parameters and receives the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static TextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library uses R.layout.text_setting to choose the concrete binding to create.
    return ViewDataBinding.<TextSettingBinding>inflateInternal(inflater, R.layout.text_setting, root, attachToRoot, component);
  }

  @NonNull
  public static TextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching: the inflated root has no layout parameters from a container.
    return ViewDataBinding.<TextSettingBinding>inflateInternal(inflater, R.layout.text_setting, null, false, component);
  }

  public static TextSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the untyped library result; which binding class it is depends on the layout id given.
    return (TextSettingBinding)bind(component, view, R.layout.text_setting);
  }
}
