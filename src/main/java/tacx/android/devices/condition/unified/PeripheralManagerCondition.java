/*
 * Push condition that relays peripheral manager callbacks as condition events. The constructor
 * registers it on the event bus and as a delegate of the shared peripheral manager, after which
 * each connection callback becomes some mix of a PeripheralChangedEvent, a discovery state tied to
 * the peripheral, and an HR or brake connection change event. Ready and disconnect callbacks also
 * switch demo mode on or off when the peripheral is the manager's demo peripheral. Characteristic,
 * calibration and subscription failure callbacks push nothing.
 */
package tacx.android.devices.condition.unified;

import com.squareup.otto.Bus;

import lormetra.rs.when.BasePushCondition;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.data.DiscoveryServiceChangedState;
import tacx.android.devices.event.BrakeConnectionChangeEvent;
import tacx.android.devices.event.DemoState;
import tacx.android.devices.event.HrConnectionChangeEvent;
import tacx.android.devices.event.PeripheralManagerListChangedEvent;
import tacx.unified.InstanceManager;
import tacx.unified.communication.CalibrationState;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.peripherals.HrPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BaseEvent;
import tacx.unified.event.PeripheralChangedEvent;

@Singleton
public class PeripheralManagerCondition extends BasePushCondition implements PeripheralManagerDelegate
{
    @Inject
    public PeripheralManagerCondition(Bus bus, InstanceManager instanceManager)
    {
        bus.register(this);
        InstanceManager.peripheralManager().addDelegate(this);
    }

    /**
     * Any peripheral that is not an HrPeripheral counts as a brake, so every non-HR device yields
     * a BrakeConnectionChangeEvent.
     */
    void sendConnectionEventChanged(Peripheral peripheral, ConnectionState connectionState)
    {
        if (isHR(peripheral))
        {
            event(new HrConnectionChangeEvent(connectionState, peripheral));
        }
        else
        {
            event(new BrakeConnectionChangeEvent(connectionState, peripheral));
        }
    }

    boolean isHR(Peripheral peripheral)
    {
        // HR is decided by type alone; instanceof is false for null, so a null peripheral would be
        // reported as a brake.
        return peripheral instanceof HrPeripheral;
    }

    @Override
    public void peripheralManagerListChanged(PeripheralManager peripheralManager)
    {
        // Carries no data; listeners must read the new list from the manager themselves.
        event(new PeripheralManagerListChangedEvent());
    }

    @Override
    public void peripheralConnected(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        // Pushes the peripheral object itself as an event before the generic change event; the
        // CONNECTED state is only sent later, from peripheralReady.
        event(peripheral);
        event(new PeripheralChangedEvent(peripheral));
    }

    @Override
    public void peripheralConnecting(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        event(new PeripheralChangedEvent(peripheral));
    }

    @Override
    public void peripheralUpdated(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        event(new PeripheralChangedEvent(peripheral));
    }

    @Override
    public void peripheralDisconnected(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        // A disconnect is reported as SEARCHING, not DISCONNECTED, on the HR or brake channel.
        eventForThing(DiscoveryServiceChangedState.DISCONNECTED, peripheral);
        sendConnectionEventChanged(peripheral, ConnectionState.SEARCHING);
        event(new PeripheralChangedEvent(peripheral));

        // The peripheral must be non-null, since equals is called on it; demo mode is switched off
        // only when it matches the manager's demo peripheral.
        if (peripheral.equals(peripheralManager.getDemoPeripheral()))
        {
            event(DemoState.DISABLED);
        }
    }

    @Override
    public void peripheralDidFailToConnect(PeripheralManager peripheralManager, Peripheral peripheral, int i)
    {
        event(new PeripheralChangedEvent(peripheral));
    }

    @Override
    public void peripheralSelected(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        event(new PeripheralChangedEvent(peripheral));
    }

    @Override
    public void peripheralDeselected(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        event(new PeripheralChangedEvent(peripheral));
    }

    /**
     * Raw characteristic changes push no event.
     */
    @Override
    public void peripheralCharacteristicChanged(PeripheralManager peripheralManager, Peripheral peripheral,
                                                UUID uuid, byte[] bytes)
    {
    }

    /**
     * Calibration state changes push no event.
     */
    @Override
    public void peripheralCalibrationStateChanged(PeripheralManager peripheralManager, Peripheral peripheral,
                                                  CalibrationState calibrationState)
    {
    }

    @Override
    public void peripheralEventCreated(PeripheralManager peripheralManager, Peripheral peripheral, BaseEvent baseEvent)
    {
        // With a peripheral the event is pushed along with it, otherwise on its own, so
        // device-less events are still delivered.
        if (peripheral != null)
        {
            event(baseEvent, peripheral);
        }
        else
        {
            event(baseEvent);
        }
    }

    @Override
    public void peripheralReady(PeripheralManager peripheralManager, Peripheral peripheral)
    {
        // Ready, not connected, is what marks the peripheral CONNECTED, both as a discovery state
        // and on the HR or brake channel.
        eventForThing(DiscoveryServiceChangedState.CONNECTED, peripheral);
        event(peripheral);
        event(new PeripheralChangedEvent(peripheral));
        sendConnectionEventChanged(peripheral, ConnectionState.CONNECTED);

        // As with disconnect, the peripheral must be non-null; a ready demo peripheral switches
        // demo mode on.
        if (peripheral.equals(peripheralManager.getDemoPeripheral()))
        {
            event(DemoState.ENABLED);
        }
    }

    /**
     * Subscription failures push no event.
     */
    @Override
    public void peripheralUnableToSubscribe(PeripheralManager peripheralManager, Peripheral peripheral, UUID uuid,
                                            UUID uuid1)
    {
    }
}
