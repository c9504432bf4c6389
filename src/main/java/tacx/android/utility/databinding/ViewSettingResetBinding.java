/*
 * Declares the reset footer binding, which holds the reset button view and the
 * ResettableSettingsFooterViewModel variable, while a subclass implements
 * setResetSettingsViewModel and the view updates. The static inflate and bind methods route every
 * way of creating the binding to the view_setting_reset layout. The overloads without a component
 * pass DataBindingUtil's default one.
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

import tacx.unified.utility.ui.setting.ResettableSettingsFooterViewModel;

public abstract class ViewSettingResetBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceSettingResetBtn;
    /**
     * Written by the subclass setter; getResetSettingsViewModel returns it, and it is null until a
     * model is set.
     */
    @Bindable
    protected ResettableSettingsFooterViewModel mResetSettingsViewModel;

    protected ViewSettingResetBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView deviceSettingResetBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSettingResetBtn = deviceSettingResetBtn;
    }

    public abstract void setResetSettingsViewModel(@Nullable ResettableSettingsFooterViewModel resetSettingsViewModel);
    @Nullable
    public ResettableSettingsFooterViewModel getResetSettingsViewModel() {
        return mResetSettingsViewModel;
    }

    /**
     * Inflates the layout with root as parent, attaching it only when attachToRoot is true; root
     * also supplies the layout parameters.
     */
    @NonNull
    public static ViewSettingResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSettingResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSettingResetBinding>inflateInternal(inflater, tacx.android.utility.R.layout.view_setting_reset, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached and gets no parent layout parameters.
     */
    @NonNull
    public static ViewSettingResetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSettingResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSettingResetBinding>inflateInternal(inflater, tacx.android.utility.R.layout.view_setting_reset, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout rather than inflating a new one.
     */
    public static ViewSettingResetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSettingResetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSettingResetBinding)bind(component, view, tacx.android.utility.R.layout.view_setting_reset);
    }
}
