/*
 * A BushidoPeripheral variant with its own peripheral type. It accepts any device with a non-null
 * name regardless of DFU mode and lists only the Bushido brake service.
 */
package tacx.unified.communication.peripherals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;

public class BushidoForTabletsPeripheral extends BushidoPeripheral {

    public BushidoForTabletsPeripheral(String name, String address) {
        super(name, address);
    }

    public BushidoForTabletsPeripheral(int networkKey) {
        super(networkKey);
    }

    BushidoForTabletsPeripheral(RemoteDeviceWrapper device) {
        super(device);
    }

    public static boolean canCreateWithDevice(String name, boolean inDfuMode) {
        return name != null;
    }

    public static BushidoForTabletsPeripheral createWithDevice(RemoteDeviceWrapper device, boolean inDfuMode) {
        if (device == null) {
            return null;
        };
        String deviceName = device.getName();
        // inDfuMode is passed along but ignored by canCreateWithDevice.
        if (!BushidoForTabletsPeripheral.canCreateWithDevice(deviceName, inDfuMode)) return null;

        return new BushidoForTabletsPeripheral(device);
    }

    @SuppressWarnings("all")
    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> serviceIds = new ArrayList();
        serviceIds.add(TacxUUIDs.BUSHIDO_BRAKE_SERVICE);
        return serviceIds;
    }


    @SuppressWarnings("all")
    public static List<ChannelSetting> disallowedChannelSettings() {
        // These static methods hide rather than override the BushidoPeripheral ones, so the result
        // depends on which class the call names.
        return Collections.emptyList();
    }

    public static List<ChannelSetting> channelSettings() {
        // Returns null rather than the single setting BushidoPeripheral provides, so callers must
        // handle null.
        return null;
    }

    PeripheralType defaultPeripheralType() {
        return PeripheralType.BUSHIDO_FOR_TABLETS;
    }

}
