/*
 * Push condition that turns discovery service callbacks into condition events: scan start and stop
 * become LeScanState events, and discovered or updated peripherals become state events tied to
 * that peripheral. The constructor registers it as a delegate of the shared discovery service, so
 * creating the singleton is what starts the flow of events. Updates from a PeripheralImpl that
 * knows its serial number also push a SERIAL metadata event with display text.
 */
package tacx.android.devices.condition.unified;

import android.util.Log;

import lormetra.rs.when.BasePushCondition;

import javax.inject.Singleton;

import tacx.android.devices.data.DeviceMetaData;
import tacx.android.devices.data.DeviceMetaDataFields;
import tacx.android.devices.data.DiscoveryServiceChangedState;
import tacx.android.devices.event.LeScanState;
import tacx.unified.InstanceManager;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.DiscoveryServiceDelegate;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;

@Singleton
public class DiscoveryServiceChanged extends BasePushCondition implements DiscoveryServiceDelegate
{
    public DiscoveryServiceChanged()
    {
        Log.i("DiscoveryService", "DiscoveryServiceChanged created");

        // Without this registration no callbacks arrive and no events are pushed.
        InstanceManager.discoveryService().addDelegate(this);
    }

    @Override
    public void discoveryServiceAvailable(DiscoveryService discoveryService, boolean isReady)
    {
        // Availability is only logged; no event is pushed for it.
        Log.i("DiscoveryService", "available " + isReady);
    }

    @Override
    public void discoveryServiceScanning(DiscoveryService discoveryService, boolean isScanning)
    {
        Log.i("DiscoveryService", "scanning " + isScanning);
        if (isScanning)
        {
            event(LeScanState.IS_SCANNING);
        }
        else
        {
            event(LeScanState.NOT_SCANNING);
        }
    }

    @Override
    public void discoveryServiceDiscovered(DiscoveryService discoveryService, Peripheral peripheral)
    {
        // Pushes the DISCOVERED state together with the peripheral it concerns.
        eventForThing(DiscoveryServiceChangedState.DISCOVERED, peripheral);
    }

    public void discoveryServiceUpdated(DiscoveryService discoveryService, Peripheral peripheral)
    {
        // The UPDATED state is pushed first, before any serial metadata event for the same
        // peripheral.
        eventForThing(DiscoveryServiceChangedState.UPDATED, peripheral);

        // write the serial number if it is available
        if (peripheral instanceof PeripheralImpl)
        {
            PeripheralImpl impl = (PeripheralImpl) peripheral;
            // A serial event is pushed only when serial() is non-null; a peripheral that also has
            // a Nordic DFU application version takes this first, versioned format.
            if ((impl.serial() != null &&
                (impl.getVersion(Version.Type.DFU_NORDIC_APPLICATION) != null)))
            {
                String serialText = String.format("SN: %1$s (v%2$s)", impl.serial(), "");
                event(new DeviceMetaData(peripheral, DeviceMetaDataFields.SERIAL, serialText));
            }
            else if (impl.serial() != null)
            {
                // With serial 1234 and no Nordic DFU version, this yields "SN: 1234 " with a
                // trailing space.
                String serialText = String.format("SN: %1$s ", impl.serial());
                event(new DeviceMetaData(peripheral, DeviceMetaDataFields.SERIAL, serialText));
            }
        }
    }
}
