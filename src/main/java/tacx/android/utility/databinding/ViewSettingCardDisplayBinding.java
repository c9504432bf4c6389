/*
 * Gives typed access to the views of the display-setting card layout and holds the
 * PowerDisplayViewModel that the card shows. Callers get an instance through the static inflate or
 * bind factories. These pass the layout id to ViewDataBinding and cast the result to this type.
 * The implementing subclass supplies the setter, which records the view model and schedules a
 * refresh of the views. The public view fields are set once in the constructor and are never
 * reassigned.
 */
package tacx.android.utility.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.R;
import tacx.unified.utility.ui.setting.PowerDisplayViewModel;

public abstract class ViewSettingCardDisplayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceSettingGroupIcon;

    @NonNull
    public final TextView settingItemFanTitle;

    @NonNull
    public final LinearLayout titleContainer;

    @Bindable
    protected PowerDisplayViewModel mDisplaySettingViewModel;

    /**
     * The three views arrive already located by the subclass. _localFieldCount tells the base
     * class how many observable slots to reserve for change listeners.
     */
    protected ViewSettingCardDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView deviceSettingGroupIcon,
                                            TextView settingItemFanTitle,
                                            LinearLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSettingGroupIcon = deviceSettingGroupIcon;
        this.settingItemFanTitle = settingItemFanTitle;
        this.titleContainer = titleContainer;
    }

    /**
     * Implementations must keep the value in mDisplaySettingViewModel so that the getter returns
     * it. A null value is accepted.
     */
    public abstract void setDisplaySettingViewModel(@Nullable PowerDisplayViewModel displaySettingViewModel);

    @Nullable
    public PowerDisplayViewModel getDisplaySettingViewModel() {
        return mDisplaySettingViewModel;
    }

    @NonNull
    public static ViewSettingCardDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null when none has been
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to
        // root.
        return (ViewSettingCardDisplayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_display, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSettingCardDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return (ViewSettingCardDisplayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_display, null, false, component);
    }

    public static ViewSettingCardDisplayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSettingCardDisplayBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from view_setting_card_display. The layout id tells the
        // library which binding class to build.
        return (ViewSettingCardDisplayBinding) bind(component, view, R.layout.view_setting_card_display);
    }
}
