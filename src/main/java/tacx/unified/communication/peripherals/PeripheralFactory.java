package tacx.unified.communication.peripherals;

import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;

/**
 * Factory class used for creating peripherals
 */
public interface PeripheralFactory {

    /**
     * Creates a peripheral.
     * @param clazz Target peripheral class.
     * @param bluetoothDevice Bluetooth device.
     * @param isSecured Whether it is secured.
     * @return Peripheral instance or null if the creation was not successful.
     */
    Peripheral createPeripheral(Class<Peripheral> clazz, BluetoothRemoteDeviceWrapper bluetoothDevice, boolean isSecured);

    /**
     * Creates a peripheral.
     * @param clazz Target peripheral class.
     * @param antDeviceNumber ANT Device number.
     * @return Perpiheral instance or null if the creation was not successful.
     */
    Peripheral createPeripheral(Class<Peripheral> clazz, int antDeviceNumber);

    /**
     * Creates a scanned peripheral.
     * @param clazz Target peripheral class.
     * @param type Type of the peripheral.
     * @param address Bluetooth address.
     * @return Perpiheral instance or null if the creation was not successful.
     */
    Peripheral createPeripheral(Class<Peripheral> clazz, String type, String address);
}
