/*
 * Declares the typed binding for the defaults settings card. It exposes the title and abstract
 * text views and holds the bindable DefaultsSettingViewModel, leaving the setter to the generated
 * implementation. The static inflate helpers build the view_setting_card_defaults layout through
 * ViewDataBinding.inflateInternal, while the bind helpers attach to a view that is already
 * inflated. The overloads that take no component use DataBindingUtil's default component.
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
import tacx.unified.utility.ui.setting.DefaultsSettingViewModel;

public abstract class ViewSettingCardDefaultsBinding extends ViewDataBinding {

    public final TextView settingItemDefaultsAbstract;
    public final TextView settingItemDefaultsTitle;
    @Bindable
    protected DefaultsSettingViewModel mDefaultsSettingViewModel;

    protected ViewSettingCardDefaultsBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final TextView settingItemDefaultsAbstract,
            final TextView settingItemDefaultsTitle) {
        // localFieldCount is the number of observables the subclass can register; the
        // implementation passes 7.
        super(bindingComponent, root, localFieldCount);
        this.settingItemDefaultsAbstract = settingItemDefaultsAbstract;
        this.settingItemDefaultsTitle = settingItemDefaultsTitle;
    }

    public abstract void setDefaultsSettingViewModel(
            @Nullable final DefaultsSettingViewModel defaultsSettingViewModel);

    @Nullable
    public DefaultsSettingViewModel getDefaultsSettingViewModel() {
        return mDefaultsSettingViewModel;
    }

    @NonNull
    public static ViewSettingCardDefaultsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // When attachToRoot is false, the root only supplies layout parameters and the inflated
        // view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardDefaultsBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final Object component) {
        return ((ViewSettingCardDefaultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_defaults, root, attachToRoot, component));
    }

    @NonNull
    public static ViewSettingCardDefaultsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardDefaultsBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters and stays
        // detached.
        return ((ViewSettingCardDefaultsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_setting_card_defaults, null, false, component));
    }

    @NonNull
    public static ViewSettingCardDefaultsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewSettingCardDefaultsBinding bind(
            @NonNull final View view, @Nullable final Object component) {
        // The layout id tells the framework which generated binding to create for the given view.
        return ((ViewSettingCardDefaultsBinding) bind(component, view, R.layout.view_setting_card_defaults));
    }
}
