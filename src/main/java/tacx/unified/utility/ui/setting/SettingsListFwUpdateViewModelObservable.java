/*
 * Observer type for the firmware update entry; it adds no callbacks of its own.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface SettingsListFwUpdateViewModelObservable extends BaseViewModelObservable {
}
