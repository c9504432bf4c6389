/*
 * Describes a Magnum-family trainer that builds on the mixed FEC/FTMS peripheral, adds a log
 * service and supports firmware updates. Static helpers judge a device by its advertised name.
 * Operating names are accepted only when the device did not start in DFU, and DFU bootloader names
 * are always accepted. The update hooks map each firmware Version.Type to the PeripheralMode it
 * needs, and each mode to a boot command byte and an expected success code. The mode finder maps
 * advertised names back to modes.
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
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.MagnumLogService;
import tacx.unified.event.error.ErrorIcon;

public class MagnumPeripheral extends MixedPeripheral {
    /**
     * These names are compared whole, by regex in isDFUName and by equals in the mode finder. They
     * contain no regex metacharacters, so both comparisons agree.
     */
    private static final String DFUNrfName = "DfuNrf";
    private static final String DFUMagnumName = "DfuMag";
    private static final String DFUExtName = "DfuExt";

    private MagnumLogService magnumLogService;

    /**
     * @return True if createWithDevice does not return null
     */
    public static boolean canCreateWithDevice( String deviceName, boolean isStartedUpInDFU) {
        // Because && binds tighter than ||, this reads name != null && ((!dfu && operating) ||
        // dfuName). For example, "Tacx Magnum X" with dfu true gives false, while "DfuExt" gives
        // true whatever the flag.
        if (deviceName != null && (!isStartedUpInDFU && isOperatingName(deviceName) || isDFUName(deviceName)))
            return true;
        return false;
    }

    @Override
    void addBluetoothServices() {
        super.addBluetoothServices();

        // Created once. isBusyReadingErrors calls this service directly, so it depends on this
        // method having run first.
        if( magnumLogService == null ) {
            magnumLogService = new MagnumLogService(this);
        }
        addBluetoothService( magnumLogService );
    }

    private static boolean isOperatingName(String deviceName) {
        // matches must cover the whole string, so a name must begin with "Tacx Magnum" or "Garmin
        // Magnum". For example, "My Tacx Magnum" is rejected.
        return deviceName .matches("(Tacx|Garmin) Magnum.*");
    }

    private static boolean isDFUName(String deviceName) {
        return deviceName.matches(DFUNrfName) || deviceName.matches(DFUMagnumName) || deviceName.matches(DFUExtName);
    }

    public static MagnumPeripheral createWithDevice( RemoteDeviceWrapper wrapper, boolean isStartedUpInDFU) {
        // Accepts exactly what canCreateWithDevice accepts; for anything else it returns null.
        if (canCreateWithDevice( wrapper.getName(), isStartedUpInDFU))
            return new MagnumPeripheral(wrapper);
        return null;
    }

    public MagnumPeripheral(String name, String address) {
        super(name, address);
    }

    public MagnumPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> ids = new ArrayList<>();
        ids.add(LeDefinedUUIDs.Service.DEVICE_INFORMATION);
        ids.add(TacxUUIDs.FEC_BRAKE_SERVICE);
        return ids;
    }

    public static List<ChannelSetting> channelSettings(){
        // Returns null rather than an empty list, so callers must handle null.
        return null;
    }

    @Override
    public Capability[] getCapabilities() {
        ArrayList<Capability> capabilities = new ArrayList<Capability>() {
        };

        //first properties from device
        Collections.addAll(capabilities, new Capability[]{
                Capability.GET_SPEED, Capability.GET_WATT, Capability.GET_TEMPERATURE, Capability.UPDATABLE
        });
        // then the properties set by the profiles, excluding rpm
        Collections.addAll(capabilities, super.getCapabilities());
        // The fixed device abilities come first, then the profile capabilities. No de-duplication
        // is done, and remove(Object) drops only the first GET_RPM entry.
        capabilities.remove( Capability.GET_RPM);

        return capabilities.toArray(new Capability[capabilities.size()]);
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> ids = new ArrayList<>();
        ids.add( TacxUUIDs.DFU_SERVICE);
        return ids;
    }

    @Override
    public int getDFUTimeout() { return 0; }

    @Override
    public int getRebootTimer() { return 43000; }

    @Override
    public PeripheralModeFinder getPeripheralModeFinder() {
        return new MagnumPeripheralModeFinder();
    }

    @Override
    public byte getBootCommand(PeripheralMode peripheralMode) {
        // APPLICATION and every other unlisted mode fall to the default and return 0x00.
        switch (peripheralMode) {
            case UPDATE:
                return (byte) 0xAC;
            case DFU_EXT:
                return (byte) 0xAB;
            case DFU_COMMUNICATION:
                return (byte) 0xAA;
            default:
                return 0x00;
        }
    }

    @Override
    public byte getSuccessCode(PeripheralMode peripheralMode) {
        // Unlisted modes return 0x00, the same code as UPDATE.
        switch(peripheralMode) {
            case UPDATE: return 0x00;
            case DFU_EXT: return 0x01;
            case DFU_COMMUNICATION: return 0x02;
        }
        return 0x00;
    }

    @Override
    public PeripheralMode getRequiredMode(Version.Type type) {
        // Nordic application and bootloader images need DFU_COMMUNICATION. Main, motor and sensor
        // applications and pack files need DFU_EXT. Any other type returns APPLICATION.
        if (type.equals(Version.Type.DFU_NORDIC_APPLICATION)) {
            return PeripheralMode.DFU_COMMUNICATION;
        }

        if (type.equals(Version.Type.DFU_NORDIC_BOOTLOADER)) {
            return PeripheralMode.DFU_COMMUNICATION;
        }

        if (type.equals(Version.Type.MAIN_APPLICATION)) {
            return PeripheralMode.DFU_EXT;
        }

        if (type.equals(Version.Type.MOTOR_APPLICATION))
            return PeripheralMode.DFU_EXT;

        if (type.equals(Version.Type.SENSOR_APPLICATION))
            return PeripheralMode.DFU_EXT;

        if (type.equals(Version.Type.PACK_FILE))
            return PeripheralMode.DFU_EXT;

        return PeripheralMode.APPLICATION;
    }

    @Override
    public ArrayList<ErrorIcon> getErrorIcons() {
        ArrayList<ErrorIcon> list = new ArrayList<>();
        list.add(ErrorIcon.EMERGENCY_STOP);
        list.add(ErrorIcon.MOTOR);
        list.add(ErrorIcon.POWER);
        list.add(ErrorIcon.ELEVATION);
        list.add(ErrorIcon.SENSOR);
        list.add(ErrorIcon.MAIN_BOARD);

        return list;
    }

    public boolean isBusyReadingErrors() {
        return magnumLogService.isBusyReadingErrors();
    }

    private class MagnumPeripheralModeFinder implements PeripheralModeFinder {
        @Override
        public PeripheralMode findMode(String advertisementName) {
            // For example, "DfuMag" gives DFU_COMMUNICATION, "DfuExt" gives DFU_EXT, and a normal
            // name such as "Tacx Magnum" gives APPLICATION.
            if (advertisementName.equals(DFUNrfName) || advertisementName.equals(DFUMagnumName)) {
                return PeripheralMode.DFU_COMMUNICATION;
            } else if (advertisementName.equals(DFUExtName)) {
                return PeripheralMode.DFU_EXT;
            }
            return PeripheralMode.APPLICATION;
        }
    }

}
