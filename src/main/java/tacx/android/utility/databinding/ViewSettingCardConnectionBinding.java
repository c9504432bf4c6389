/*
 * Gives typed access to the two text views of the view_setting_card_connection layout and to its
 * ConnectionSettingViewModel variable, whose setter a concrete subclass supplies. The static
 * inflate and bind factories pass R.layout.view_setting_card_connection to ViewDataBinding and
 * default to DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.ConnectionSettingViewModel;

public abstract class ViewSettingCardConnectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectionSettingExplanationText;

  @NonNull
  public final TextView settingItemPlaceholder;

  /**
   * Holds what setConnectionSettingViewModel stored; it is null until then, and
   * getConnectionSettingViewModel returns it unchanged.
   */
  @Bindable
  protected ConnectionSettingViewModel mConnectionSettingViewModel;

  /**
   * Stores the located views as public final fields and passes ViewDataBinding the count of
   * observables the subclass may watch.
   */
  protected ViewSettingCardConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView connectionSettingExplanationText,
      TextView settingItemPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionSettingExplanationText = connectionSettingExplanationText;
    this.settingItemPlaceholder = settingItemPlaceholder;
  }

  public abstract void setConnectionSettingViewModel(
      @Nullable ConnectionSettingViewModel connectionSettingViewModel);

  @Nullable
  public ConnectionSettingViewModel getConnectionSettingViewModel() {
    return mConnectionSettingViewModel;
  }

  @NonNull
  public static ViewSettingCardConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both parent-taking forms inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingCardConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ViewSettingCardConnectionBinding>inflateInternal(inflater, R.layout.view_setting_card_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingCardConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingCardConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ViewSettingCardConnectionBinding>inflateInternal(inflater, R.layout.view_setting_card_connection, null, false, component);
  }

  @NonNull
  public static ViewSettingCardConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingCardConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of view_setting_card_connection; the base result is cast to this
    // type.
    return (ViewSettingCardConnectionBinding)bind(component, view, R.layout.view_setting_card_connection);
  }
}
