/*
 * Mixed peripheral found through the FEC brake service, with DFU support for firmware updates.
 * createWithDevice builds one for a device that does not advertise its MAC and returns null for
 * one that does, without checking the name. The class lists the device information and FEC brake
 * services for normal mode and the DFU service for bootloader mode. It uses no ANT channel
 * settings and overrides the DFU timeout to zero.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;

public class TacxFECPeripheral extends MixedPeripheral {

    public TacxFECPeripheral(String name, String addressOrSerial) {
        super(name, addressOrSerial);
    }

    public TacxFECPeripheral(RemoteDeviceWrapper remoteDevice) {
        super(remoteDevice);
    }

    public static TacxFECPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean advertisesMac) {
        return advertisesMac ? null : new TacxFECPeripheral(remoteDevice);
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(LeDefinedUUIDs.Service.DEVICE_INFORMATION);
        serviceIds.add(TacxUUIDs.FEC_BRAKE_SERVICE);
        return serviceIds;
    }

    @Override
    public int getDFUTimeout() {
        return 0;
    }

    public static List<ChannelSetting> channelSettings() {
        return Collections.emptyList();
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(TacxUUIDs.DFU_SERVICE);
        return serviceIds;
    }
}
