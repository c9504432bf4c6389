/*
 * Immutable event bundling a clicked peripheral with its view and hosting activity, so a handler
 * can reach the UI without holding other references.
 */
package tacx.android.devices.event;

import android.app.Activity;
import android.view.View;

import tacx.unified.communication.peripherals.Peripheral;

public class PeripheralViewClickedEvent {

    public final Peripheral peripheral;
    public final View view;
    public final Activity activity;

    public PeripheralViewClickedEvent(Peripheral peripheral, View view, Activity activity) {
        this.peripheral = peripheral;
        this.view = view;
        this.activity = activity;
    }
}
