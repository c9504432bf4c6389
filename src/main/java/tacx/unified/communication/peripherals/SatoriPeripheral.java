/*
 * Describes a brake peripheral reached over Bluetooth LE that can also show up in bootloader (DFU)
 * mode. Static helpers decide from the advertised name whether a device matches, and they list the
 * normal and DFU service UUIDs; createWithDevice builds an instance only for a matching name. When
 * a Bluetooth wrapper is attached, setRemoteDeviceWrapper registers the characteristics to require
 * and subscribe to in both modes, and the services to discover. The other overrides return fixed
 * values for capabilities, firmware update and wheel size, and createAccessor hands calibration to
 * SatoriAccessor.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import tacx.unified.base.TrainingType;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.ChannelSetting;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.firmware.Version;

public class SatoriPeripheral extends GenericBrakePeripheral implements DFUPeripheral {

    public SatoriPeripheral(String name, String peripheralDescription) {
        super(name, peripheralDescription);
    }

    SatoriPeripheral(RemoteDeviceWrapper remoteDevice) {
        super(remoteDevice);
    }

    public static boolean canCreateWithDevice(String name, boolean advertisesMac) {
        // String.matches tests the whole name, so the brand prefix must start the name with
        // anything after it, and a DFU name must match the DFUName pattern in full.
        return name != null && (name.matches("(Tacx|Garmin) Satori.*") || isDFUName(name));
    }

    public static SatoriPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean advertisessMac) {
        if (remoteDevice != null && canCreateWithDevice(remoteDevice.getName(), advertisessMac)) {
            return new SatoriPeripheral(remoteDevice);
        }
        return null;
    }

    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(LeDefinedUUIDs.Service.CYCLING_POWER);
        serviceIds.add(LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE);
        return serviceIds;
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(TacxUUIDs.DFU_SERVICE);
        return serviceIds;
    }

    public static List<ChannelSetting> disallowedChannelSettings() {
        // A fixed-size empty list, so no channel setting is excluded for this type.
        return Arrays.asList();
    }

    private static boolean isDFUName(String name) {
        return name.matches(DFUName);
    }

    // TODO test this!
    @Override
    public TrainingType getDefaultTrainingType() {
        // Consistent with the GET_VIRTUAL_SLOPE capability listed in getCapabilities.
        return TrainingType.VIRTUAL_SLOPE;
    }

    @Override
    PeripheralType defaultPeripheralType() {
        return PeripheralType.SATORI;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDevice) {
        // The base class always runs first, even for null, before any Bluetooth-specific setup.
        super.setRemoteDeviceWrapper(remoteDevice);

        if(remoteDevice == null) {
            return;
        }

        if (remoteDevice != null && remoteDevice instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper device = (BluetoothRemoteDeviceWrapper) remoteDevice;

            // CYCLING_POWER_FEATURE is required here, but unlike the control point and measurement
            // it is not subscribed to below.
            device.addRequiredCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_CONTROL_POINT, LeDefinedUUIDs.Service.CYCLING_POWER));
            device.addRequiredCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_POWER));
            device.addRequiredCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_FEATURE, LeDefinedUUIDs.Service.CYCLING_POWER));

            // so that we also connect when trainer is in bootloader mode
            device.addRequiredCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE) );

            // Subscriptions also take CSC_MEASUREMENT from the speed-and-cadence service, which is
            // not in the required list.
            device.addSubscribeToCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_CONTROL_POINT, LeDefinedUUIDs.Service.CYCLING_POWER));
            device.addSubscribeToCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CYCLING_POWER_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_POWER));
            device.addSubscribeToCharacteristic(new Characteristic(LeDefinedUUIDs.Characteristic.CSC_MEASUREMENT, LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE));

            // so that we also connect when trainer is in bootloader mode
            device.addSubscribeToCharacteristicDfuMode(new Characteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE) );

            // The discovery list holds both the normal services and the boot and DFU services, so
            // the same list applies in either mode.
            device.setDiscoverServices(new UUID[]{
                    LeDefinedUUIDs.Service.CYCLING_POWER,
                    LeDefinedUUIDs.Service.CYCLING_SPEED_AND_CADENCE,
                    LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                    LeDefinedUUIDs.Service.BATTERY,
                    TacxUUIDs.BOOT_SERVICE,
                    TacxUUIDs.DFU_SERVICE
            });
        }
    }

    @Override
    public Capability[] getCapabilities() {
        // Builds a new array on each call. GET_WATT makes PeripheralUtils.isTrainer true, and no
        // SET_FORCE, SET_POWER or SET_SLOPE capability is listed.
        return new Capability[]{
                Capability.GET_TICKS,
                Capability.GET_RPM,
                Capability.GET_WATT,
                Capability.CALIBRATE,
                Capability.GET_VIRTUAL_SLOPE,
                Capability.UPDATABLE,
                Capability.CYCLING
        };
    }

    @Override
    protected Accessor createAccessor() {
        return new SatoriAccessor(this);
    }

    /**
     * True as soon as the DFU application version is known; no other version type is checked.
     */
    @Override
    public boolean allVersionsDiscovered() {
        // TODO look into this method and rewrite with more information

        return getVersion(Version.Type.DFU_NORDIC_APPLICATION) != null;
    }

    @Override
    public void onReady() {
        // The serial is refreshed only after the base ready handling has run.
        super.onReady();
        updateSerial();
    }

    @Override
    public boolean inDFUMode() {
        // Derived from the current name, so the mode follows the name the device advertises.
        return isDFUName(getName());
    }

    @Override
    public String defaultProductName() {
        return "Satori";
    }

    @Override
    public byte getBootCommand(PeripheralMode mode) {
        // The same byte is returned whatever mode is passed.
        return 0x24;
    }

    @Override
    public String getDFUName() {
        return DFUName;
    }

    @Override
    public int getDFUTimeout() {
        return 60;
    }

    @Override
    public int getRebootTimer() {
        return 0;
    }

    @Override
    public double getWheelCircumference() {
        // A fixed value, whereas SpeedCadencePeripheral derives its value from the tyre setting;
        // 2100 equals that method's result for a 2.1 tyre circumference.
        return 2100;
    }

    @Override
    public int getDFUPacketSize() {
        return 20;
    }

    @Override
    public int getDFUPacketInterval() {
        return 2;
    }

    public static List<ChannelSetting> channelSettings() {
        // Returns null rather than a list, so callers need a null check.
        return null;
    }

    /**
     * Bootloader name, used both as the isDFUName pattern and as the getDFUName result.
     */
    private static final String DFUName = "Tacx Dfu";
}
