/*
 * Represents a device seen only in secure-boot mode and used just for firmware updates.
 * canCreateWithDevice accepts a named device only when it advertises its MAC, which is the
 * opposite of TacxFECPeripheral.createWithDevice, since that method declines such devices.
 * Attaching a Bluetooth wrapper limits discovery to the secure-boot, device information and
 * battery services. The peripheral always reports DFU_COMMUNICATION mode and only the UPDATABLE
 * capability, and it has no accessor or brand name.
 */
package tacx.unified.communication.peripherals;

import lormetra.rs.le.LeDefinedUUIDs;

import java.util.ArrayList;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;

public class SecureBootPeripheral extends PeripheralImpl {

    public SecureBootPeripheral(String name, String address) {
        super(name, address);
    }

    public SecureBootPeripheral(RemoteDeviceWrapper remoteDevice) {
        super(remoteDevice);
    }

    public static SecureBootPeripheral createWithDevice(RemoteDeviceWrapper remoteDevice, boolean advertisesMacInServiceIds) {
        // getName is called before any check, so remoteDevice must be non-null.
        return canCreateWithDevice(remoteDevice.getName(), advertisesMacInServiceIds) ? new SecureBootPeripheral(remoteDevice) : null;
    }

    public static ArrayList<UUID> serviceIdsDFU() {
        ArrayList<UUID> serviceIds = new ArrayList<UUID>();
        serviceIds.add(TacxUUIDs.SECURE_BOOT_SERVICE);
        return serviceIds;
    }

    @Override
    public void setRemoteDeviceWrapper(RemoteDeviceWrapper remoteDevice) {
        super.setRemoteDeviceWrapper(remoteDevice);
        if (remoteDevice != null && remoteDevice instanceof BluetoothRemoteDeviceWrapper) {
            BluetoothRemoteDeviceWrapper device = (BluetoothRemoteDeviceWrapper) remoteDevice;
            // Registers no required or subscribed characteristics, unlike SatoriPeripheral and
            // SpeedCadencePeripheral; only the discovery list is set.
            device.setDiscoverServices(new UUID[]{
                    TacxUUIDs.SECURE_BOOT_SERVICE,
                    LeDefinedUUIDs.Service.DEVICE_INFORMATION,
                    LeDefinedUUIDs.Service.BATTERY});
        }
    }

    @Override
    public PeripheralMode getPeripheralMode() {
        return PeripheralMode.DFU_COMMUNICATION;
    }

    @Override
    public Capability[] getCapabilities() {
        // With UPDATABLE alone, PeripheralUtils.isTrainer is false for this type.
        return new Capability[]{Capability.UPDATABLE};
    }

    @Override
    protected Accessor createAccessor() {
        return null; // does not use an accessor
    }

    @Override
    public String defaultBrandName() {
        return null;
    }

    public static boolean canCreateWithDevice(String name, boolean advertisesMac) {
        return name != null && advertisesMac;
    }

    @Override
    public String defaultProductName() {
        return "Secure Boot";
    }
}
