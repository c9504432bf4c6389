/*
 * Gives typed access to the five views of the view_setting_card_alignment layout and to its
 * AlignmentSettingViewModel variable. The views include the align button, the green checkmark and
 * the status text. The setter is abstract and a concrete subclass supplies it. The static inflate
 * and bind factories pass R.layout.view_setting_card_alignment to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when the caller supplies no component.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.AlignmentSettingViewModel;

public abstract class ViewSettingCardAlignmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView alignmentSettingExplanationText;

  @NonNull
  public final TextView alignmentSettingTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonAlign;

  @NonNull
  public final ImageView checkmarkGreen;

  @NonNull
  public final TextView status;

  /**
   * Set only through the subclass's setAlignmentSettingViewModel; the getter returns it unchanged
   * and it is null until then.
   */
  @Bindable
  protected AlignmentSettingViewModel mAlignmentSettingViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may register listeners for; the
   * view arguments are stored in the public final fields in the order given.
   */
  protected ViewSettingCardAlignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView alignmentSettingExplanationText,
      TextView alignmentSettingTitle, androidx.appcompat.widget.AppCompatButton buttonAlign,
      ImageView checkmarkGreen, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alignmentSettingExplanationText = alignmentSettingExplanationText;
    this.alignmentSettingTitle = alignmentSettingTitle;
    this.buttonAlign = buttonAlign;
    this.checkmarkGreen = checkmarkGreen;
    this.status = status;
  }

  public abstract void setAlignmentSettingViewModel(
      @Nullable AlignmentSettingViewModel alignmentSettingViewModel);

  @Nullable
  public AlignmentSettingViewModel getAlignmentSettingViewModel() {
    return mAlignmentSettingViewModel;
  }

  @NonNull
  public static ViewSettingCardAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this form and the four-argument form inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingCardAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true and returns the binding
    // ViewDataBinding creates for that layout id.
    return ViewDataBinding.<ViewSettingCardAlignmentBinding>inflateInternal(inflater, R.layout.view_setting_card_alignment, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSettingCardAlignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingCardAlignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return ViewDataBinding.<ViewSettingCardAlignmentBinding>inflateInternal(inflater, R.layout.view_setting_card_alignment, null, false, component);
  }

  @NonNull
  public static ViewSettingCardAlignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSettingCardAlignmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view that is the root of view_setting_card_alignment can be bound; the base result is
    // cast to this type.
    return (ViewSettingCardAlignmentBinding)bind(component, view, R.layout.view_setting_card_alignment);
  }
}
