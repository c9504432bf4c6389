/*
 * Turns each calibration, alignment, discovery, peripheral and peripheral-manager callback into
 * one text line passed to LogManager.log. Each line starts with the callback name, then the
 * toString of the objects involved and any status, state, error or event. The only action beyond
 * logging is in discoveryServiceDiscovered, where this object subscribes itself to the new
 * peripheral, so that peripheral's own callbacks are logged too. The field logManager is read on
 * every call, so setLogManager redirects all later lines.
 */
package tacx.unified.logging;

import lormetra.rs.le.LeUtil;

import java.util.UUID;

import tacx.unified.communication.AlignmentManagerDelegate;
import tacx.unified.communication.CalibrationManagerDelegate;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.DiscoveryServiceDelegate;
import tacx.unified.communication.PeripheralDelegate;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.AlignmentEvent;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.CalibrationEvent;

public class DelegateLogger implements
        CalibrationManagerDelegate,
        AlignmentManagerDelegate,
        DiscoveryServiceDelegate,
        PeripheralDelegate,
        PeripheralManagerDelegate

{


    /**
     * Destination for every line; package-private, replaceable through setLogManager, and it must
     * be non-null before any callback runs.
     */
    LogManager logManager;

    public LogManager getLogManager() {
        return logManager;
    }

    public void setLogManager(LogManager logManager) {
        this.logManager = logManager;
    }

    public DelegateLogger(LogManager logManager) {
        this.logManager = logManager;
    }

    @Override
    public void calibrationStarted(Peripheral peripheral) {
        // Like most callbacks here, this calls peripheral.toString() directly, so a null
        // peripheral throws NullPointerException instead of logging.
        logManager.log("calibrationStarted"+ " "+ peripheral.toString());

    }

    @Override
    public void calibrationCannotStart(Peripheral peripheral) {
        // A null peripheral gets its own fixed message instead of the peripheral text.
        if (peripheral == null) {
            logManager.log("calibrationCannotStart no peripheral");
        } else {
            logManager.log("calibrationCannotStart" + " " + peripheral.toString());
        }
    }


    @Override
    public void onAlignmentEventOccurred(Peripheral peripheral, AlignmentEvent event) {
        // Only the event's alignment status is logged; the peripheral argument is not used.
        logManager.log("onAlignmentEventOccurred: "+event.getAlignmentStatus());
    }

    @Override
    public void calibrationEventOccurred(Peripheral peripheral, CalibrationEvent event) {
        // Logged under the calibrationStarted label, followed by the peripheral text (empty when
        // null) and the event's toString.
        logManager.log("calibrationStarted"+ " "+ (peripheral != null ? peripheral.toString() : "") + " " + event.toString());
    }

    @Override
    public void calibrationEnded(Peripheral peripheral) {
        logManager.log("calibrationEnded"+ " "+ peripheral.toString());
    }

    @Override
    public void calibrationStatusUpdate(Peripheral peripheral, CalibrationState state) {
        logManager.log("calibrationStatusUpdate"+ " "+ peripheral.toString()+" "+state);
    }

    @Override
    public void discoveryServiceAvailable(DiscoveryService service, boolean available) {
        // The service object is not logged, only the availability flag; discoveryServiceScanning
        // below does the same with its scanning flag.
        logManager.log("discoveryServiceAvailable"+" "+available);
    }

    @Override
    public void discoveryServiceScanning(DiscoveryService service, boolean scanning) {
        logManager.log("discoveryServiceScanning"+" "+scanning);
    }

    @Override
    public void discoveryServiceDiscovered(DiscoveryService service, Peripheral peripheral) {
        // Registers this logger as the peripheral's delegate, so the PeripheralDelegate callbacks
        // below receive that peripheral's later events; there is no check for an earlier
        // registration, so a peripheral discovered twice is passed to addDelegate twice.
        peripheral.addDelegate(this);
        logManager.log("discoveryServiceDiscovered" + " " + peripheral.toString());
    }

    @Override
    public void peripheralUpdated(Peripheral peripheral) {
        logManager.log("peripheralUpdated" + " " + peripheral.toString());
    }

    @Override
    public void peripheralSelected(Peripheral peripheral) {
        logManager.log("peripheralSelected"+ " "+ peripheral.toString());
    }

    @Override
    public void peripheralConnected(Peripheral peripheral) {
        logManager.log("peripheralConnected"+ " "+ peripheral.toString());
    }

    @Override
    public void peripheralConnecting(Peripheral peripheral) {
        logManager.log("peripheralConnecting"+" "+ peripheral.toString());

    }

    @Override
    public void peripheralDidFailToConnect(Peripheral peripheral, int error) {
        // The error code is not included here, unlike the manager-level overload.
        logManager.log("peripheralDidFailToConnect"+" "+peripheral.toString());

    }

    @Override
    public void peripheralReady(Peripheral peripheral) {
        logManager.log("peripheralReady"+" "+peripheral.toString());

    }

    @Override
    public void peripheralDeselected(Peripheral peripheral) {
        logManager.log("peripheralDeselected"+ " " + peripheral.toString());
    }

    @Override
    public void peripheralDisconnected(Peripheral peripheral) {
        logManager.log("peripheralDisconnected"+" "+peripheral.toString());

    }



    @Override
    public void peripheral(Peripheral peripheral, String status) {
        // The parts are joined without spaces around the peripheral text, e.g. peripheral text P
        // and status ok log as "peripheral statusPstatusok".
        logManager.log("peripheral status"+peripheral.toString()+ "status"+status);
    }

    @Override
    public void peripheral(Peripheral peripheral, double progress) {
        // The progress is appended as Java's double string form, e.g. 0.5.
        logManager.log("peripheral progress"+peripheral.toString()+" "+progress);

    }


    @Override
    public void peripheralEventCreated(Peripheral peripheral, BaseEvent event) {
        // The event is appended by string concatenation, so a null event prints as "null" rather
        // than throwing.
        logManager.log("peripheralEventCreated"+ " "+peripheral.toString()+" "+event);
    }

    @Override
    public void peripheralCalibrationStateChanged(Peripheral peripheral, CalibrationState state) {
        logManager.log("peripheralCalibrationStateChanged"+ " "+peripheral.toString()+" "+state);
    }

    @Override
    public void peripheralCharacteristicChanged(Peripheral peripheral, UUID service, byte[] value) {
        // The characteristic bytes are rendered with LeUtil.bytesToString, while the service UUID
        // prints through its own toString.
        logManager.log("peripheralCharacteristicChanged"+ " "+peripheral.toString()+" "+service+" "+ LeUtil.bytesToString(value));
    }

    @Override
    public void peripheralUnableToSubscribe(Peripheral peripheral, UUID service, UUID characteristic) {
        logManager.log("peripheralUnableToSubscribe"+ " " +peripheral.toString()+" "+service+" "+characteristic);
    }

    @Override
    public void peripheralManagerListChanged(PeripheralManager peripheralManager) {
        // This and the overloads below put the PeripheralManager's toString before the peripheral,
        // so the same event reported by a peripheral and by its manager yields two distinguishable
        // lines.
        logManager.log("peripheralManagerListChanged"+ " "+peripheralManager.toString());
    }

    @Override
    public void peripheralConnecting(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralConnecting"+ " "+peripheralManager.toString()+" "+peripheral.toString());
    }

    @Override
    public void peripheralConnected(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralConnected"+ " "+peripheralManager.toString()+" "+peripheral.toString());
    }

    @Override
    public void peripheralUpdated(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralUpdated"+ " "+peripheralManager.toString()+" "+peripheral.toString());
    }

    @Override
    public void peripheralDisconnected(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralDisconnected"+ " "+peripheralManager.toString()+" "+peripheral.toString());

    }

    @Override
    public void peripheralDidFailToConnect(PeripheralManager peripheralManager, Peripheral peripheral, int error) {
        // Unlike the peripheral-level overload, this one appends the integer error code.
        logManager.log("peripheralDidFailToConnect"+ " "+peripheralManager.toString()+" "+peripheral.toString()+" "+error);

    }

    @Override
    public void peripheralSelected(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralSelected"+ " "+peripheralManager.toString()+" "+peripheral.toString());
    }

    @Override
    public void peripheralDeselected(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralDeselected"+ " "+peripheralManager.toString()+" "+peripheral.toString());

    }

    @Override
    public void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent event) {
        // Of the manager-level overloads, only this one tolerates a null peripheral;
        // event.toString() is called directly, so a null event throws here.
        logManager.log("peripheralEventCreated"+ " "+peripheralManager.toString()+" " + (peripheral != null ? peripheral.toString() : "") + " " + event.toString());
    }

    @Override
    public void peripheralCalibrationStateChanged(PeripheralManager peripheralManager, Peripheral peripheral, CalibrationState state) {
        logManager.log("peripheralCalibrationStateChanged"+ " "+peripheralManager.toString()+" "+peripheral.toString()+" "+state);

    }

    @Override
    public void peripheralCharacteristicChanged(PeripheralManager peripheralManager, Peripheral peripheral, UUID service, byte[] value) {
        logManager.log("peripheralCharacteristicChanged"+ " "+peripheralManager.toString()+" "+peripheral.toString()+" "+service+" "+LeUtil.bytesToString(value));
    }

    @Override
    public void peripheralReady(PeripheralManager peripheralManager, Peripheral peripheral) {
        logManager.log("peripheralReady"+ " "+peripheralManager.toString()+" "+peripheral.toString());

    }

    @Override
    public void peripheralUnableToSubscribe(PeripheralManager peripheralManager, Peripheral peripheral, UUID service, UUID characteristic) {
        logManager.log("peripheralUnableToSubscribe"+ " "+peripheralManager.toString()+" "+peripheral.toString()+" "+service+" "+characteristic);

    }
}
