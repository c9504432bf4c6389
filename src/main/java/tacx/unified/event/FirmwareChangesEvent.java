/*
 * Event carrying firmware change notes for a peripheral, stored in the inherited peripheral field.
 * The notes may be null.
 */
package tacx.unified.event;

import javax.annotation.Nullable;

import tacx.unified.communication.peripherals.Peripheral;

public class FirmwareChangesEvent extends BaseEvent {

    public FirmwareChangesEvent(final Peripheral peripheral, @Nullable final String changes) {
        this.peripheral = peripheral;
        this.changes = changes;

    }

    @Nullable
    public final String changes;

    @Nullable
    public String getChanges() {
        return changes;
    }

    @Override
    public String toString() {
        // Prints only the changes. It leaves out the class name, peripheral and times that the
        // base toString would add.
        return "changes " + changes;
    }

}
