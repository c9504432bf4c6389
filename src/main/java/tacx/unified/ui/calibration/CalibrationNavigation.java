/*
 * Navigation targets for the calibration help dialogs, one per side of the midpoint.
 */
package tacx.unified.ui.calibration;

import tacx.unified.ui.base.BaseNavigation;

public interface CalibrationNavigation extends BaseNavigation {

	void openHelpDialogTooLoose();
	
	void openHelpDialogTooTight();
}
