/*
 * Navigation the connected-device model uses to open the demo and calibration screens.
 */
package tacx.unified.utility.ui.home.connecteddevice;

import tacx.unified.ui.base.BaseNavigation;

public interface UtilityConnectedDeviceViewModelNavigation extends BaseNavigation {
    void openDemo();

    void openCalibration();
}
