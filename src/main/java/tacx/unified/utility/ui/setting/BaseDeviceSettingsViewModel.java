/*
 * Base for device settings view models: it passes an optional observable and navigation up to the
 * navigation view model. It also requires each subclass to name its SettingGroup.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseNavigation;
import tacx.unified.ui.base.BaseNavigationViewModel;
import tacx.unified.ui.base.BaseViewModelObservable;

public abstract class BaseDeviceSettingsViewModel<O extends BaseViewModelObservable, N extends BaseNavigation>
    extends BaseNavigationViewModel<N, O>
{
    // region Constructor
    public BaseDeviceSettingsViewModel()
    {
        this(null, null);
    }

    public BaseDeviceSettingsViewModel(final O observable)
    {
        this(observable, null);
    }

    public BaseDeviceSettingsViewModel(final O observable, final N navigation)
    {
        // The parent takes navigation first and observable second, the reverse of this
        // constructor.
        super(navigation, observable);
    }
    // endregion

    public abstract SettingGroup getType();
}
