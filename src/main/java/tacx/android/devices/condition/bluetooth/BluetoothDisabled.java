/*
 * Pull condition that holds while Bluetooth is off, using the default adapter fetched once at
 * construction.
 */
package tacx.android.devices.condition.bluetooth;

import android.bluetooth.BluetoothAdapter;

import lormetra.rs.when.TypedPullCondition;

public class BluetoothDisabled extends TypedPullCondition
{
    final BluetoothAdapter bluetoothAdapter;

    public BluetoothDisabled()
    {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean isMet()
    {
        // A null adapter means the device has no Bluetooth, so the condition counts as met.
        return bluetoothAdapter != null ? !bluetoothAdapter.isEnabled() : true;
    }
}
