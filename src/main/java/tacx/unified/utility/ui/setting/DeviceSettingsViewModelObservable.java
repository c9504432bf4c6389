/*
 * Callbacks through which DeviceSettingsViewModel updates its view: the loading state, the loading
 * text and the list of settings sections.
 */
package tacx.unified.utility.ui.setting;

import java.util.List;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface DeviceSettingsViewModelObservable extends BaseViewModelObservable
{
	void onLoadingStateChanged(boolean loading);
	void onLoadingTextChanged(String text);
	void onSettingsListChanged(List<BaseDeviceSettingsViewModel> setSettingsList);
}
