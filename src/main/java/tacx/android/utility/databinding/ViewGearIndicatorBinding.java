/*
 * Gives typed access to the four views of the view_gear_indicator layout and to its
 * SprocketViewModel variable, while a concrete subclass supplies the variable setter. Callers get
 * an instance from the static inflate and bind factories. Each one passes
 * R.layout.view_gear_indicator to ViewDataBinding and falls back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.virtualgear.SprocketViewModel;

public abstract class ViewGearIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gearContainer;

  @NonNull
  public final LinearLayout gearIndicator;

  @NonNull
  public final View gearIndicatorFillEdge;

  @NonNull
  public final TextView gearText;

  /**
   * Holds whatever the subclass's setViewModel stored; getViewModel returns it unchanged, so it
   * reads null until a model is set.
   */
  @Bindable
  protected SprocketViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, and _localFieldCount tells ViewDataBinding
   * how many observable fields this binding may register listeners for.
   */
  protected ViewGearIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout gearContainer, LinearLayout gearIndicator, View gearIndicatorFillEdge,
      TextView gearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gearContainer = gearContainer;
    this.gearIndicator = gearIndicator;
    this.gearIndicatorFillEdge = gearIndicatorFillEdge;
    this.gearText = gearText;
  }

  public abstract void setViewModel(@Nullable SprocketViewModel viewModel);

  @Nullable
  public SprocketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewGearIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGearIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding that ViewDataBinding creates for that layout id.
    return ViewDataBinding.<ViewGearIndicatorBinding>inflateInternal(inflater, R.layout.view_gear_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGearIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGearIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root's XML layout parameters are not resolved
    // against any parent, and the caller must add the view itself.
    return ViewDataBinding.<ViewGearIndicatorBinding>inflateInternal(inflater, R.layout.view_gear_indicator, null, false, component);
  }

  @NonNull
  public static ViewGearIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGearIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_gear_indicator layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ViewGearIndicatorBinding)bind(component, view, R.layout.view_gear_indicator);
  }
}
