/*
 * Builds peripherals from an ANT device number, a Bluetooth device, or a scanned type and address
 * pair. VirtualTrainerPeripheral is constructed directly because it also needs the device data
 * repository held here. Every other class is reached by reflection, and any failure there returns
 * null instead of throwing.
 */
package tacx.unified.communication.peripherals;

import java.lang.reflect.Constructor;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.data.device.repository.DeviceDataRepository;

public class PeripheralFactoryImpl implements PeripheralFactory {

    private final DeviceDataRepository mdeviceDataRepository;

    public PeripheralFactoryImpl(DeviceDataRepository deviceDataRepository) {
        this.mdeviceDataRepository = deviceDataRepository;
    }

    public Peripheral createPeripheral(Class<Peripheral> clazz, int antDeviceNumber) {
        if (clazz.equals(VirtualTrainerPeripheral.class)) {
            return new VirtualTrainerPeripheral(antDeviceNumber, mdeviceDataRepository);
        } else {
            try {
                // Requires a public constructor that takes a single int. If it is missing, or if
                // it throws, control ends in the catch.
                Constructor<Peripheral> constructor = clazz.getConstructor(int.class);
                return constructor.newInstance(antDeviceNumber);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    public Peripheral createPeripheral(Class<Peripheral> clazz, BluetoothRemoteDeviceWrapper bluetoothDevice, boolean isSecured) {
        if (clazz.equals(VirtualTrainerPeripheral.class)) {
            return new VirtualTrainerPeripheral(bluetoothDevice, mdeviceDataRepository);
        } else {
            try {
                // Looks up a public method whose declared parameters are exactly
                // RemoteDeviceWrapper and boolean, so a method declared with the Bluetooth wrapper
                // type would not be found. Invoking it with a null target works only because the
                // method is static.
                java.lang.reflect.Method method = clazz.getMethod("createWithDevice", RemoteDeviceWrapper.class, boolean.class);

                return (Peripheral) method.invoke(null, bluetoothDevice, isSecured);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    public Peripheral createPeripheral(Class<Peripheral> clazz, String type, String address) {
        if (clazz.equals(VirtualTrainerPeripheral.class)) {
            return new VirtualTrainerPeripheral(type, address, mdeviceDataRepository);
        } else {
            try {
                // Needs a public (String, String) constructor, which receives the type first and
                // the address second.
                Constructor<Peripheral> constructor = clazz.getConstructor(String.class, String.class);
                return constructor.newInstance(type, address);
            } catch (Exception ignored) {
                return null;
            }
        }
    }
}
