/*
 * Callbacks the alignment view model sends to its view: status text, run start and end,
 * notification expiry and dismissal.
 */
package tacx.unified.utility.ui.setting;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface AlignmentSettingViewModelObservable
    extends BaseViewModelObservable
{
    void onStatusChanged(final String statusText);

    void onAlignmentStarted();

    void onAlignmentFinished();

    void onResultNotificationExpired();

    void onResultNotificationDismissed();
}
