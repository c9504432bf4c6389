/*
 * Callbacks the calibration view model uses to push progress, status text, the normalized value
 * and indicator visibility to the screen.
 */
package tacx.unified.ui.calibration;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface CalibrationViewModelDelegate extends BaseViewModelObservable {

	void onCalibrationCannotBeStarted();

	void onCalibrationInProgress(boolean inProgress);

	void onNormalizedValueChanged(float calibrationValue, boolean showButton, boolean showDescriptionHelp);

	void onSuccessTextChanged(boolean show);

	void onTextChanged(String text);
}
