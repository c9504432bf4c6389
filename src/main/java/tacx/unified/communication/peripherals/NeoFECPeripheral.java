/*
 * Recognises Neo-family trainers by their advertised name and describes them to the rest of the
 * stack. It decides which devices may become a peripheral, which services to look for in normal
 * and DFU operation, and how a DFU name maps to a PeripheralMode and a boot command.
 * createWithDevice checks the name through canCreateWithDevice, which combines the private name
 * matchers, and returns null for anything else. The inner mode finder and isDFUName both work from
 * the three DFU names kept as constants.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;

public class NeoFECPeripheral extends MixedPeripheral {

    private static final String DFUNrfName = "DfuNrf";

    private static final String DFUDSPBootloaderName = "DfuDspB";

    private static final String DFUDSPApplicationName = "DfuDspA";

    public static boolean canCreateWithDevice(String name, boolean isSelectedDevice) {
        // A DFU name qualifies whether or not the device is selected; an operational name
        // qualifies only when it is not. Example: "DfuNrf" with isSelectedDevice true passes, but
        // a name matching the operational patterns with isSelectedDevice true does not.
        return name != null && ((!isSelectedDevice && isOperationalName(name)) || isDFUName(name));
    }

    public static NeoFECPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean isSelectedDevice) {
        if (canCreateWithDevice(remoteDevice.getName(), isSelectedDevice)) {
            return new NeoFECPeripheral(remoteDevice);
        } else {
            return null;
        }
    }

    public NeoFECPeripheral(String name, String address) {
        super(name, address);
    }

    public NeoFECPeripheral(RemoteDeviceWrapper remoteDevice) {
        super(remoteDevice);
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> ids = new ArrayList<>();
        ids.add(LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
        ids.add(LeDefinedUUIDs.Service.DEVICE_INFORMATION);
        ids.add(TacxUUIDs.FEC_BRAKE_SERVICE);
        return ids;
    }

    @Override
    public Capability[] getCapabilities() {
        // Returns a new array with the same entries as the parent's.
        List<Capability> capabilities = new ArrayList<>();
        capabilities.addAll(Arrays.asList(super.getCapabilities()));
        return capabilities.toArray(new Capability[capabilities.size()]);
    }

    public static List<ChannelSetting> disallowedChannelSettings() {
        return Arrays.asList();
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> ids = new ArrayList<>();
        ids.add(TacxUUIDs.DFU_SERVICE);
        return ids;
    }

    @Override
    public PeripheralModeFinder getPeripheralModeFinder() {
        return new NeoPeripheralModeFinder();
    }

    /**
     * Each DFU mode has its own boot byte; every other mode gets 0.
     */
    @Override
    public byte getBootCommand(PeripheralMode mode) {
        switch (mode) {
            case DFU_COMMUNICATION:
                return (byte) 0xA1;
            case DFU_DSP_APPLICATION:
                return (byte) 0xA2;
            case DFU_DSP_BOOTLOADER:
                return (byte) 0xA3;
            default:
                return (byte) 0;
        }
    }

    @Override
    public boolean inDFUMode() {
        return isDFUName(getName());
    }

    private static boolean isDFUName(String name) {
        // These names contain no regex metacharacters, so matches works as a whole-string equality
        // test: "DfuNrf1" does not match.
        return name.matches(DFUNrfName) || name.matches(DFUDSPBootloaderName) ||
                name.matches(DFUDSPApplicationName);
    }

    private static boolean isOperationalName(String name) {
        // The trailing .* lets any text follow the model name in the advertised name.
        return name.matches("(Tacx|Garmin) Neo.*") || name.matches("(Tacx|Garmin) Smart Bike.*") || name.equals("");
    }

    private class NeoPeripheralModeFinder implements PeripheralModeFinder {
        @Override
        public PeripheralMode findMode(String className) {
            // Compares the name exactly; any name other than the three DFU names maps to
            // APPLICATION.
            if (className.equals(DFUNrfName))
                return PeripheralMode.DFU_COMMUNICATION;
            else if (className.equals(DFUDSPBootloaderName))
                return PeripheralMode.DFU_DSP_BOOTLOADER;
            else if (className.equals(DFUDSPApplicationName))
                return PeripheralMode.DFU_DSP_APPLICATION;

            return PeripheralMode.APPLICATION;
        }
    }

    public static List<ChannelSetting> channelSettings() {
        return null;
    }

    @Override
    public int getDFUTimeout() {
        return 0;
    }

    @Override
    public int getRebootTimer() {
        return 43000;
    }
}
