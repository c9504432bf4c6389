/*
 * Gives typed access to the views of the fan-setting card layout and holds the FanSettingViewModel
 * that the card shows. The static inflate and bind factories pass the layout id to ViewDataBinding
 * and cast the result to this type. The implementing subclass supplies the setter, which records
 * the view model and schedules a refresh.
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
import tacx.unified.utility.ui.setting.FanSettingViewModel;

public abstract class ViewSettingCardFanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceSettingGroupIcon;

    @NonNull
    public final TextView settingItemFanTitle;

    @NonNull
    public final LinearLayout titleContainer;

    @Bindable
    protected FanSettingViewModel mFanSettingViewModel;

    /**
     * The three views arrive already located. _localFieldCount sets how many observable slots the
     * base class reserves.
     */
    protected ViewSettingCardFanBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView deviceSettingGroupIcon,
                                        TextView settingItemFanTitle,
                                        LinearLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSettingGroupIcon = deviceSettingGroupIcon;
        this.settingItemFanTitle = settingItemFanTitle;
        this.titleContainer = titleContainer;
    }

    /**
     * Implementations keep the value in mFanSettingViewModel, which the getter returns.
     */
    public abstract void setFanSettingViewModel(@Nullable FanSettingViewModel fanSettingViewModel);

    @Nullable
    public FanSettingViewModel getFanSettingViewModel() {
        return mFanSettingViewModel;
    }

    @NonNull
    public static ViewSettingCardFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, LayoutInflater adds the inflated view to root.
        return (ViewSettingCardFanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_fan, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSettingCardFanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must place the root view itself.
        return (ViewSettingCardFanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_fan, null, false, component);
    }

    public static ViewSettingCardFanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSettingCardFanBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from view_setting_card_fan. The layout id selects the
        // binding class that is built.
        return (ViewSettingCardFanBinding) bind(component, view, R.layout.view_setting_card_fan);
    }
}
