/*
 * Implements PeripheralDelegate with an empty body for every callback, so it can be passed
 * wherever a delegate is required when no notifications are wanted. Connection changes,
 * calibration state, characteristic data, events, selection and RSSI updates are all dropped.
 * Nothing is stored, so no state can be read back afterwards. A subclass can override just the
 * callbacks it needs.
 */
package tacx.unified.communication.mock;

import java.util.UUID;

import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralDelegate;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;

public class MockPeripheralDelegate implements PeripheralDelegate {

    /**
     * The two peripheral overloads are chosen by argument type, an RSSI double or a UUID string;
     * each ignores its input.
     */
    @Override
    public void peripheral(Peripheral peripheral, double rssi) {

    }

    @Override
    public void peripheral(Peripheral peripheral, String uuid) {

    }

    @Override
    public void peripheralCalibrationStateChanged(Peripheral peripheral, CalibrationState state) {

    }

    @Override
    public void peripheralCharacteristicChanged(Peripheral peripheral, UUID characteristic, byte[] data) {

    }

    @Override
    public void peripheralConnected(Peripheral peripheral) {

    }

    @Override
    public void peripheralConnecting(Peripheral peripheral) {

    }

    @Override
    public void peripheralDeselected(Peripheral peripheral) {

    }

    @Override
    public void peripheralDidFailToConnect(Peripheral peripheral, int peripheralState) {

    }

    @Override
    public void peripheralDisconnected(Peripheral peripheral) {

    }

    @Override
    public void peripheralEventCreated(Peripheral peripheral, BaseEvent event) {

    }

    @Override
    public void peripheralReady(Peripheral peripheral) {

    }

    @Override
    public void peripheralSelected(Peripheral peripheral) {

    }

    @Override
    public void peripheralUnableToSubscribe(Peripheral peripheral, UUID characteristic, UUID service) {

    }

    @Override
    public void peripheralUpdated(Peripheral peripheral) {

    }
}
