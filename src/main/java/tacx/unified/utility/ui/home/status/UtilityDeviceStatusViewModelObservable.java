/*
 * Callbacks that hand the view fresh lists of meter readings and device errors whenever the status
 * model changes them.
 */
package tacx.unified.utility.ui.home.status;

import java.util.List;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface UtilityDeviceStatusViewModelObservable extends BaseViewModelObservable {
    void peripheralGaugesDidChange(List<UtilityDeviceMeterReading> readings);

    void peripheralErrorsDidChange(List<UtilityDeviceStatusError> errors);
}
