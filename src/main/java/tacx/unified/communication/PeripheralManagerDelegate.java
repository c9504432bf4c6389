/*
 * Declares the callbacks a PeripheralManager sends to its listeners. They mirror the
 * per-peripheral events of PeripheralDelegate, each with the manager as an extra first argument so
 * one listener can tell several managers apart. peripheralManagerListChanged has no per-peripheral
 * counterpart, and the two level and log overloads have no counterpart here. Each method has an
 * empty default body.
 */
package tacx.unified.communication;

import java.util.UUID;

import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;

public interface PeripheralManagerDelegate {

    default void peripheralConnecting(PeripheralManager peripheralManager, Peripheral peripheral) {
    }

    default void peripheralConnected(PeripheralManager peripheralManager, Peripheral peripheral) {
    }

    default void peripheralDidFailToConnect(PeripheralManager peripheralManager, Peripheral peripheral, int error) {
    }

    default void peripheralDisconnected(PeripheralManager peripheralManager, Peripheral peripheral) {
    }

    default void peripheralReady(PeripheralManager peripheralManager, Peripheral peripheral) {
    }

    default void peripheralUnableToSubscribe(PeripheralManager peripheralManager, Peripheral peripheral, UUID service, UUID charac) {
    }

    /**
     * Passes the characteristic's UUID and its new raw bytes.
     */
    default void peripheralCharacteristicChanged(PeripheralManager peripheralManager, Peripheral peripheral, final UUID charac, final byte[] value) {
    }

    default void peripheralCalibrationStateChanged(PeripheralManager peripheralManager, Peripheral peripheral, CalibrationState previousState) {
    }

    default void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent event) {
    }

    /**
     * Carries no peripheral; listeners re-read the list from the manager.
     */
    default void peripheralManagerListChanged(PeripheralManager peripheralManager) {
    }

    default void peripheralSelected(PeripheralManager peripheralManager, Peripheral peripheral) {
    }

    default void peripheralDeselected(PeripheralManager peripheralManager, Peripheral peripheral) {
    }

    default void peripheralUpdated(PeripheralManager peripheralManager, Peripheral peripheral) {
    }
}
