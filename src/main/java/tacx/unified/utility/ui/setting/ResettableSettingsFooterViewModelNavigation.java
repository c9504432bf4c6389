/*
 * Navigation callback through which the settings footer asks its host for a factory reset.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseNavigation;

public interface ResettableSettingsFooterViewModelNavigation extends BaseNavigation {

    void onFactoryResetRequested();
}
