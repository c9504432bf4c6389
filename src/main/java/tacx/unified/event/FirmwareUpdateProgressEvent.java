/*
 * Event reporting firmware update progress for a peripheral. The progress is a public field and
 * the base value is not used, so hasValue stays false.
 */
package tacx.unified.event;

import tacx.unified.communication.peripherals.Peripheral;

public class FirmwareUpdateProgressEvent extends BaseEvent {

    public final double progress;

    public FirmwareUpdateProgressEvent(double progress, final Peripheral peripheral) {
        this.peripheral = peripheral;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "progress " + progress + " " + super.toString();
    }
}
