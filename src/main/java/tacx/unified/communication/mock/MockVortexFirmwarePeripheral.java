/*
 * Stands in for a peripheral during a firmware update, so that update code can run without
 * hardware. Each write to the inner wrapper sleeps for the delay and reports the write as done. It
 * then answers through onCharacteristicUpdated: ANT bootloader commands get matching data replies,
 * a boot-characteristic write moves into DFU mode, and control and packet writes step through
 * initialize, size, packet receipt and validate. The outer class holds the state shared with the
 * wrapper and the public switches that pick each reply. Every mode change is signalled by a
 * disconnect, close and connect sequence.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.dfu.BootToDFU;
import tacx.unified.communication.datamessages.dfu.FileSizeCollection;
import tacx.unified.communication.datamessages.dfu.FileSizeCollectionLegacy;
import tacx.unified.communication.datamessages.dfu.InitializeParameter;
import tacx.unified.communication.datamessages.dfu.Operation;
import tacx.unified.communication.datamessages.dfu.OperationStatus;
import tacx.unified.communication.datamessages.dfu.Response;
import tacx.unified.communication.datamessages.vortex.BootLoaderCommandDevice;
import tacx.unified.communication.datamessages.vortex.BootLoaderCommandHardware;
import tacx.unified.communication.datamessages.vortex.BootLoaderCommandReceiveState;
import tacx.unified.communication.datamessages.vortex.BootLoaderCommandStartAddress;
import tacx.unified.communication.datamessages.vortex.BootLoaderCommandVersion;
import tacx.unified.communication.datamessages.vortex.BootLoaderCommandWrite;
import tacx.unified.communication.datamessages.vortex.BootloaderDataDevice;
import tacx.unified.communication.datamessages.vortex.BootloaderDataHardware;
import tacx.unified.communication.datamessages.vortex.BootloaderDataSerial;
import tacx.unified.communication.datamessages.vortex.BootloaderDataStartAddress;
import tacx.unified.communication.datamessages.vortex.BootloaderDataVersion;
import tacx.unified.communication.datamessages.vortex.VortexEnterBootloader;
import tacx.unified.communication.firmware.NordicFirmware;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.firmware.VortexFirmware;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.VortexPeripheral;

/**
 * Its fields are public or package-visible so tests can set failure switches before an update
 * starts and read activated once it ends.
 */
public class MockVortexFirmwarePeripheral extends VortexPeripheral {

    /**
     * Non-static on purpose: every handler reads and writes the enclosing peripheral's fields,
     * such as dfuMode, initialize and the counters, directly.
     */
    public class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {
        private final ExecutorService es = Executors.newSingleThreadExecutor();

        public MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String name) {
            super(remoteDevice, name);

        }

        @Override
        public void onConnected() {
            // Calling onServicesSubscribed right after connecting means a reconnect after a mode
            // switch goes straight to the subscribed state, with no discovery step.
            super.onConnected();

            onServicesSubscribed();
        }

        @Override
        public boolean hasCharacteristic(UUID characteristicUUID, UUID serviceUUID) {
            // The characteristic UUID is ignored and only the service decides the answer. Setting
            // hasCharacteristics to false makes every lookup fail, which lets a test act out a
            // device without the expected characteristics.
            if (!hasCharacteristics) return false;
            if (dfuMode) {
                return serviceUUID.equals(TacxUUIDs.DFU_SERVICE);
            }
            return serviceUUID.equals(TacxUUIDs.BOOT_SERVICE);
        }

        @Override
        public boolean isSubscribed(UUID characteristicUUID) {
            // Only the control characteristic counts as subscribed, whatever the current mode.
            return characteristicUUID.equals(TacxUUIDs.CONTROL_CHARACTERISTIC);
        }

        @Override
        public boolean queuedWriteDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data, boolean withResponse, final boolean reliable, Class messageCLass) {
            // The response, reliability and message-class arguments are dropped, so queued writes
            // take the same synchronous path as plain writes.
            return writeDataToCharacteristic(characteristicUUID, serviceUUID, data);
        }

        @Override
        public boolean writeDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data, boolean withResponse) {
            return writeDataToCharacteristic(characteristicUUID, serviceUUID, data);
        }

        @Override
        public boolean writeDataToCharacteristic(UUID characteristicUUID, UUID serviceUUID, byte[] data) {
            try {
                // The write is confirmed before the data is handled, so the caller's write
                // callback always fires before any reply notification that the write causes.
                onCharacteristicWritten(characteristicUUID, null, true);

                return mockFirmwareUpdate(characteristicUUID, serviceUUID, data);

            } catch (InterruptedException e) {

            }
            // Reached only when the simulated delay is interrupted, which makes the write report
            // failure.
            return false;
        }

        /**
         * Checks run in a fixed order: the two ANT characteristics first, in any mode, then the
         * boot or DFU paths chosen by dfuMode. Every path that returns gives true; the only other
         * outcome is the exception for a 4-byte size record outside legacy mode.
         */
        public boolean mockFirmwareUpdate(UUID characteristicUUID, UUID serviceUUID, byte[] data) throws InterruptedException {
            // The delay comes from the outer public field and defaults to 1 ms before each reply.
            Thread.sleep(delay);

            if (characteristicUUID.equals(TacxUUIDs.ANT_CHANNEL0_INPUT)) {
                // Decoding relies on the command classes that initMock registers; without them
                // these instanceof checks would not match.
                Object message = antBytes.fromAntBytes(data);

                if (message instanceof VortexEnterBootloader) {
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderDataSerial()), null);
                } else if (message instanceof BootLoaderCommandVersion) {
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderDataVersion()), null);
                } else if (message instanceof BootLoaderCommandStartAddress) {
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderDataStartAddress()), null);
                } else if (message instanceof BootLoaderCommandDevice) {
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderDataDevice()), null);
                } else if (message instanceof BootLoaderCommandHardware) {
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderDataHardware()), null);
                } else if (message instanceof BootLoaderCommandWrite) {
                    // A write command acts out a reboot by reconnecting without changing mode or
                    // sending a reply.
                    this.onDisconnected();
                    this.onClosed();
                    this.onConnected();
                }
                return true;
            } else if (characteristicUUID.equals(TacxUUIDs.ANT_C0_BURST_INPUT)) {

                if (data[0] == 0 && data[1] == -68) { // -68 == 0xbc
                    byte length = data[2];
                }

                if (data[0] == -64) { // -64 == 0xc0
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootLoaderCommandReceiveState()), null);
                }

                if ((data.length == 9) && (data[0] == 0) && (data[7] == 0)) {
                    byte fileNr = data[8];
                }
                // Burst writes always report success, whether or not a reply was sent.
                return true;

            } else if (!dfuMode) {

                if (characteristicUUID.equals(TacxUUIDs.BOOT_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.BOOT_SERVICE)) {
                    // Only device type 0x50 triggers the switch; any other type is ignored, and
                    // the write still returns true.
                    int deviceType = antBytes.instanceFromAntBytes(BootToDFU.class, data).deviceType;
                    if (deviceType == 0x50 /* 80 */) {

                        // dfuMode has to be set before the reconnect so that hasCharacteristic
                        // reports the DFU service once the link comes back.
                        dfuMode = true;
                        setName("BTL Vrtx");
                        setPeripheralMode(PeripheralMode.DFU_COMMUNICATION);
                        this.onDisconnected();
                        this.onClosed();
                        this.onConnected();
                    }
                }
            } else {
                if (characteristicUUID.equals(TacxUUIDs.CONTROL_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.DFU_SERVICE)) {

                    // When set, this overrides every control write with a CRC-error reply to the
                    // start request, so no opcode gets handled.
                    if (unable_to_start) {
                        onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_CRC_ERROR_RESPONSE)), null);

                        return true;
                    }

                    // The first byte of a control write is the opcode.
                    Operation operation = Operation.getOperation(data[0]);
                    switch (operation) {
                        case DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST:
                            // The byte is sign-extended, so any value above 127 turns negative;
                            // for example, 0x80 becomes -128 and, like 0, turns receipt
                            // notifications off.
                            packetInterval = data[1];
                            break;

                        case DFU_INITIALIZE_PARAMETERS_REQUEST:

                            // Init start only raises the flag. A later init complete answers
                            // success only if that flag is still set, and gets no reply otherwise.
                            if (data[1] == InitializeParameter.DFU_INIT_START.byteValue()) {
                                initialize = true;
                            } else if (data[1] == InitializeParameter.DFU_INIT_COMPLETE.byteValue()) {
                                if (initialize) {
                                    initialize = false;
                                    onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_INITIALIZE_PARAMETERS_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                                }
                            }
                            break;

                        case DFU_START_REQUEST:

                            // The counters are cleared so that a second upload counts its packets
                            // and bytes from zero.
                            receievedSize = 0;
                            packetCount = 0;
                            activated = false;
                            break;

                        case DFU_VALIDATE_FIRMWARE_REQUEST:

                            // validateSucces picks whether validation reports success or failure.
                            if (validateSucces) {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_VALIDATE_FIRMWARE_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            } else {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_VALIDATE_FIRMWARE_REQUEST, OperationStatus.DFU_OPERATION_FAILED_RESPONSE)), null);
                            }

                            break;

                        case DFU_ACTIVATE_AND_RESET_REQUEST:

                            // Tests can tell an activate from a plain reset only through this
                            // flag, since both reach the same reset code below.
                            activated = true;
                            // falls through to the reset back into application mode

                        case DFU_RESET_SYSTEM:

                            // dfuMode is cleared before the reconnect so that hasCharacteristic
                            // reports the boot service again.
                            dfuMode = false;
                            setName("Tacx Vortex 123");
                            setPeripheralMode(PeripheralMode.APPLICATION);
                            this.onDisconnected();
                            this.onClosed();
                            this.onConnected();

                            break;

                        case DFU_RESPONSE_CODE:
                        case DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST:
                        case DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE:

                            // fall though

                        default:
                            break;
                    }


                } else if (characteristicUUID.equals(TacxUUIDs.PACKET_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.DFU_SERVICE)) {

                    // The first packet write after init start is taken as the init packet. It is
                    // answered here and the flag is cleared, so a following init complete gets no
                    // second reply.
                    if (initialize) {
                        onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_INITIALIZE_PARAMETERS_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                        initialize = false;
                    } else if (applicationSize == 0) {

                        if (data.length == 12) {
                            if (uploading_not_supported) {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                                return true;
                            }
                            // A 12-byte record in legacy mode is refused as not supported, and the
                            // size stays zero.
                            if (legacy) {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                            } else {
                                FileSizeCollection c = antBytes.instanceFromAntBytes(FileSizeCollection.class, data);
                                // Only the application size is kept; the other sizes in the
                                // collection are discarded.
                                applicationSize = c.application;
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);

                            }
                        } else if (data.length == 4) {
                            if (uploading_not_supported) {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                                return true;
                            }
                            if (legacy) {

                                FileSizeCollectionLegacy c = antBytes.instanceFromAntBytes(FileSizeCollectionLegacy.class, data);
                                applicationSize = c.size;
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);

                            } else {
                                // A 4-byte record outside legacy mode throws instead of sending a
                                // reply.
                                throw new RuntimeException();
                            }
                        }
                    } else {

                        // Every packet adds its length to the total. The total must hit the size
                        // exactly: with a size of 100 and 20-byte packets, the fifth packet
                        // triggers the reply, but a size of 90 is skipped over (80, then 100) and
                        // never triggers it.
                        receievedSize += data.length;
                        packetCount++;
                        if (receievedSize == applicationSize) {
                            if (uploadSucces)
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            else
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, OperationStatus.DFU_OPERATION_FAILED_RESPONSE)), null);
                        }

                        // an interval of 0 means no receipt notifications
                        if (packetInterval > 0 && packetCount % packetInterval == 0) {
                            // With an interval of 10, a receipt notification follows packets 10,
                            // 20, 30 and so on. On the last packet it comes after the
                            // image-received reply.
                            onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE)), null);
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * It starts false, so a fresh mock exposes only the boot service.
     */
    boolean dfuMode = false;

    public int delay = 1;
    public boolean legacy = false;
    public NordicFirmware nordicFirmware;
    public VortexFirmware vortexFirmware;
    /**
     * These two switches pick success or failure for the validate reply and for the reply to a
     * completed image.
     */
    public boolean validateSucces = true;
    public boolean uploadSucces = true;
    /**
     * When false, every hasCharacteristic lookup fails, whatever the mode.
     */
    public boolean hasCharacteristics = true;
    /**
     * Only the no-argument constructor assigns this; the other constructor leaves it null.
     */
    public MockBluetoothDeviceWrapper wrapper;

    int packetCount;

    /**
     * The default of 0 means no receipt notifications until the client asks for them.
     */
    int packetInterval;
    /**
     * Zero means no size record has arrived yet, which routes packet writes to the size parsing
     * branch.
     */
    long applicationSize;

    @Override
    public int getDFUTimeout() {
        // A fixed 1 replaces the inherited DFU timeout for this mock.
        return 1;
    }

    /**
     * uploading_not_supported refuses any size record, and unable_to_start refuses every control
     * write. activated records whether the last reset came from an activate request.
     */
    public boolean uploading_not_supported = false;
    public boolean unable_to_start = false;
    public boolean activated = false;

    int receievedSize = 0;
    /**
     * Set by init start, and cleared by the first packet write or by init complete, whichever
     * comes first.
     */
    boolean initialize = false;

    public MockVortexFirmwarePeripheral(LeRemoteDevice remoteDevice, String name) {
        // The device's address becomes the peripheral identifier, and the wrapper wraps that same
        // device.
        super(remoteDevice.getAddress(), name);
        setRemoteDeviceWrapper(new MockBluetoothDeviceWrapper(remoteDevice, name));
        initMock();
    }

    public MockVortexFirmwarePeripheral() {
        super("2", "MockBushidoFirmwarePeripheral");
        // Builds its own remote device with a fixed address and name, and keeps the wrapper in the
        // public field so tests can drive it directly.
        setRemoteDeviceWrapper(wrapper = new MockBluetoothDeviceWrapper(new MockRemoteDevice("2", "MockBushidoFirmwarePeripheral"), "MockBushidoFirmwarePeripheral"));

        initMock();
    }

    /**
     * Registers the six incoming command classes so that fromAntBytes can decode ANT channel
     * writes, then reports version 1.0.0 for both the DFU and application types.
     */
    public void initMock() {
        antBytes.register(BootLoaderCommandDevice.class);
        antBytes.register(BootLoaderCommandHardware.class);
        antBytes.register(BootLoaderCommandStartAddress.class);
        antBytes.register(BootLoaderCommandVersion.class);
        antBytes.register(BootLoaderCommandWrite.class);
        antBytes.register(VortexEnterBootloader.class);

        setVersion(new Version(1, 0, 0, Version.Type.DFU_NORDIC_APPLICATION));
        setVersion(new Version(1, 0, 0, Version.Type.APPLICATION));
    }

    @Override
    public void onConnected(RemoteDeviceWrapper wrapper) {
        // The state is marked connected before the base class handles the event, so anything the
        // base class triggers already sees a connected peripheral.
        setStateConnected(true);
        super.onConnected(wrapper);
    }
}
