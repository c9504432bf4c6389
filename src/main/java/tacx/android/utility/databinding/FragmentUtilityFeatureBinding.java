/*
 * Defines the typed binding for the utility feature layout. It exposes three switches and holds
 * the feature view model that the concrete binding reads from and writes to. The static inflate
 * and bind methods create a binding through the data binding library. setFeatureViewModel is
 * abstract so that the concrete binding can store the model and schedule a rebind.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.feature.UtilityFeatureViewModel;

public abstract class FragmentUtilityFeatureBinding extends ViewDataBinding {


  /**
   * The switches are set once from the subclass's bindings array. The concrete binding drives
   * their checked state and attaches their listeners.
   */
  public final Switch alwaysOverwrite;

  public final Switch switchFtms;

  public final Switch switchIgnoreTacxTrainer;


  @Bindable
  protected UtilityFeatureViewModel mFeatureViewModel;


  protected FragmentUtilityFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch alwaysOverwrite, Switch switchFtms,
      Switch switchIgnoreTacxTrainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alwaysOverwrite = alwaysOverwrite;
    this.switchFtms = switchFtms;
    this.switchIgnoreTacxTrainer = switchIgnoreTacxTrainer;
  }


  public UtilityFeatureViewModel getFeatureViewModel() {
    return mFeatureViewModel;
  }


  public abstract void setFeatureViewModel(
      UtilityFeatureViewModel featureViewModel);


  /**
   * This overload uses the default component. root supplies layout params, and it receives the
   * view only when attachToRoot is true.
   */
  public static FragmentUtilityFeatureBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentUtilityFeatureBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentUtilityFeatureBinding) ViewDataBinding
        .<FragmentUtilityFeatureBinding>inflateInternal(inflater, R.layout.fragment_utility_feature, root, attachToRoot, component);
  }


  /**
   * Inflates detached, with no parent; the caller adds the root view.
   */
  public static FragmentUtilityFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentUtilityFeatureBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentUtilityFeatureBinding) ViewDataBinding
        .<FragmentUtilityFeatureBinding>inflateInternal(inflater, R.layout.fragment_utility_feature, null, false, component);
  }


  /**
   * Attaches to an existing view that was inflated from fragment_utility_feature.
   */
  public static FragmentUtilityFeatureBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static FragmentUtilityFeatureBinding bind(View view, Object component) {
    return (FragmentUtilityFeatureBinding) bind(component, view, R.layout.fragment_utility_feature);
  }
}
