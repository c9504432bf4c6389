/*
 * Footer section of the settings list that turns a reset button press into a factory reset request
 * to its navigation, if one is set.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseViewModelObservable;

public class ResettableSettingsFooterViewModel extends BaseDeviceSettingsViewModel<BaseViewModelObservable, ResettableSettingsFooterViewModelNavigation>
{
	public void onResetPressed()
	{
		final ResettableSettingsFooterViewModelNavigation navigationPoint = getNavigation();
		if (navigationPoint != null)
		{
			navigationPoint.onFactoryResetRequested();
		}
	}

	@Override public SettingGroup getType()
	{
		return SettingGroup.FACTORY_RESET;
	}
}
