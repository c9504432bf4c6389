/*
 * A fake secure-firmware peripheral for firmware-update flows: it presents itself as a
 * NEO_SMART_BIKE, answers the DFU timing queries with fixed numbers, and routes characteristic
 * writes through an inner Bluetooth wrapper that acts on secure boot commands instead of sending
 * them. The constructor builds that wrapper over a MockRemoteDevice with the same identifier and
 * name. The inner class reaches back into the outer object for the hasCharacteristics switch and
 * the peripheral field. The peripheral field must be set before a name or DFU-mode command is
 * written, since both dereference it.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.dfu.SecureBootOperation;
import tacx.unified.communication.firmware.DFUPeripheral;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.PeripheralType;

public class MockSecureFirmwareApplicationPeripheral extends PeripheralImpl implements DFUPeripheral{

    public MockSecureFirmwarePeripheral peripheral;
    /**
     * Clearing this makes hasCharacteristic report false for every pair, including the secure boot
     * characteristic.
     */
    public boolean hasCharacteristics = true;

    public MockSecureFirmwareApplicationPeripheral(String _identifier, String initialName) {
        super(_identifier, initialName);
        MockBluetoothDeviceWrapper mockBluetoothDeviceWrapper = new MockBluetoothDeviceWrapper(new MockRemoteDevice(_identifier, initialName), initialName);
        super.setRemoteDeviceWrapper(mockBluetoothDeviceWrapper);
    }

    //region Overrides
    @Override
    public void onConnected(RemoteDeviceWrapper _threadedGattWrapper) {
        // Connected state is marked before the superclass runs, so its handling already sees the
        // peripheral as connected.
        setStateConnected(true);
        super.onConnected(_threadedGattWrapper);
    }

    @Override
    public PeripheralType getPeripheralType() {
        return PeripheralType.NEO_SMART_BIKE;
    }

    @Override
    public String defaultProductName() {
        return null;
    }

    @Override
    public String defaultBrandName() {
        return null;
    }

    @Override
    protected Accessor createAccessor() {
        // An accessor whose setters do nothing and that reports itself invalid, with no
        // capabilities and no peripheral.
        return new Accessor() {
            @Override
            public void setWheelDiameter(double wheelDiameter) {
                // DO NOTHING
            }

            @Override
            public void setWeight(double _weight, double _manualWeight) {
                // DO NOTHING
            }

            @Override
            public void startCalibration() {
                // DO NOTHING
            }

            @Override
            public void endCalibration() {
                // DO NOTHING
            }

            @Override
            public void setSlope(double slope, double windResistance, double windSpeed) {
                // DO NOTHING
            }

            @Override
            public void setForce(int _force) {
                // DO NOTHING
            }

            @Override
            public void setPower(int _power) {
                // DO NOTHING
            }

            @Override
            public void resetToFactoryDefault() {
                // DO NOTHING
            }

            @Override
            public boolean hasCapability(Capability _capability) {
                return false;
            }

            @Override
            public boolean isValid() {
                return false;
            }

            @Override
            public Peripheral getPeripheral() {
                return null;
            }

            @Override
            public void release() {
                // DO NOTHING
            }
        };
    }

    /**
     * Lets a test drive a connection through the wrapper; the cast holds while the constructor's
     * wrapper is still in place.
     */
    public void onConnected() {
        ((MockBluetoothDeviceWrapper)getRemoteDeviceWrapper()).onConnected();
    }

    @Override
    public int getDFUPacketSize() { return 20; }
    @Override
    public int getDFUPacketInterval() { return 10; }
    @Override
    public int getRebootTimer() { return 1000; }
    @Override
    public int getDFUTimeout() { return 0; }
    @Override
    public boolean inDFUMode(){return false;};
    //endregion

    class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {


        public MockBluetoothDeviceWrapper(LeRemoteDevice mockRemoteDevice, String _address) {
            super(mockRemoteDevice, _address);
        }

        @Override
        public boolean isSubscribed(UUID characteristic){
            // Only the secure boot characteristic counts as subscribed, whatever its service.
            return characteristic.equals(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC);
        }

        @Override
        public boolean hasCharacteristic(final UUID characteristicUuid, final UUID serviceUuid) {
            // Reads the outer object's flag on each call, so changing it takes effect at once.
            if(!MockSecureFirmwareApplicationPeripheral.this.hasCharacteristics){
                return false;
            }
            if(serviceUuid.equals(TacxUUIDs.SECURE_BOOT_SERVICE)){
                if(characteristicUuid.equals(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC)){
                    return true;
                }
            }
            return false;
        }


        @Override
        public boolean writeDataToCharacteristic(final UUID characteristicUuid, final UUID serviceUuid, final byte[] data) {
            try {
                // An InterruptedException from the mock update becomes a plain false result.
                return mockFirmwareUpdate(characteristicUuid,serviceUuid,data);
            } catch (InterruptedException e) {
                return false;
            }
        }

        public boolean mockFirmwareUpdate(final UUID characteristicUuid, final UUID serviceUuid, final byte[] data) throws InterruptedException {
            if (characteristicUuid.equals(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC) && serviceUuid.equals(TacxUUIDs.SECURE_BOOT_SERVICE)) {
                // The first byte selects the operation, so an empty array throws
                // ArrayIndexOutOfBoundsException here.
                SecureBootOperation operation = SecureBootOperation.getOperation(data[0]);
                if (operation.equals(SecureBootOperation.SET_ADVERTISEMENT_NAME)) {
                    // The remaining bytes form the name: a 6-byte write yields a 5-byte name,
                    // decoded with the platform default charset.
                    byte[] result = new byte[data.length-1];
                    System.arraycopy(data, 1, result, 0, result.length);
                    String name = new String(result);
                    MockSecureFirmwareApplicationPeripheral.this.peripheral.setName(name);
                }

                if(operation.equals(SecureBootOperation.ENTER_DFU_MODE)){
                    // Calls this wrapper's onDisconnected, then onConnected on the separate
                    // peripheral held in the field.
                    onDisconnected();
                    MockSecureFirmwareApplicationPeripheral.this.peripheral.onConnected();
                }
            }
            // True for every write, including ones to other characteristics that are ignored.
            return true;
        }

    }



}
