/*
 * Holds direct references to the divider, icon, label, seek bar and value text of the
 * seek_bar_setting layout. It offers static entry points that either inflate that layout or wrap a
 * view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.seek_bar_setting, and the library builds
 * the concrete subclass that fills these fields.
 */
package tacx.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.core.R;

public abstract class SeekBarSettingBinding extends ViewDataBinding {
  @NonNull
  public final View seekBarSettingDivider;

  @NonNull
  public final ImageView seekBarSettingIcon;

  @NonNull
  public final TextView seekBarSettingLabel;

  @NonNull
  public final AppCompatSeekBar seekBarSettingSeekBar;

  @NonNull
  public final TextView seekBarSettingValue;

  /**
   * Stores each view once. The fields are final, so a binding keeps pointing at the same views for
   * its whole life.
   */
  protected SeekBarSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View seekBarSettingDivider, ImageView seekBarSettingIcon, TextView seekBarSettingLabel,
      AppCompatSeekBar seekBarSettingSeekBar, TextView seekBarSettingValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBarSettingDivider = seekBarSettingDivider;
    this.seekBarSettingIcon = seekBarSettingIcon;
    this.seekBarSettingLabel = seekBarSettingLabel;
    this.seekBarSettingSeekBar = seekBarSettingSeekBar;
    this.seekBarSettingValue = seekBarSettingValue;
  }

  /**
   * Standard LayoutInflater rules apply: with attachToRoot false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static SeekBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeekBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build for the inflated hierarchy.
    return ViewDataBinding.<SeekBarSettingBinding>inflateInternal(inflater, R.layout.seek_bar_setting, root, attachToRoot, component);
  }

  @NonNull
  public static SeekBarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeekBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the inflated root gets no layout parameters from a
    // container.
    return ViewDataBinding.<SeekBarSettingBinding>inflateInternal(inflater, R.layout.seek_bar_setting, null, false, component);
  }

  public static SeekBarSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeekBarSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast turns the library's generic result into this type, which the layout id given here
    // selects.
    return (SeekBarSettingBinding)bind(component, view, R.layout.seek_bar_setting);
  }
}
