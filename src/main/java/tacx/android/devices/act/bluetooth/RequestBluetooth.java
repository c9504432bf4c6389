/*
 * Starts the system request to enable Bluetooth; any arguments are ignored.
 */
package tacx.android.devices.act.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import lormetra.rs.when.TypedAct;

import javax.inject.Inject;

/**
 * Asks the user to switch Bluetooth on.
 */
public class RequestBluetooth extends TypedAct {

    final Context context;

    @Inject
    public RequestBluetooth(Context context) {
        this.context = context;
    }

    @Override
    public void act(Object... args) {
        // NEW_TASK is needed because the injected context may not be an activity; no result comes
        // back to the caller.
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
