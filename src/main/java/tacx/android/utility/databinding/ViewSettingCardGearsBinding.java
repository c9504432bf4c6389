/*
 * Gives typed access to the views of the virtual-gears setting card layout and holds the
 * VirtualGearsSettingViewModel that the card displays. Instances come from the static inflate and
 * bind factories. These pass the layout id to ViewDataBinding and cast the result to this type.
 * The setter for the view model is abstract, so a subclass decides how it is stored and how the
 * views are refreshed. Besides the icon and the title container, the card exposes six text views,
 * all set once in the constructor.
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
import tacx.unified.utility.ui.setting.VirtualGearsSettingViewModel;

public abstract class ViewSettingCardGearsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deviceSettingGroupIcon;

    @NonNull
    public final TextView frontGearLabel;

    @NonNull
    public final TextView frontGearShortSummary;

    @NonNull
    public final TextView rearGearLabel;

    @NonNull
    public final TextView rearGearShortSummary;

    @NonNull
    public final TextView rearGearTeethSummary;

    @NonNull
    public final TextView settingItemFanTitle;

    @NonNull
    public final LinearLayout titleContainer;

    /**
     * Stays null until a view model is set. The getter returns it as stored.
     */
    @Bindable
    protected VirtualGearsSettingViewModel mGearsSettingViewModel;

    /**
     * The argument order must match the field assignments below. Every view is passed in already
     * located, and _localFieldCount reserves the observable slots in the base class.
     */
    protected ViewSettingCardGearsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView deviceSettingGroupIcon,
                                          TextView frontGearLabel,
                                          TextView frontGearShortSummary,
                                          TextView rearGearLabel,
                                          TextView rearGearShortSummary,
                                          TextView rearGearTeethSummary,
                                          TextView settingItemFanTitle,
                                          LinearLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSettingGroupIcon = deviceSettingGroupIcon;
        this.frontGearLabel = frontGearLabel;
        this.frontGearShortSummary = frontGearShortSummary;
        this.rearGearLabel = rearGearLabel;
        this.rearGearShortSummary = rearGearShortSummary;
        this.rearGearTeethSummary = rearGearTeethSummary;
        this.settingItemFanTitle = settingItemFanTitle;
        this.titleContainer = titleContainer;
    }

    /**
     * Subclasses decide how the value is kept and when the views refresh.
     */
    public abstract void setGearsSettingViewModel(@Nullable VirtualGearsSettingViewModel gearsSettingViewModel);

    @Nullable
    public VirtualGearsSettingViewModel getGearsSettingViewModel() {
        return mGearsSettingViewModel;
    }

    @NonNull
    public static ViewSettingCardGearsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardGearsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, LayoutInflater adds the inflated view to root.
        return (ViewSettingCardGearsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_gears, root, attachToRoot, component);
    }

    @NonNull
    public static ViewSettingCardGearsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardGearsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller is responsible for adding the returned root
        // view.
        return (ViewSettingCardGearsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_gears, null, false, component);
    }

    public static ViewSettingCardGearsBinding bind(@NonNull View view) {
        // Shortcut that binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSettingCardGearsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already have been inflated from view_setting_card_gears. The layout id
        // picks the binding class that is built.
        return (ViewSettingCardGearsBinding) bind(component, view, R.layout.view_setting_card_gears);
    }
}
