/*
 * Navigation the device status model uses to open the status details screen.
 */
package tacx.unified.utility.ui.home.status;

import tacx.unified.ui.base.BaseNavigation;

public interface UtilityDeviceStatusViewModelNavigation extends BaseNavigation {
    void openStatusDetails();
}
