/*
 * Observer callback that tells the view whether the resettable settings section should be shown.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface ResettableSettingsViewModelObservable extends BaseViewModelObservable {

    void onVisibilityChanged(boolean isVisible);
}
