/*
 * Connects Bluetooth peripheral events to actions through rules that logic() declares in the form
 * when condition, then action. A peripheral that is connecting gets selected. The brake and
 * heart-rate connection states keep two injected CurrentPeripheral holders filled or cleared, and
 * a toggle either publishes a connecting status or deselects. Changes from the peripheral manager
 * and the discovery service are published again on the bus, and the foreground state of
 * MainActionBarActivity is forwarded. All collaborators are injected into fields, so logic()
 * depends on injection having finished.
 */
package tacx.android.devices.logic;

import com.google.inject.Inject;
import com.squareup.otto.Bus;

import lormetra.rs.when.W;
import lormetra.rs.when.act.Clear;
import lormetra.rs.when.act.Replace;
import lormetra.rs.when.logic.AbstractLogic;
import lormetra.rs.when.robo.condition.Active;
import lormetra.rs.when.robo.condition.NotActive;
import lormetra.rs.workingon.WorkingOn;

import javax.inject.Singleton;

import tacx.android.core.MainActionBarActivity;
import tacx.android.devices.act.PublishBrakeConnectionChangedEvent;
import tacx.android.devices.act.PublishDemoState;
import tacx.android.devices.act.PublishDeviceMetaData;
import tacx.android.devices.act.PublishHrConnectionChangedEvent;
import tacx.android.devices.act.PublishLeScanState;
import tacx.android.devices.act.unified.DiscoveryServiceStartScanning;
import tacx.android.devices.act.unified.DiscoveryServiceStopScanning;
import tacx.android.devices.act.unified.PeripheralDeselector;
import tacx.android.devices.act.unified.PeripheralSelector;
import tacx.android.devices.act.unified.PublishPeripheralManagerEvent;
import tacx.android.devices.act.unified.SaveLogs;
import tacx.android.devices.act.unified.ScreenInForeground;
import tacx.android.devices.annotation.Brake;
import tacx.android.devices.annotation.Hr;
import tacx.android.devices.condition.BrakeConnectionEventChanged;
import tacx.android.devices.condition.HrConnectionEventChanged;
import tacx.android.devices.condition.LeScanStatusChangedTo;
import tacx.android.devices.condition.PeripheralConnecting;
import tacx.android.devices.condition.PeripheralToggled;
import tacx.android.devices.condition.unified.DiscoveryServiceChanged;
import tacx.android.devices.condition.unified.PeripheralManagerCondition;
import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.data.CurrentPeripheral;
import tacx.android.devices.data.DeviceMetaDataFields;
import tacx.android.devices.data.Unknown;
import tacx.android.devices.event.LeScanState;
import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Peripheral;

@Singleton
public class UnifiedBluetooth extends AbstractLogic {

    @Inject
    Bus bus;

    @Inject
    Active active;

    @Inject
    InstanceManager instanceManager;

    @Inject
    PeripheralToggled peripheralToggled;

    /**
     * The brake and heart-rate holders share a type and differ only by qualifier; DevicesBluetooth
     * binds each qualifier to its own named CurrentPeripheral instance.
     */
    @Inject
    @Brake
    CurrentPeripheral currentBrake;

    @Inject
    @Hr
    CurrentPeripheral currentHr;

    @Inject
    BrakeConnectionEventChanged brakeConnectionState;

    @Inject
    HrConnectionEventChanged hrConnectionState;

    @Inject
    PeripheralConnecting peripheralConnecting;

    @Inject
    DiscoveryServiceStartScanning discoveryServiceStartScanning;

    @Inject
    DiscoveryServiceStopScanning discoveryServiceStopScanning;

    @Inject
    NotActive notActive;

    @Inject
    SaveLogs saveLogs;

    @Inject
    LeScanStatusChangedTo newScanState;

    @Inject
    PeripheralSelector select;

    @Inject
    PeripheralDeselector deselect;

    @Inject
    ScreenInForeground screenInForeground;

    @Inject
    PublishBrakeConnectionChangedEvent publishBrakeConnectionChangedEvent;

    @Inject
    PublishHrConnectionChangedEvent publishHrConnectionChangedEvent;

    @Inject
    PeripheralManagerCondition peripheralManagerCondition;

    @Inject
    PublishPeripheralManagerEvent
            publishPeripheralManagerEvent;

    @Inject
    PublishDemoState publishDemoMode;

    @Inject
    PublishLeScanState publishLeScanState;

    @Inject
    DiscoveryServiceChanged discoveryServiceChanged;

    @Override
    public void logic() {

        // Each publisher carries a fixed CONNECTION value, taken as the string form of a
        // Connection constant, for devices of the Peripheral class.
        PublishDeviceMetaData publishDeviceMetaDataConnected = new PublishDeviceMetaData(bus, Peripheral.class, DeviceMetaDataFields.CONNECTION, DeviceMetaDataFields.Connection.CONNECTED.toString());
        PublishDeviceMetaData publishDeviceMetaDataConnecting = new PublishDeviceMetaData(bus, Peripheral.class, DeviceMetaDataFields.CONNECTION, DeviceMetaDataFields.Connection.CONNECTING.toString());
        PublishDeviceMetaData publishDeviceMetaDataNone = new PublishDeviceMetaData(bus, Peripheral.class, DeviceMetaDataFields.CONNECTION, DeviceMetaDataFields.Connection.NONE.toString());

        W.hen(peripheralConnecting).then(select);


        // Replace and Clear both target currentBrake, so the CONNECTED rule and the DISCONNECTED,
        // ERROR or SEARCHING rule act on the same slot; ConnectionState values not named in either
        // rule leave it as it is.
        Replace putCurrentBrake = new Replace<>(currentBrake, Peripheral.class);
        Clear removeCurrentBrake = new Clear(currentBrake);
        W.hen(ConnectionState.CONNECTED).is(brakeConnectionState).then(putCurrentBrake);
        W.hen(ConnectionState.DISCONNECTED).or(ConnectionState.ERROR).or(ConnectionState.SEARCHING).is(brakeConnectionState).then(removeCurrentBrake);

        // Same pattern for heart rate, driven by its own condition and holder, so a brake state
        // change never touches the heart-rate slot.
        Replace putCurrentHr = new Replace<>(currentHr, Peripheral.class);
        Clear removeCurrentHr = new Clear(currentHr);
        W.hen(ConnectionState.CONNECTED).is(hrConnectionState).then(putCurrentHr);
        W.hen(ConnectionState.DISCONNECTED).or(ConnectionState.ERROR).or(ConnectionState.SEARCHING).is(hrConnectionState).then(removeCurrentHr);

        // The boolean reported by peripheralToggled selects the action: false publishes CONNECTING
        // metadata, and true deselects the peripheral.
        W.hen(false).is(peripheralToggled).then(publishDeviceMetaDataConnecting);
        W.hen(true).is(peripheralToggled).then(deselect);

        // InstanceManager.discoveryService() is evaluated once, while logic() builds the rule, so
        // the discovery service must already be set; the provider of the injected instanceManager
        // field sets it before returning.
        W.hen(LeScanState.START_SCANNING).is(newScanState).then(discoveryServiceStartScanning).with(InstanceManager.discoveryService());
        // One peripheral-manager condition fans out to four actions: brake events, heart-rate
        // events, the manager event itself and, further down, demo state.
        W.hen(peripheralManagerCondition).then(publishBrakeConnectionChangedEvent);
        W.hen(peripheralManagerCondition).then(publishHrConnectionChangedEvent);
        W.hen(peripheralManagerCondition).then(publishPeripheralManagerEvent);
        // On disconnect the manager event is published with only "none" placeholders: serial and
        // battery for the brake, battery alone for heart rate.
        W.hen(ConnectionState.DISCONNECTED).is(brakeConnectionState).then(publishPeripheralManagerEvent).withOnly(Unknown.SERIAL_EVENT_NONE, Unknown.BATTERY_EVENT_NONE);
        W.hen(ConnectionState.DISCONNECTED).is(hrConnectionState).then(publishPeripheralManagerEvent).withOnly(Unknown.BATTERY_EVENT_NONE);


        W.hen(peripheralManagerCondition).then(publishDemoMode);

        W.hen(discoveryServiceChanged).then(publishLeScanState);

        // The task flags are read when logic() runs, so the log-saving rule exists only if
        // LogBluetooth or LogAnt is present at that moment; it fires when the main activity stops
        // being active.
        if (WorkingOn.tasks.contains("LogBluetooth") || WorkingOn.tasks.contains("LogAnt")) {
            W.hen(MainActionBarActivity.class).is(notActive).then(saveLogs);
        }

        // The two rules pass true or false to screenInForeground, depending on whether
        // MainActionBarActivity is active.
        W.hen(MainActionBarActivity.class).is(active).then(screenInForeground).withOnly(true);
        W.hen(MainActionBarActivity.class).is(notActive).then(screenInForeground).withOnly(false);
    }
}
