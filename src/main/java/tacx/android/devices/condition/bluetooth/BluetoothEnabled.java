/*
 * Pull condition that holds while Bluetooth is on, the mirror of BluetoothDisabled, with the
 * adapter fetched once at construction.
 */
package tacx.android.devices.condition.bluetooth;

import android.bluetooth.BluetoothAdapter;

import lormetra.rs.when.TypedPullCondition;

public class BluetoothEnabled extends TypedPullCondition
{
    final BluetoothAdapter bluetoothAdapter;

    public BluetoothEnabled()
    {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean isMet()
    {
        // Without an adapter Bluetooth can never be on, so this reports false.
        return bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;
    }
}
