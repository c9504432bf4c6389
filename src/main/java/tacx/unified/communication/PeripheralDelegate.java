/*
 * Declares the callbacks a peripheral reports: connection steps, readiness, subscription failures,
 * characteristic changes, calibration, events, selection and updates. Each method has an empty
 * default body, so an implementer overrides only the events it needs.
 */
package tacx.unified.communication;

import java.util.UUID;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;

public interface PeripheralDelegate {
    default void peripheralConnecting(Peripheral peripheral) {
    }

    default void peripheralConnected(Peripheral peripheral) {
    }

    default void peripheralDidFailToConnect(Peripheral peripheral, int error) {
    }

    default void peripheralDisconnected(Peripheral peripheral) {
    }

    default void peripheralReady(Peripheral peripheral) {
    }

    default void peripheralUnableToSubscribe(Peripheral peripheral, UUID service, UUID charac) {
    }

    /**
     * The characteristic's UUID and its new raw bytes are both passed.
     */
    default void peripheralCharacteristicChanged(Peripheral peripheral, final UUID charac, final byte[] value) {
    }

    /**
     * Two overloads share the name peripheral and differ only in the second argument: a double
     * level here, a String log below.
     */
    default void peripheral(Peripheral peripheral, double level) {
    }

    default void peripheral(Peripheral peripheral, String log) {
    }

    /**
     * Only the previous state is passed; the new state has to be read from the peripheral.
     */
    default void peripheralCalibrationStateChanged(Peripheral peripheral, CalibrationState previousState) {
    }

    default void peripheralEventCreated(Peripheral peripheral, BaseEvent event) {
    }

    default void peripheralSelected(Peripheral peripheral) {
    }

    default void peripheralDeselected(Peripheral peripheral) {
    }

    default void peripheralUpdated(Peripheral peripheral) {
    }
}
