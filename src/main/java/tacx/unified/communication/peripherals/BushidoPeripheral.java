/*
 * Models a Bushido trainer reached over ANT or Bluetooth. addAntProfiles lazily creates one
 * BushidoProfile, which then supplies the capabilities, the native accessor and the firmware
 * version types. setRemoteDeviceWrapper adapts a new wrapper to its transport: an ANT wrapper gets
 * the default base name, and a Bluetooth wrapper gets the characteristics to require and subscribe
 * to, the services to discover, and ANT-over-BLE routing on channel 0 of the Bushido brake
 * service.
 */
package tacx.unified.communication.peripherals;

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
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.profiles.BushidoProfile;
import tacx.unified.communication.peripherals.profiles.PeripheralProfile;

public class BushidoPeripheral extends MixedPeripheral {

    private BushidoProfile bushidoProfile;

    public BushidoPeripheral(String name, String address) {
        super(name, address);
    }

    public BushidoPeripheral(int networkKey) {
        super(networkKey);
    }

    public BushidoPeripheral(RemoteDeviceWrapper device) {
        super(device);
    }

    /**
     * Accepts any non-null name and ignores inDfuMode.
     */
    public static boolean canCreateWithDevice(String name, boolean inDfuMode) {
        return name != null;
    };

    public static BushidoPeripheral createWithDevice(RemoteDeviceWrapper device, boolean inDfuMode){
        if (device == null) {
            return null;
        }
        String deviceName = device.getName();
        if (!BushidoPeripheral.canCreateWithDevice(deviceName, inDfuMode)) {
            return null;
        }

        return new BushidoPeripheral(device);
    }

    public static List<ChannelSetting> channelSettings() {
        // This is the only channel setting offered; a subclass that declares its own static
        // channelSettings hides this one.
        return Collections.singletonList(new ChannelSetting(4096, 60, 0, 81));
    }

    @Override
    public Capability[] getCapabilities() {

        // Device-specific capabilities come first, then the Bushido profile's; bushidoProfile is
        // only set by addAntProfiles, so calling this earlier throws a NullPointerException.
        ArrayList<Capability> capabilities = new ArrayList();
        if (getDeviceSpecificProfile()!=null) {
            capabilities.addAll(getDeviceSpecificProfile().getCapabilities());
        }
        capabilities.addAll(Arrays.asList(bushidoProfile.getCapabilities()));

        return capabilities.toArray(new Capability[capabilities.size()]);
    }

    @Override
    void addAntProfiles() {
        super.addAntProfiles();
        // Created once and reused, because createNativeAccessorForPreferredProfile and
        // getNativeProfile rely on this exact instance.
        if (bushidoProfile==null) {
            bushidoProfile = new BushidoProfile(this);
        }
        addAntProfile(bushidoProfile);

    }
    @Override
    public UUID getBrakeService() {
        return TacxUUIDs.BUSHIDO_BRAKE_SERVICE;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteAntDevice) {
        super.setRemoteDeviceWrapper(remoteAntDevice);

        // No null check is needed, because a null wrapper fails both instanceof tests and only
        // reaches super. The name is then read through the field, relying on super having stored
        // the wrapper there.
        if (remoteAntDevice instanceof AntRemoteDeviceWrapper) {
            ((AntRemoteDeviceWrapper)remoteAntDevice).setBaseName(defaultName());
            setName(remoteDeviceWrapper.getName());
        }

        if (remoteAntDevice instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper remoteBluetoothDevice = (BluetoothRemoteDeviceWrapper) remoteAntDevice;

            // Normal connection return channel 0
            remoteBluetoothDevice.addRequiredCharacteristic(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()));
            
            // DFU connection return packets and control returns
            remoteBluetoothDevice.addRequiredCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE));
            remoteBluetoothDevice.addRequiredCharacteristicDfuMode(new Characteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE));

            // Normal connection subscribe to the ANT output in the main service
            remoteBluetoothDevice.addSubscribeToCharacteristic(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()));
            // DFU connection subscribe to DFU control characteristic
            remoteBluetoothDevice.addSubscribeToCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE));


            // Discovery uses this list; Device Information and Generic Attribute are standard
            // Bluetooth services.
            remoteBluetoothDevice.setDiscoverServices(new UUID[] {
                    TacxUUIDs.FEC_BRAKE_SERVICE,
                    TacxUUIDs.BUSHIDO_BRAKE_SERVICE,
                    LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                    LeDefinedUUIDs.Service.GENERIC_ATTRIBUTE,
                    TacxUUIDs.FEC_BRAKE_SERVICE
            });


            // The literal 81 is used for both ANT-over-BLE directions, not getDeviceType().
            remoteBluetoothDevice.antOverBleOutput(new Characteristic(TacxUUIDs.ANT_CHANNEL0_OUTPUT, getBrakeService()), 81);

            remoteBluetoothDevice.addAntOverBleInput(81, new Characteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, getBrakeService()));
        }

    }

    @Override
    public int getDeviceType(){
        return TacxAntConstants.DeviceTypes.Bushido;
    }

    @Override
    PeripheralProfile getNativeProfile() {
        return bushidoProfile;
    }

    protected Accessor createNativeAccessorForPreferredProfile(PeripheralProfile preferredProfile) {
        if (preferredProfile==null) return null;

        Accessor accessor = null;
        // Only the Bushido profile with a device-specific profile present gets an accessor built
        // from both the FEC and device-specific profiles; any other profile, or no device-specific
        // one, uses the plain createAccessor.
        if (preferredProfile == bushidoProfile && getDeviceSpecificProfile() != null) {
            accessor = preferredProfile.createAccessor(getFecProfile(), getDeviceSpecificProfile());
        } else {
            accessor = preferredProfile.createAccessor();
        }
        return accessor;
    }

    /**
     * Version queries delegate to bushidoProfile, so they also need addAntProfiles to have run.
     */
    public ArrayList<Version.Type> supportVersionTypes() {
        return bushidoProfile.supportVersionTypes();
    }

    public ArrayList<Version.Type> getVisibleVersionTypes() {
        return bushidoProfile.getVisibleVersionTypes();
    }

    @Override
    public String defaultProductName() {
        return "Bushido";
    }

    @Override
    public byte getBootCommand(PeripheralMode peripheralMode) {
        return 81;
    }
}
