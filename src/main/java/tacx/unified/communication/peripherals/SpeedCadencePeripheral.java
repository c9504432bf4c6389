/*
 * Models a speed-and-cadence sensor reached over Bluetooth LE or ANT. Any named device can be
 * created. The static lists give the service UUIDs that identify the sensor, the services that
 * exclude it, and the ANT channel settings to use or avoid. setRemoteDeviceWrapper adds a required
 * measurement characteristic and a discovery list for Bluetooth, or sets the base name of an ANT
 * wrapper and copies its name. The sensor reports only GET_RPM, uses VirtualAccessor, tracks no
 * firmware versions, and takes its wheel size from the tyre circumference setting.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import tacx.unified.InstanceManager;
import tacx.unified.base.TrainingType;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.AntRemoteDeviceWrapper;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.datamessages.AntPlusConstants;
import tacx.unified.communication.firmware.Version;

public class SpeedCadencePeripheral extends GenericBrakePeripheral {

    public SpeedCadencePeripheral(String name, String addressOrSerial) {
        super(name, addressOrSerial);
    }

    public SpeedCadencePeripheral(int serial) {
        super(serial);
    }

    public SpeedCadencePeripheral(RemoteDeviceWrapper remoteDevice) {
        super(remoteDevice);
    }

    public static SpeedCadencePeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean advertisesMac) {
        if(remoteDevice == null || !canCreateWithDevice(remoteDevice.getName(), advertisesMac)) {
            return null;
        }
        return new SpeedCadencePeripheral(remoteDevice);
    }

    public static boolean canCreateWithDevice(String name, boolean advertisesMac) {
        // Any non-null name is accepted.
        return name != null;
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
        return serviceIds;
    }

    public static ArrayList<UUID> disallowedServiceIds() {
        // Excluded services. CYCLING_POWER also appears in SatoriPeripheral.serviceIds and
        // FEC_BRAKE_SERVICE in TacxFECPeripheral.serviceIds.
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(TacxUUIDs.FEC_BRAKE_SERVICE);
        serviceIds.add(LeDefinedUUIDs.Service.HEART_RATE);
        serviceIds.add(LeDefinedUUIDs.Service.CYCLING_POWER);
        return serviceIds;
    }

    @Override
    public void onReady() {
        super.onReady();
        // The serial is refreshed only after the base class finishes its ready handling.
        updateSerial();
    }

    @Override
    PeripheralType defaultPeripheralType() {
        return PeripheralType.GENERIC_SPEED_AND_CADENCE;
    }

    @Override
    public TrainingType getDefaultTrainingType() {
        return TrainingType.UNSELECTED;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDevice) {
        // The base call comes first because the ANT branch reads the remoteDeviceWrapper field,
        // not the argument, so the name it copies comes from whatever wrapper the base call left
        // there.
        super.setRemoteDeviceWrapper(remoteDevice);
        if (remoteDevice != null && remoteDevice instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper device = (BluetoothRemoteDeviceWrapper) remoteDevice;
            // Only the CSC measurement characteristic is required, and nothing is registered for
            // subscription.
            device.addRequiredCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE));
            device.setDiscoverServices(new UUID[]{
                LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE,
                LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                LeDefinedUUIDs.Service.BATTERY
            });
        } else if (remoteDevice instanceof AntRemoteDeviceWrapper) {
            ((AntRemoteDeviceWrapper) remoteDevice).setBaseName(defaultName());
            // Runs after setBaseName, so the peripheral takes the wrapper's name once its base
            // name has been set.
            setName(remoteDeviceWrapper.getName());
        }
    }

    @Override
    public Capability[] getCapabilities() {
        // GET_RPM alone keeps PeripheralUtils.isTrainer false; PeripheralUtils.isSpeedAndCadence
        // relies on the GENERIC_SPEED_AND_CADENCE type instead.
        return new Capability[]{
                Capability.GET_RPM
        };
    }

    @Override
    protected Accessor createAccessor() {
        return new VirtualAccessor(this);
    }

    @Override
    public ArrayList<Version.Type> supportVersionTypes() {
        // Returns a new empty list, so no firmware version types are tracked for this sensor.
        return new ArrayList<Version.Type>();
    }

    @Override
    public String defaultBrandName() {return null;}

    @Override
    public String defaultProductName() {
        return "Speed & Cadence";
    }

    public static List<ChannelSetting> channelSettings() {
        // Three settings to use, returned as a new fixed-size list on each call.
        return Arrays.asList(
            new ChannelSetting(8086, 57, 0, 121, 0, AntPlusConstants.secretAntPlusNetworkKey),
            new ChannelSetting(8102, 57, 0, 122, 0, AntPlusConstants.secretAntPlusNetworkKey),
            new ChannelSetting(8118, 57, 0, 123, 0, AntPlusConstants.secretAntPlusNetworkKey)
        );
    }

    public static List<ChannelSetting> disallowedChannelSettings() {
        return Arrays.asList(
            new ChannelSetting(8182, 57, 0, 11, 0, AntPlusConstants.secretAntPlusNetworkKey),
            new ChannelSetting(8192, 57, 0, 17, 0, AntPlusConstants.secretAntPlusNetworkKey)
        );
    }

    @Override
    public double getWheelCircumference() {
        // The setting is multiplied by 1000: 2.1 gives 2100.0, the fixed value SatoriPeripheral
        // returns.
        return InstanceManager.deviceSettingManager().getTyreCircumference() * 1000;  // convert m to mm
    }
}
