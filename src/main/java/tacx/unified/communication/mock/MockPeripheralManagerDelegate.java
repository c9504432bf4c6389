/*
 * A delegate that accepts every peripheral manager callback and ignores it, for registering with a
 * manager where some listener is required but no reaction is wanted. Each method is empty and
 * keeps no state, so the order or repetition of calls has no effect.
 */
package tacx.unified.communication.mock;

import java.util.UUID;

import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;

public class MockPeripheralManagerDelegate implements PeripheralManagerDelegate {

    @Override
    public void peripheralConnecting(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    @Override
    public void peripheralConnected(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    @Override
    public void peripheralReady(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    @Override
    public void peripheralDisconnected(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    /**
     * The event object is discarded without being inspected.
     */
    @Override
    public void peripheralEventCreated(PeripheralManager _peripheralManager, Peripheral _peripheral, BaseEvent _event) {

    }

    @Override
    public void peripheralUpdated(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    /**
     * The raw characteristic bytes are neither read nor kept; a test wanting to check notified
     * data needs its own delegate.
     */
    @Override
    public void peripheralCharacteristicChanged(PeripheralManager _peripheralManager, Peripheral _peripheral, UUID _serviceUUID, byte[] _data) {

    }

    @Override
    public void peripheralCalibrationStateChanged(PeripheralManager _peripheralManager, Peripheral _peripheral, CalibrationState _state) {

    }

    /**
     * The error code is dropped, so a failed connection leaves no trace here.
     */
    @Override
    public void peripheralDidFailToConnect(PeripheralManager _peripheralManager, Peripheral _peripheral, int _errorCode) {

    }

    @Override
    public void peripheralUnableToSubscribe(PeripheralManager _peripheralManager, Peripheral peripheral, UUID _serviceUuid, UUID _characteristicUuid) {

    }

    @Override
    public void peripheralSelected(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    @Override
    public void peripheralDeselected(PeripheralManager _peripheralManager, Peripheral _peripheral) {

    }

    /**
     * List changes are not tracked; nothing here can report how many notifications arrived.
     */
    @Override
    public void peripheralManagerListChanged(PeripheralManager _peripheralManager) {

    }
}
