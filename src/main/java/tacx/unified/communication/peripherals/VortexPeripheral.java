/*
 * Describes a Vortex trainer for discovery and firmware update. Static helpers decide from an
 * advertised name whether a device can become this peripheral, and give its ANT channel and
 * Bluetooth service UUIDs. The overrides supply the brake service, product name, DFU name and
 * packet interval, the boot command and the name regex. DFU mode is recognised only by the device
 * name matching DFUName in full.
 */
package tacx.unified.communication.peripherals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.TacxAntConstants;

public class VortexPeripheral extends BaseVortexPeripheral {

    private static final String DFUName = "BTL Vrtx";

    public VortexPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }
    public VortexPeripheral(String bluetoothAddress, String name) {
        super(bluetoothAddress, name);
    }
    public VortexPeripheral(int aNTId) {
        super(aNTId);
    }

    public static boolean canCreateWithDevice(String name, boolean checkForDfuModeService) {
        // A null name is always rejected. When checkForDfuModeService is true, only the DFU name
        // passes; otherwise any non-null name is accepted.
        if (name == null || (checkForDfuModeService && !isDFUName(name))) {
            return false;
        }
        return true;
    }

    public static VortexPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean checkForDfuModeService) {
        if (remoteDevice == null || !canCreateWithDevice(remoteDevice.getName(), checkForDfuModeService)) {
            return null;
        }
        return new VortexPeripheral(remoteDevice);
    }

    public static List<ChannelSetting> channelSettings() {
        // A single, immutable setting is returned; unlike the virtual trainer's settings, it is
        // built without a network key argument.
        return Collections.singletonList(new ChannelSetting(8192, 66, 0, 61));
    }

    public static List<ChannelSetting> disallowedChannelSettings() {
        return Collections.emptyList();
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> value = new ArrayList<>();
        value.add(TacxUUIDs.VORTEX_BRAKE_SERVICE);
        return value;
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> value = new ArrayList<>();
        value.add(TacxUUIDs.DFU_SERVICE);
        return value;
    }

    private static boolean isDFUName(String name) {
        // String.matches needs the whole name to match, so a name that only contains DFUName
        // inside a longer string is not taken as DFU mode.
        return name.matches(DFUName);
    }


    @Override
    public UUID getBrakeService() {
        return TacxUUIDs.VORTEX_BRAKE_SERVICE;
    }

    @Override
    PeripheralType defaultPeripheralType() {
        return PeripheralType.VORTEX;
    }

    @Override
    public boolean inDFUMode() {
        // This depends on the current name, so the same peripheral reports DFU mode only while it
        // advertises the DFU name.
        return isDFUName(getName());
    }

    @Override
    public String defaultProductName() {
        return "Vortex";
    }

    @Override
    public byte getBootCommand(PeripheralMode mode) {
        // The same command byte is returned for every mode.
        return (byte) 0x50;
    }

    @Override
    public String getDFUName() {
        return DFUName;
    }

    @Override
    public int getDFUPacketInterval() {
        return 2;
    }

    @Override
    protected String getDefaultNameRegex() {
        // Default names are two alternative brand prefixes, then a space and the model word,
        // matched as a regular expression.
        return "(Tacx|Garmin) Vortex";
    }

    @Override
    public int getDeviceType() {
        return TacxAntConstants.DeviceTypes.Vortex;
    }
}
