/*
 * View side of the menu: one enable switch each for device settings, calibration and developer
 * mode.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface MenuHelperViewModelObservable extends BaseViewModelObservable
{
	void enableDeviceSettings(boolean value);
	void enableCalibration(boolean value);
	void enableDeveloperMode(boolean value);
}
