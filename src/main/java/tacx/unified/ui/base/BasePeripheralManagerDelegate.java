/*
 * Gives each PeripheralManagerDelegate callback declared here an empty body. A subclass then
 * overrides only the peripheral events it cares about, and every other event is silently ignored.
 */
package tacx.unified.ui.base;

import java.util.UUID;

import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;

/**
 * Abstract although it declares no abstract methods, so it can only be used through a subclass.
 */
public abstract class BasePeripheralManagerDelegate implements PeripheralManagerDelegate {

    @Override
    public void peripheralManagerListChanged(final PeripheralManager peripheralManager) {

    }

    @Override
    public void peripheralReady(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    /**
     * Ignores the failure and its error code unless a subclass overrides it.
     */
    @Override
    public void peripheralDidFailToConnect(final PeripheralManager peripheralManager, final Peripheral peripheral, final int errorCode) {

    }

    @Override
    public void peripheralDisconnected(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    @Override
    public void peripheralEventCreated(final PeripheralManager peripheralManager, final Peripheral peripheral, final BaseEvent event) {

    }

    @Override
    public void peripheralSelected(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    @Override
    public void peripheralDeselected(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    @Override
    public void peripheralCalibrationStateChanged(final PeripheralManager peripheralManager, final Peripheral peripheral, final CalibrationState state) {

    }

    @Override
    public void peripheralConnecting(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    @Override
    public void peripheralConnected(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    @Override
    public void peripheralUpdated(final PeripheralManager peripheralManager, final Peripheral peripheral) {

    }

    /**
     * Failed subscriptions are ignored by default; the two UUIDs arrive as characteristic first,
     * then service.
     */
    @Override
    public void peripheralUnableToSubscribe(final PeripheralManager peripheralManager, final Peripheral peripheral, final UUID characteristicEntityName, final UUID serviceEntityTypeName) {

    }

    /**
     * The raw characteristic bytes are dropped unless this is overridden.
     */
    @Override
    public void peripheralCharacteristicChanged(PeripheralManager peripheralManager, Peripheral peripheral, UUID characteristic, byte[] value) {

    }
}
