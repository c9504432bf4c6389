/*
 * Event reporting an update state and a message from a firmware updater. All three fields may be
 * null. The base peripheral is not set here, so getPeripheral returns null unless setPeripheral is
 * called later.
 */
package tacx.unified.event;

import javax.annotation.Nullable;

import tacx.unified.communication.firmware.FirmwareUpdater;
import tacx.unified.communication.firmware.UpdateState;

public class FirmwareUpdateStateEvent extends BaseEvent {

    public FirmwareUpdateStateEvent(@Nullable final FirmwareUpdater firmwareUpdater, @Nullable final UpdateState state, @Nullable final String text) {
        this.state = state;
        this.text = text;
        this.firmwareUpdater = firmwareUpdater;
    }

    @Nullable
    public final UpdateState state;

    @Nullable
    public final String text;

    @Nullable
    public final FirmwareUpdater firmwareUpdater;

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Prints only the state next to the base text, leaving out the message and the updater.
        return "updateState " + state + " " + super.toString();
    }

}
