/*
 * Drives the calibration screen by starting and ending calibration on a CalibrationManager and
 * turning its callbacks into view delegate updates. Callbacks reach this view model through a
 * nested delegate that holds it weakly, registered only between onStart and onStop. Each
 * calibration event updates the text. Unless the event asks for a dialog, it also stores the
 * normalized value, refreshes the indicators and ends calibration. The stored value later picks
 * the help dialog.
 */
package tacx.unified.ui.calibration;

import java.lang.ref.WeakReference;

import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationManager;
import tacx.unified.communication.CalibrationManagerDelegate;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.CalibrationEvent;
import tacx.unified.ui.base.BaseNavigationViewModel;

/**
 * View model for calibration screen
 */
public class CalibrationViewModel extends BaseNavigationViewModel<CalibrationNavigation, CalibrationViewModelDelegate> {

	/**
	 * The three hide flags are all false; startCalibration passes them so value, help button and
	 * success text start hidden.
	 */
	private static final boolean CALIBRATION_VALUE_HIDE = false;

	private static final boolean HELP_HIDE = false;

	/**
	 * Midpoint of the normalized range: below it help means too loose, at or above it too tight,
	 * and exactly at it no help button appears.
	 */
	private static final float NORMALIZATION_EDGE_VALUE = 0.5f;

	private static final boolean SUCCESS_TEXT_HIDE = false;

	private final CalibrationManager mCalibrationManager;

	private final CalibrationManagerDelegate mCalibrationManagerDelegate;

	/**
	 * Set only by non-dialog events and reset to zero on start, so before any result
	 * openHelpDialog picks too loose.
	 */
	private float mNormalizedValue = 0.0f;

	CalibrationViewModel(final CalibrationManager calibrationManager, final CalibrationNavigation navigation,
		final CalibrationViewModelDelegate viewModelObservable) {
		super(navigation, viewModelObservable);
		mCalibrationManager = calibrationManager;
		mCalibrationManagerDelegate = new ViewModelCalibrationManagerDelegate(this);
	}

	public CalibrationViewModel(final CalibrationViewModelDelegate viewModelObservable, final CalibrationNavigation navigation) {
		this(InstanceManager.calibrationManager(), navigation, viewModelObservable);
	}

	public void openHelpDialog() {
		// Example: 0.3 opens the too-loose dialog, while 0.5 and 0.8 open the too-tight one.
		if (mNormalizedValue < NORMALIZATION_EDGE_VALUE) getNavigation().openHelpDialogTooLoose(); else getNavigation().openHelpDialogTooTight();
	}

	public void startCalibration() {
		mNormalizedValue = 0.0f;
		// The screen is cleared before the manager is asked to start, so earlier results are not
		// left showing.
		updateCalibrationScreen(mNormalizedValue, CALIBRATION_VALUE_HIDE, HELP_HIDE, SUCCESS_TEXT_HIDE);
		mCalibrationManager.startCalibration();
	}

	public void stopCalibration() {
		mCalibrationManager.endCalibration();
		getViewModelObservable().onTextChanged(null);
	}

	@Override protected void onStart() {
		// onStop must remove this same instance, which is why the delegate is kept in a field.
		mCalibrationManager.addDelegate(mCalibrationManagerDelegate);
	}

	@Override protected void onStop() {
		mCalibrationManager.removeDelegate(mCalibrationManagerDelegate);
	}

	void calibrationCannotStart() {
		CalibrationViewModelDelegate delegate = getViewModelObservable();
		if (delegate != null) delegate.onCalibrationCannotBeStarted();
	}

	void calibrationEnded() {
		CalibrationViewModelDelegate delegate = getViewModelObservable();
		if (delegate != null) delegate.onCalibrationInProgress(false);
	}

	void calibrationEventOccurred(final CalibrationEvent calibrationEvent) {
		CalibrationViewModelDelegate delegate = getViewModelObservable();
		if (delegate != null) delegate.onTextChanged(calibrationEvent.text);

		// Events asking for a dialog only update the text; value, indicators and calibration stay
		// untouched.
		if (!calibrationEvent.showDialog) {
			mNormalizedValue = calibrationEvent.normalizedValue;

			boolean showValue = calibrationEvent.showValue;
			// Help needs a shown value that is not exactly the midpoint, e.g. 0.7 with showValue
			// true shows help, 0.5 does not.
			boolean showHelp = NORMALIZATION_EDGE_VALUE != mNormalizedValue && showValue;
			boolean showSuccess = calibrationEvent.showSuccess;

			updateCalibrationScreen(mNormalizedValue, showValue, showHelp, showSuccess);
			mCalibrationManager.endCalibration();
		}
	}

	void calibrationStarted() {
		CalibrationViewModelDelegate delegate = getViewModelObservable();
		if (delegate != null) delegate.onCalibrationInProgress(true);
	}

	void calibrationStatusUpdate() {
	}

	private void updateCalibrationScreen(float normalizedValue, boolean showCalibrationValue, boolean showHelpButton, boolean showSuccessText) {
		CalibrationViewModelDelegate delegate = getViewModelObservable();
		if (delegate != null) {
			delegate.onNormalizedValueChanged(normalizedValue, showCalibrationValue, showHelpButton);
			delegate.onSuccessTextChanged(showSuccessText);
		}
	}

	/**
	 * Holds the view model weakly so the manager's delegate list does not keep it alive; once
	 * collected, callbacks are dropped and the peripheral argument is ignored.
	 */
	private static class ViewModelCalibrationManagerDelegate implements CalibrationManagerDelegate {

		private final WeakReference<CalibrationViewModel> mCalibrationViewModelRef;

		ViewModelCalibrationManagerDelegate(final CalibrationViewModel calibrationViewModel) {
			mCalibrationViewModelRef = new WeakReference<>(calibrationViewModel);
		}

		@Override public void calibrationCannotStart(final Peripheral peripheral) {
			CalibrationViewModel calibrationViewModel = mCalibrationViewModelRef.get();
			if (calibrationViewModel != null) calibrationViewModel.calibrationCannotStart();
		}

		@Override public void calibrationEnded(final Peripheral peripheral) {
			CalibrationViewModel calibrationViewModel = mCalibrationViewModelRef.get();
			if (calibrationViewModel != null) calibrationViewModel.calibrationEnded();
		}

		@Override public void calibrationEventOccurred(final Peripheral peripheral, final CalibrationEvent calibrationEvent) {
			CalibrationViewModel calibrationViewModel = mCalibrationViewModelRef.get();
			if (calibrationViewModel != null) calibrationViewModel.calibrationEventOccurred(calibrationEvent);
		}

		@Override public void calibrationStarted(final Peripheral peripheral) {
			CalibrationViewModel calibrationViewModel = mCalibrationViewModelRef.get();
			if (calibrationViewModel != null) calibrationViewModel.calibrationStarted();
		}

		@Override public void calibrationStatusUpdate(final Peripheral peripheral, final CalibrationState calibrationState) {
			CalibrationViewModel calibrationViewModel = mCalibrationViewModelRef.get();
			if (calibrationViewModel != null) calibrationViewModel.calibrationStatusUpdate();
		}
	}
}
