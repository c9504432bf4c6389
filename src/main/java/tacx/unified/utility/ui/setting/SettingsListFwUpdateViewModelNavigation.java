/*
 * Navigation callback that the firmware entry calls once a press passes its availability check.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseNavigation;

public interface SettingsListFwUpdateViewModelNavigation extends BaseNavigation {
    void onFirmwareUpdateRequested();
}
