/*
 * Event reporting a firmware manager state for a device, optionally with change notes and a
 * developer-mode flag. The short constructor delegates with null changes and developer mode off,
 * so every instance is filled by the same four-argument path.
 */
package tacx.unified.event;

import javax.annotation.Nullable;

import tacx.unified.communication.peripherals.Peripheral;

public class FirmwareManagerStateEvent extends BaseEvent {

    @Nullable
    public final FirmwareManagerState firmwareManagerState;

    @Nullable
    public final String changes;

    @Nullable
    public final boolean developerMode;

    public FirmwareManagerStateEvent(@Nullable final FirmwareManagerState firmwareManagerState, @Nullable final Peripheral device) {
        this(firmwareManagerState, device, null, false);
    }

    public FirmwareManagerStateEvent(@Nullable final FirmwareManagerState firmwareManagerState, @Nullable final Peripheral device, @Nullable final String changes, final boolean developerMode) {
        // The device goes into the inherited peripheral field, so the base toString and
        // getPeripheral include it.
        this.peripheral = device;
        this.firmwareManagerState = firmwareManagerState;
        this.changes = changes;
        this.developerMode = developerMode;
    }

    @Override
    public String toString() {
        return "FirmwareManagerStateEvent " + firmwareManagerState + " " + super.toString();
    }


}
