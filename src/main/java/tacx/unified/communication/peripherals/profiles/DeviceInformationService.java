/*
 * Collects device information strings from a Bluetooth peripheral and pushes the firmware version,
 * serial number and peripheral type into it. The update methods request reads, and the replies
 * come back asynchronously through onCharacteristicUpdated, which stores each string in a State
 * object. onReady starts the chain by reading the manufacturer. A "Tacx" manufacturer with no
 * model yet triggers a model read, and the model reply sets the peripheral type. Firmware and
 * serial are read only when updateVersion or updateSerial is called, and onDisconnected replaces
 * the State so a new connection reads the strings again.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.le.LeDefinedUUIDs;

import java.lang.ref.WeakReference;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;

/**
 * Keeps a state so the Serial number of a trainer can be obtained
 */
public class DeviceInformationService implements BluetoothService{

    /**
     * static manufacturer name of Tacx
     */
    private static final String TACX = "Tacx";
    /**
     * Static manufacturer name of Garmin
     */
    private static final String GARMIN = "Garmin";

    /**
     * Reference to the corresponding peripheral
     */
    private final WeakReference<Peripheral> peripheralReference;

    /**
     * Keeps the current state of this Service
     */
    private State currentState = new State();

    /**
     * Holds the peripheral weakly, so this service does not keep it alive; getPeripheral then
     * returns null once it is collected.
     */
    public DeviceInformationService(@Nonnull PeripheralImpl peripheral) {
        peripheralReference = new WeakReference<>(peripheral);
    }

    /**
     * Each update method only requests a read; the reply reaches onCharacteristicUpdated, and
     * nothing is requested when the peripheral is gone.
     */
    public void updateVersion(){
        Peripheral peripheral = getPeripheral();
        if (peripheral == null){
            return;
        }
        peripheral.readCharacteristic(
                LeDefinedUUIDs.Characteristic.FIRMWARE_REVISION_STRING,
                LeDefinedUUIDs.Service.DEVICE_INFORMATION
        );
    }

    public void updateSerial(){
        Peripheral peripheral = getPeripheral();
        if (peripheral == null){
            return;
        }
        peripheral.readCharacteristic(
                LeDefinedUUIDs.Characteristic.SERIAL_NUMBER_STRING,
                LeDefinedUUIDs.Service.DEVICE_INFORMATION
        );
    }

    public void updateManufacturer(){
        Peripheral peripheral = getPeripheral();
        if (peripheral == null){
            return;
        }
        peripheral.readCharacteristic(
                LeDefinedUUIDs.Characteristic.MANUFACTURER_STRING,
                LeDefinedUUIDs.Service.DEVICE_INFORMATION
        );
    }

    public void updateModel(){
        Peripheral peripheral = getPeripheral();
        if (peripheral == null){
            return;
        }
        peripheral.readCharacteristic(
                LeDefinedUUIDs.Characteristic.MODEL_NUMBER_STRING,
                LeDefinedUUIDs.Service.DEVICE_INFORMATION
        );
    }

    @Override
    public void onCharacteristicUpdated(@Nonnull UUID uuid, @Nonnull byte[] data) {
        // Replies are handled by characteristic UUID; any other UUID is ignored.
        PeripheralImpl peripheral = (PeripheralImpl) getPeripheral();
        if (peripheral == null) {
            return;
        }

        if (uuid.equals(LeDefinedUUIDs.Characteristic.FIRMWARE_REVISION_STRING)){


            // The bytes are decoded with the platform default charset, and the version is built
            // with the DFU_NORDIC_APPLICATION type and 0 as its last argument.
            currentState.firmwareRevision = new String(data);
            peripheral.setVersion(new Version(
                    currentState.firmwareRevision,
                    Version.Type.DFU_NORDIC_APPLICATION,
                    0));

        } else if(uuid.equals(LeDefinedUUIDs.Characteristic.MANUFACTURER_STRING)){

            currentState.manufacturer = new String(data);
            // Only an exact "Tacx" starts a model read, and only when no model is stored yet; a
            // "Garmin" manufacturer is stored without requesting the model.
            if (currentState.manufacturer.equals("Tacx") &&
                    currentState.modelNumber == null){
                updateModel();
            }

        } else if (uuid.equals(LeDefinedUUIDs.Characteristic.MODEL_NUMBER_STRING)){

            currentState.modelNumber = new String(data);
            // Example: manufacturer "Garmin" and model "M" give getByModelNumber("M"); a model
            // reply arriving before any manufacturer, or with another manufacturer, sets UNKNOWN.
            if (currentState.manufacturer != null &&
                    (currentState.manufacturer.equals("Tacx") ||
                            currentState.manufacturer.equals("Garmin"))){
                peripheral.setPeripheralType(
                        PeripheralType.getByModelNumber(currentState.modelNumber));
            } else {
                peripheral.setPeripheralType(PeripheralType.UNKNOWN);
            }

        } else if (uuid.equals(LeDefinedUUIDs.Characteristic.SERIAL_NUMBER_STRING)) {
            // The serial is stored and passed to the peripheral in the same step.
            currentState.serial = new String(data);
            peripheral.setSerial(currentState.serial);
        }
    }

    @Override
    public void onReady() {
        // Only the manufacturer is read on ready; its reply drives the model read, so the type is
        // set without further calls for Tacx devices.
        if (currentState.manufacturer == null) {
            updateManufacturer();
        }
    }

    @Override
    public void onDisconnected() {
        // A fresh State clears all four strings, so onReady after reconnecting reads the
        // manufacturer again.
        currentState = new State();
    }

    @Override
    public boolean isSupported() {
        Peripheral peripheral = getPeripheral();
        if (peripheral == null) {
            return false;
        }

        RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();
        if (!(remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper)) {
            return false;
        }

        BluetoothRemoteDeviceWrapper bluetoothRemoteDeviceWrapper =
                (BluetoothRemoteDeviceWrapper) remoteDeviceWrapper;
        // Support is judged by the MANUFACTURER_STRING characteristic under the device information
        // service, the first string this class reads.
        return bluetoothRemoteDeviceWrapper.hasCharacteristic(
                LeDefinedUUIDs.Characteristic.MANUFACTURER_STRING,
                LeDefinedUUIDs.Service.DEVICE_INFORMATION);
    }

    @Override
    public Peripheral getPeripheral() {
        return peripheralReference.get();
    }

    /**
     * Holds the strings read on the current connection, with null meaning that string has not been
     * read yet.
     */
    public class State {
        public String modelNumber = null;
        public String manufacturer = null;
        public String serial = null;
        public String firmwareRevision = null;
    }
}
