/*
 * Declares the binding type for the activity_gears layout. It exposes the two pagers and the
 * toolbar as public final views and holds the VirtualGearsViewModel that drives them. Static
 * inflate and bind overloads hand the layout id to ViewDataBinding, which creates the concrete
 * binding. A subclass supplies the view-model setter so it can mark itself dirty and rebind.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel;

public abstract class ActivityGearsBinding extends ViewDataBinding {
  /**
   * The subclass resolves the three views from the layout and passes them in; _localFieldCount is
   * the number of observable slots that subclass can watch.
   */
  protected ActivityGearsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager sprockets, ViewPager teeth, Toolbar virtualGearsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sprockets = sprockets;
    this.teeth = teeth;
    this.virtualGearsToolbar = virtualGearsToolbar;
  }

  /**
   * Abstract so the implementation can record the change in its dirty flags and schedule a rebind
   * after storing the model.
   */
  public abstract void setVirtualGearsViewModel(@Nullable VirtualGearsViewModel virtualGearsViewModel);

  @Nullable
  public VirtualGearsViewModel getVirtualGearsViewModel() {
    return mVirtualGearsViewModel;
  }

  @NonNull
  public final ViewPager sprockets;

  @NonNull
  public final ViewPager teeth;

  @NonNull
  public final Toolbar virtualGearsToolbar;

  /**
   * Written only through setVirtualGearsViewModel in the subclass; it is null until a model is
   * set.
   */
  @Nullable
  @Bindable
  protected VirtualGearsViewModel mVirtualGearsViewModel;

  @NonNull
  public static ActivityGearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_gears into root; with attachToRoot true the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityGearsBinding>inflateInternal(inflater, tacx.android.utility.R.layout.activity_gears, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<ActivityGearsBinding>inflateInternal(inflater, tacx.android.utility.R.layout.activity_gears, null, false, component);
  }

  @NonNull
  public static ActivityGearsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGearsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated activity_gears view and casts it to this type.
    return (ActivityGearsBinding)bind(component, view, tacx.android.utility.R.layout.activity_gears);
  }
}
