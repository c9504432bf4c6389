/*
 * Listener for a FirmwareManager's start, its events and its completed updates. Every method has
 * an empty default body, so implementers override only the callbacks they need.
 */
package tacx.unified.utility.firmware;

import tacx.unified.communication.firmware.FirmwareUpdater;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;

public interface FirmwareManagerDelegate {
    default void firmwareManagerStarting(FirmwareManager firmwareManager, FirmwareUpdater firmwareUpdater) {}
    default void firmwareManagerEvent(FirmwareManager firmwareManager, BaseEvent baseEvent) {}

    default void firmwareManagerUpdateCompleted(FirmwareManager firmwareManager, Peripheral peripheral) {}
}
