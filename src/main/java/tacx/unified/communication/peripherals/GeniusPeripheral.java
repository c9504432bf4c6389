/*
 * Models a Tacx Genius trainer that can be reached over ANT and Bluetooth and also updated through
 * DFU. Creation requires the DFU name when in DFU mode. addAntProfiles creates the GeniusProfile
 * once, and that profile serves as the native profile, as the source of capabilities and as the
 * source of version types. setRemoteDeviceWrapper configures the transport. Over ANT it syncs the
 * wrapper's base name and this peripheral's name. Over Bluetooth it registers the characteristics
 * needed in normal and DFU mode, the services to discover, and ANT-over-BLE routing for device
 * type 83.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.AntRemoteDeviceWrapper;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.datamessages.TacxAntConstants;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.GeniusProfile;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;

public class GeniusPeripheral extends MixedPeripheral implements DFUPeripheral {
    /**
     * Compared with String.matches, so only the exact name "BTL Geni" counts as DFU mode.
     */
    private static final String GeniusDFUName = "BTL Geni";
    private GeniusProfile geniusProfile;

    /**
     * For example, "Tacx Genius 42" qualifies outside DFU mode only, while "BTL Geni" qualifies in
     * both modes.
     */
    public static boolean canCreateWithDevice(String BTIdentifier, boolean inDFUMode) {
        if (BTIdentifier == null) return false;

        // Outside DFU mode any named device qualifies; in DFU mode the name must be the DFU name
        if (!inDFUMode || isDFUName(BTIdentifier)) return true;
        return false;
    }

    public static GeniusPeripheral createWithDevice(RemoteDeviceWrapper remoteDeviceWrapper, boolean inDFUMode) {
        if (remoteDeviceWrapper == null) return null;
        String name = remoteDeviceWrapper.getName();
        if (canCreateWithDevice(name, inDFUMode)) {
            return new GeniusPeripheral(remoteDeviceWrapper);
        } else return null;
    }

    @Override
    public UUID getBrakeService() {
        return TacxUUIDs.GENIUS_BRAKE_SERVICE;
    }

    @Override
    void addAntProfiles() {
        super.addAntProfiles();

        // Created once and reused, so later calls re-register the same profile instance.
        if (geniusProfile == null) {
            geniusProfile = new GeniusProfile(this);
        }
        addAntProfile(geniusProfile);
    }
    public GeniusPeripheral(String constructorName, String address) {
        super(constructorName, address);
    }

    public GeniusPeripheral(int type) {
        super(type);
    }

    public GeniusPeripheral(RemoteDeviceWrapper remoteDeviceWrapper) {
        super(remoteDeviceWrapper);
    }
    @Override
    PeripheralType defaultPeripheralType() {
        return PeripheralType.GENIUS;
    }
    public AntBytes antBytes;

    public static List<ChannelSetting> channelSettings() {
        // A single channel whose last value, 83, is also the type routed over Bluetooth in
        // setRemoteDeviceWrapper.
        return Collections.singletonList(
                new ChannelSetting(4096, 60, 0, 83)
        );
    }

    public static List<ChannelSetting> disallowedChannelSettings() {
        return Collections.emptyList();
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDeviceWrapper) {
        super.setRemoteDeviceWrapper(remoteDeviceWrapper);
        // The base class always receives the wrapper, including null; the configuration below
        // needs a non-null wrapper.
        if (remoteDeviceWrapper == null) return;
        if (remoteDeviceWrapper instanceof AntRemoteDeviceWrapper) {
            ((AntRemoteDeviceWrapper) remoteDeviceWrapper).setBaseName(defaultName());
            setName(remoteDeviceWrapper.getName());
        }
        if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper ble = (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;
            // The brake service output is required in normal mode and the DFU control
            // characteristic in DFU mode. The two subscriptions below mirror this split.
            ble.addRequiredCharacteristic(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()));
            ble.addRequiredCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE));

            ble.addSubscribeToCharacteristic(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()));
            ble.addSubscribeToCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE));
            // Discovery covers the FE-C and Genius brake services, Fitness Machine, Device
            // Information, DFU, boot and Generic Attribute services.
            ble.setDiscoverServices(new UUID[]{TacxUUIDs.FEC_BRAKE_SERVICE, getBrakeService(),
                    LeDefinedUUIDs.Service.FITNESS_MACHINE,
                    LeDefinedUUIDs.Service.DEVICE_INFORMATION, TacxUUIDs.DFU_SERVICE, TacxUUIDs.BOOT_SERVICE, LeDefinedUUIDs.Service.GENERIC_ATTRIBUTE});
            // Output and input for type 83 both use the brake service's ANT_CHANNEL0
            // characteristics.
            ble.antOverBleOutput(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()), 83);
            ble.addAntOverBleInput(83, new Characteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, getBrakeService()));
        }
    }

    public static ArrayList<UUID> serviceIds() {
        final ArrayList<UUID> serviceIds = new ArrayList<>();
        serviceIds.add(TacxUUIDs.GENIUS_BRAKE_SERVICE);
        return serviceIds;
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        final ArrayList<UUID> serviceIds = new ArrayList<>();
        serviceIds.add(TacxUUIDs.DFU_SERVICE);
        return serviceIds;
    }

    @Override
    PeripheralProfile getNativeProfile() {
        return geniusProfile;
    }

    @Override
    protected Accessor createNativeAccessorForPreferredProfile(PeripheralProfile profile) {
        // The FE-C and device-specific profiles are passed along only when the Genius profile is
        // chosen and a device-specific profile exists. Any other profile uses the no-argument
        // accessor, and a null profile yields null.
        if (profile != null) {
            if (profile == geniusProfile && getDeviceSpecificProfile() != null) {
                return profile.createAccessor(getFecProfile(), getDeviceSpecificProfile());
            } else {
                return profile.createAccessor();
            }
        }
        return null;
    }

    @Override
    public Capability[] getCapabilities() {
        // Device-specific capabilities come first, then the Genius profile's, with no duplicates
        // removed. geniusProfile must already exist, which addAntProfiles ensures.
        ArrayList<Capability> capabilities = new ArrayList<>();
        if (getDeviceSpecificProfile() != null) {
            capabilities.addAll(getDeviceSpecificProfile().getCapabilities());
        }
        capabilities.addAll(Arrays.asList(geniusProfile.getCapabilities()));
        return capabilities.toArray(new Capability[capabilities.size()]);
    }

    @Override
    public boolean inDFUMode() { return isDFUName(getName()); }

    /**
     * Callers pass getName() or an already null-checked name, since matches needs a non-null
     * receiver.
     */
    private static boolean isDFUName(String name) { return name.matches(GeniusDFUName); }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {return geniusProfile.supportVersionTypes(); }

    @Override
    public ArrayList<Version.Type> getVisibleVersionTypes() {return geniusProfile.getVisibleVersionTypes(); }

    @Override
    public String getDFUName(){ return this.GeniusDFUName; }

    @Override
    public String defaultBrandName(){ return "Tacx"; }

    @Override
    public String defaultProductName(){ return "Genius"; }

    /**
     * The same boot command is returned for every mode.
     */
    @Override
    public byte getBootCommand(PeripheralMode mode) { return 0x53; }

    @Override
    public int getDeviceType() { return TacxAntConstants.DeviceTypes.Genius; }

    @Override
    public int getDFUPacketInterval() { return 2; }

    @Override
    public int getDFUTimeout() { return 0; }

    @Override
    public int getDFUPacketSize() { return 20;}

    @Override
    public int getRebootTimer() { return 0; }
}
