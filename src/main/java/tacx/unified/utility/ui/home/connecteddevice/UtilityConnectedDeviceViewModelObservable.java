/*
 * Callbacks telling the view that the device, its displayed value or its signal strength changed.
 */
package tacx.unified.utility.ui.home.connecteddevice;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface UtilityConnectedDeviceViewModelObservable extends BaseViewModelObservable {
    void deviceDidChange();

    void eventValueDidChange(String value);

    void rssiDidChange(int rssi);
}
