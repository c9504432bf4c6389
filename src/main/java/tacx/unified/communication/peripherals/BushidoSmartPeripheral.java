/*
 * Describes the smart Bushido trainer as a peripheral that can also have its firmware updated. A
 * scanner uses the static helpers to decide whether an advertised device qualifies
 * (canCreateWithDevice, then createWithDevice). They also give the service UUIDs that identify the
 * device in normal or bootloader state, and the ANT channel setting to listen on. When a Bluetooth
 * wrapper is attached, the class registers the boot characteristic and the services to discover.
 * The DFU getters supply fixed transfer parameters to the firmware updater.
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
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.Characteristic;
import tacx.unified.communication.firmware.DFUPeripheral;

public class BushidoSmartPeripheral extends BushidoPeripheral implements DFUPeripheral {

    private final static String DFUName = "BTL Bush";

    /**
     * Outside bootloader mode any non-null name is accepted. In bootloader mode the name must
     * equal the DFU name exactly, because String.matches tests the whole string and the pattern
     * has no metacharacters. For example, "BTL Bush" passes, "BTL Bush2" fails, and a null name
     * always yields false.
     */
    public static boolean canCreateWithDevice(String advertisedName, boolean bootloaderMode) {
        boolean result = false;
        if (advertisedName != null) {
            if (bootloaderMode) {
                result = isDFUName(advertisedName);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns null instead of throwing when the wrapper is null or its name is rejected, so
     * callers must null-check the result.
     */
    public static BushidoSmartPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean bootLoader) {
        BushidoSmartPeripheral result = null;
        if (remoteDevice != null && canCreateWithDevice(remoteDevice.getName(), bootLoader)) {
            result = new BushidoSmartPeripheral(remoteDevice);
        }
        return result;
    }

    /**
     * Both UUIDs are added to a list that is newly built on each call.
     */
    public static ArrayList<UUID> serviceIds() {
        ArrayList<UUID> listOfRequiredServices = new ArrayList<UUID>();
        listOfRequiredServices.add(TacxUUIDs.BUSHIDO_BRAKE_SERVICE);
        listOfRequiredServices.add(LeDefinedUUIDs.Service.CYCLING_POWER);
        return listOfRequiredServices;
    }
    public static List<ChannelSetting> channelSettings() {
        return Collections.singletonList(
                new ChannelSetting(4096,60,0,81));
    }
    public static List<ChannelSetting> disallowedChannelSettings() {
        return Collections.emptyList();
    }

    @Override
    PeripheralType defaultPeripheralType() {
        return PeripheralType.BUSHIDO;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper d) {
        super.setRemoteDeviceWrapper(d);
        // ANT wrappers get only the superclass setup; the boot characteristic and the discovery
        // list apply to Bluetooth wrappers alone.
        if (d instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper ble = (BluetoothRemoteDeviceWrapper) d;
            ble.addRequiredCharacteristic(new Characteristic(TacxUUIDs.BOOT_CHARACTERISTIC, TacxUUIDs.BOOT_SERVICE));
            ble.setDiscoverServices(new UUID[]{
                    TacxUUIDs.FEC_BRAKE_SERVICE,
                    LeDefinedUUIDs.Service.FITNESS_MACHINE,
                    TacxUUIDs.BUSHIDO_BRAKE_SERVICE,
                    LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                    TacxUUIDs.DFU_SERVICE,
                    TacxUUIDs.BOOT_SERVICE});
        }

    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> listOfRequiredServices = new ArrayList<UUID>();
        listOfRequiredServices.add(TacxUUIDs.DFU_SERVICE);
        return listOfRequiredServices;
    }

    // Implementation of PeripheralImpl
    public BushidoSmartPeripheral(RemoteDeviceWrapper remoteDevice) {
        super(remoteDevice);
    }

    public BushidoSmartPeripheral(String address, String name) {
        super(address, name);
    }

    public BushidoSmartPeripheral(int deviceId) {
        super(deviceId);
    }

    // Implementation of DFUPeripheral
    @Override
    public boolean inDFUMode() {
        // Decided purely from the current name, so a device reporting the DFU name is treated as
        // being in bootloader mode.
        return isDFUName(getName());
    }


    private static boolean isDFUName(String name) {
        String regex = DFUName;
        return name.matches(regex);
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
    public int getDFUPacketSize() {
        return 20;
    }

    @Override
    public int getDFUTimeout() {
        return 0;
    }

    @Override
    public int getRebootTimer() {
        return 0;
    }
}
