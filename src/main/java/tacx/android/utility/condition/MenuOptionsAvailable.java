/*
 * Pushes menu availability changes reported by a MenuHelperViewModel that is created with this
 * condition as its observer. Callers start and stop the view model through start and stop. Each
 * enable callback pushes the enabled flag paired with the matching MenuOptions value.
 */
package tacx.android.utility.condition;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.unified.utility.ui.setting.MenuHelperViewModel;
import tacx.unified.utility.ui.setting.MenuHelperViewModelObservable;

@Singleton
public class MenuOptionsAvailable extends BasePushCondition implements MenuHelperViewModelObservable {
	/**
	 * Created at field initialization with this as observer, so the callbacks below are only
	 * driven once start runs the view model.
	 */
	private MenuHelperViewModel menuHelperViewModel = new MenuHelperViewModel(this);
	
	public void start() {
		menuHelperViewModel.start();
	}
	
	public void stop() {
		menuHelperViewModel.stop();
	}
	
	@Override
	public void enableDeviceSettings(boolean enabled) {
		// Example: a disable from the view model pushes (false, DEVICE_SETTINGS), so subscribers
		// can tell the options apart by the second value.
		event(enabled, MenuOptions.DEVICE_SETTINGS);
	}
	
	@Override
	public void enableCalibration(boolean enabled) {
		event(enabled, MenuOptions.CALIBRATION);
	}
	
	@Override
	public void enableDeveloperMode(boolean enabled) {
		event(enabled, MenuOptions.DEVELOPER_SETTINGS);
	}
	
	public enum MenuOptions {
		DEVICE_SETTINGS,
		CALIBRATION,
		DEVELOPER_SETTINGS
	}
}
