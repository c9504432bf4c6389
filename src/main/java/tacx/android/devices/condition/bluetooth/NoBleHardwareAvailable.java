/*
 * Pull condition that holds when the LE device passed in reports no BLE hardware.
 */
package tacx.android.devices.condition.bluetooth;

import lormetra.rs.le.LeDevice;
import lormetra.rs.when.TypedPullCondition;

public class NoBleHardwareAvailable extends TypedPullCondition
{
    public boolean isMet(LeDevice leDevice)
    {
        return !leDevice.checkBleHardwareAvailable();
    }
}
