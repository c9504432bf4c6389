/*
 * Lets the connection settings view show the ANT speed and cadence toggle state.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface ConnectionSettingViewModelObservable
    extends BaseViewModelObservable
{
    void onANTConnectionToggled(boolean isEnabled);
}
