/*
 * Simulates a Bushido trainer that accepts firmware updates, so update code can run without
 * hardware. Every write reaches the inner wrapper's mockFirmwareUpdate, which acts in one of three
 * roles. It can be an ANT bootloader that answers EnterBootloader, ProgramStart, burst blocks and
 * restart on the channel-0 output. It can be a boot service where a BootToDFU write switches to
 * DFU mode. Or it can be a DFU control and packet service that replies with Response messages on
 * the control characteristic. Replies go through onCharacteristicUpdated as if the device had
 * notified them, and the public flags make single steps stay silent or report failure. lastState,
 * dfuMode, applicationSize and the counters persist across writes and decide how the next write is
 * read.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.datamessages.bushido.BootloaderRestart;
import tacx.unified.communication.datamessages.bushido.BootloaderState;
import tacx.unified.communication.datamessages.bushido.BushidoBurst;
import tacx.unified.communication.datamessages.bushido.EnterBootloader;
import tacx.unified.communication.datamessages.bushido.ProgramData;
import tacx.unified.communication.datamessages.bushido.ProgramStart;
import tacx.unified.communication.datamessages.dfu.BootToDFU;
import tacx.unified.communication.datamessages.dfu.FileSizeCollection;
import tacx.unified.communication.datamessages.dfu.FileSizeCollectionLegacy;
import tacx.unified.communication.datamessages.dfu.Operation;
import tacx.unified.communication.datamessages.dfu.OperationStatus;
import tacx.unified.communication.datamessages.dfu.Response;
import tacx.unified.communication.firmware.BushidoGeniusFirmware;
import tacx.unified.communication.firmware.NordicFirmware;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.BushidoSmartPeripheral;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.PeripheralType;

import static tacx.unified.communication.TacxUUIDs.ANT_C0_BURST_INPUT;
import static tacx.unified.communication.TacxUUIDs.ANT_CHANNEL0_INPUT;
import static tacx.unified.communication.TacxUUIDs.ANT_CHANNEL0_OUTPUT;
import static tacx.unified.communication.TacxUUIDs.BOOT_CHARACTERISTIC;
import static tacx.unified.communication.TacxUUIDs.BOOT_SERVICE;
import static tacx.unified.communication.TacxUUIDs.CONTROL_CHARACTERISTIC;
import static tacx.unified.communication.TacxUUIDs.DFU_SERVICE;
import static tacx.unified.communication.TacxUUIDs.PACKET_CHARACTERISTIC;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_INITIALIZE_PARAMETERS_REQUEST;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_RESET_SYSTEM;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_RESPONSE_CODE;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_START_REQUEST;
import static tacx.unified.communication.datamessages.dfu.Operation.DFU_VALIDATE_FIRMWARE_REQUEST;
import static tacx.unified.communication.datamessages.dfu.OperationStatus.DFU_CRC_ERROR_RESPONSE;
import static tacx.unified.communication.datamessages.dfu.OperationStatus.DFU_OPERATION_FAILED_RESPONSE;
import static tacx.unified.communication.datamessages.dfu.OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE;
import static tacx.unified.communication.datamessages.dfu.OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE;

public class MockBushidoFirmwarePeripheral extends BushidoSmartPeripheral {

    /**
     * Collects the parts of an ANT burst across several writes; it is set back to null after each
     * handled block or end-of-programming burst, so the next burst starts empty.
     */
    BushidoBurst burst = null;
    /**
     * Chooses between the boot-service and the DFU-service behaviour, and also decides which
     * service hasCharacteristic reports.
     */
    boolean dfuMode = false;

    /**
     * Milliseconds slept before each write is handled; zero or less skips the sleep.
     */
    public
    int delay = 0;

    /**
     * Replaced on each ProgramStart by an image sized from that request; uploaded blocks are
     * stored into it.
     */
    public
    BushidoGeniusFirmware bushidoGeniusFirmware;
    public
    NordicFirmware nordicFirmware;
    ProgramData programData;

    /**
     * When true, a 4-byte size packet is accepted and a 12-byte one is refused as not supported;
     * when false, a 12-byte one is accepted and a 4-byte one throws.
     */
    public boolean legacy = false;
    /**
     * These decide whether validation and a completed image upload are reported as successful or
     * as failed.
     */
    public boolean validateSucces = true;
    public boolean uploadSucces = true;
    /**
     * When false, hasCharacteristic reports no characteristic at all, whatever the service.
     */
    public boolean hasCharacteristics = true;

    /**
     * uploading_not_supported answers the size packet with not-supported; unable_to_start answers
     * every control write except a system reset with a CRC error.
     */
    public boolean uploading_not_supported = false;
    public boolean unable_to_start = false;

    /**
     * Each flag suppresses the reply to one bootloader step (enter, start, block, end), so that
     * step gets no answer.
     */
    public boolean unable_to_enterbootloader = false;
    public boolean unable_to_start_programming = false;
    public boolean unable_to_upload = false;
    public boolean unable_to_stop_programming = false;

    /**
     * Set by the activate-and-reset request and cleared by a start request, so a test can tell
     * whether activation was reached.
     */
    public boolean activated = false;


    /**
     * Receipt notification interval taken from the request; a notification follows every
     * packetInterval-th data packet.
     */
    int packetInterval;
    /**
     * Upload progress: bytes received are compared with applicationSize, which stays zero until a
     * size packet is accepted.
     */
    int receievedSize = 0;
    long applicationSize;
    int packetCount;
    /**
     * Last bootloader state reported on the ANT path; null means no bootloader session, and burst
     * data is then ignored.
     */
    BootloaderState.State lastState;


    /**
     * Installs a mock wrapper around a MockRemoteDevice, so every characteristic write lands in
     * mockFirmwareUpdate and not on a radio link.
     */
    public
    MockBushidoFirmwarePeripheral(String uuid, String name) {
        super(uuid, name);
        MockBluetoothDeviceWrapper deviceWrapper = new MockBluetoothDeviceWrapper(new MockRemoteDevice(uuid, name), name);
        super.setRemoteDeviceWrapper(deviceWrapper);
        initMock();
    }

    public
    MockBushidoFirmwarePeripheral() {
        this("2", "MockBushidoFirmwarePeripheral");
        initMock();
    }

    /**
     * Registers the bootloader message classes with antBytes so fromAntBytes can decode incoming
     * writes into them, reports version 1.0.0 for both the DFU and the application firmware, and
     * marks the peripheral as a Bushido.
     */
    public
    void initMock() {
        antBytes.register( EnterBootloader.class);
        antBytes.register(ProgramStart.class);
        antBytes.register(ProgramData.class);
        antBytes.register( BootloaderRestart.class);
        setVersion(new Version(1, 0, 0, Version.Type.DFU_NORDIC_APPLICATION));
        setVersion(new Version(1, 0, 0, Version.Type.APPLICATION));
        setPeripheralType(PeripheralType.BUSHIDO);
    }




    /**
     * Marks the peripheral connected before the superclass handles the connection.
     */
    @Override
    public
    void onConnected(RemoteDeviceWrapper deviceWrapper) {
        setStateConnected(true);
        super.onConnected(deviceWrapper);
    }

    /**
     * The cast needs the installed wrapper to be a BluetoothRemoteDeviceWrapper.
     */
    public
    void setPeripheralMode(PeripheralMode peripheralMode) {
       ((BluetoothRemoteDeviceWrapper)getRemoteDeviceWrapper()).setPeripheralMode(peripheralMode);
    }

    @Override
    public
    int getDFUTimeout() {
        return 1;
    }

    /**
     * Stands in for the Bluetooth link: it answers capability queries from the outer peripheral's
     * flags and routes writes into the simulated firmware logic.
     */
    class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {

        /**
         * Set by an initialize-parameters request with data[1] == 1 and used up by the next one
         * with data[1] == 2, which is the only one that gets a reply.
         */
        boolean initialize = false;

        public
        MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String deviceName) {
            super(remoteDevice, deviceName);
        }


        /**
         * Ignores the characteristic and answers by service only: in DFU mode only DFU_SERVICE
         * matches, otherwise only BOOT_SERVICE, so the same peripheral seems to change services
         * when it reboots into DFU.
         */
        @Override
        public
        boolean hasCharacteristic(UUID characteristic, UUID service) {
            if (!hasCharacteristics) return false;
            if (dfuMode) {
                return service.equals(DFU_SERVICE);
            } else {
                return service.equals(BOOT_SERVICE);
            }
        }

        /**
         * Reports a subscription only for the DFU control characteristic, where the mock sends its
         * Response notifications.
         */
        @Override
        public boolean isSubscribed(UUID uuid) {
            return uuid.equals(CONTROL_CHARACTERISTIC);
        }

        /**
         * Notifies the queue listener and then simulates the device; an interruption during the
         * configured delay makes the write report failure.
         */
        @Override
        public
        boolean writeDataToCharacteristic(UUID characteristic, UUID service, byte[] data) {
            try {
                onQueueChanged();
                return mockFirmwareUpdate(characteristic, service, data);
            } catch (InterruptedException e) {
                return false;
            }
        }

        /**
         * Returns true for each write that finishes, even ignored or refused ones; refusals show
         * up only as notifications.
         */
        public
        boolean mockFirmwareUpdate(UUID characteristic, UUID service, byte[] data) throws InterruptedException {
            if (delay>0) Thread.sleep(delay);
            // Both ANT inputs go to the bootloader simulation; the three command types are checked
            // first, so only other messages reach the state checks.
            if (characteristic.equals(ANT_CHANNEL0_INPUT) || characteristic.equals(ANT_C0_BURST_INPUT)) {
                Object message = antBytes.fromAntBytes(data);

                if (message instanceof EnterBootloader) {
                    if (!unable_to_enterbootloader) {
                        lastState = BootloaderState.State.IDLE;
                        onCharacteristicUpdated(ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState)), null);
                    }
                } else if (message instanceof ProgramStart) {
                    if (!unable_to_start_programming) {
                        // A new image sized from the request replaces any earlier one; reporting
                        // START with block 0 also opens the state in which bursts are accepted.
                        int sizeInBytesToBeProgrammed = ((ProgramStart) message).totalBytesInFile;
                        bushidoGeniusFirmware = new BushidoGeniusFirmware(sizeInBytesToBeProgrammed, 512);
                        lastState = BootloaderState.State.START;
                        onCharacteristicUpdated(ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState, 0)), null);
                    }
                } else if (message instanceof BootloaderRestart) {

                    // Simulates the device dropping and coming back, then announces application
                    // mode and clears the bootloader state.
                    onDisconnected();
                    onClosed();
                    onConnected();
                    onCharacteristicUpdated(ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new ApplicationData()), null);
                    lastState = null;

                } else if (lastState == BootloaderState.State.START || lastState == BootloaderState.State.OK) {
                    // A burst spans several writes; addPart returns true once all parts are in,
                    // and only then are page and subpage read.
                    if (burst == null) {
                        burst = new BushidoBurst();
                    }
                    // Page 0xBC: subpage 0xE3 carries a firmware block, subpage 0xE7 ends programming
                    if (burst.addPart(data)) {
                        if (burst.getPage() == 0xBC && burst.getSubpage() == 0xE3) {
                            // With unable_to_upload set there is no reply, and the completed burst
                            // stays in burst.
                            if (!unable_to_upload) {
                                ProgramData programData = new ProgramData(burst.getBlockData());
                                // Stores the block under its own number and echoes that number in
                                // the OK reply, so replies can be matched to blocks.
                                bushidoGeniusFirmware.setFirmwareBlock(programData.getBlockNr(), programData.getFirmwareData());

                                lastState = BootloaderState.State.OK;
                                onCharacteristicUpdated(ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState, programData.getBlockNr())), null);
                                burst = null;
                            }
                        } else if (burst.getPage() == 0xBC && burst.getSubpage() == 0xE7) {
                            if (!unable_to_stop_programming) {
                                lastState = BootloaderState.State.END;
                                onCharacteristicUpdated(ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState)), null);
                                burst = null;
                            }
                        }
                    }
                } else if (lastState == BootloaderState.State.END) {
                    // After END, only a write whose first four bytes are zero and whose fifth is 7
                    // leaves the bootloader; any other write is ignored.
                    if ((data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 0) && data[4] == 7) {
                        lastState = null;
                        onCharacteristicUpdated(ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new ApplicationData()), null);
                    }
                }
            } else if (!dfuMode){
                // Outside DFU mode, BootToDFU on the boot characteristic is the only write
                // handled.
                if (characteristic.equals(BOOT_CHARACTERISTIC) && service.equals(BOOT_SERVICE)) {
                    BootToDFU bootToDFU = antBytes.instanceFromAntBytes(BootToDFU.class, data);
                    // Only device type 81 switches; dfuMode is set before the reconnect, so
                    // hasCharacteristic already reports the DFU service when the device returns
                    // under its DFU name.
                    if (bootToDFU.deviceType == 81) {
                        dfuMode = true;
                        onDisconnected();
                        onClosed();
                        setName(getDFUName());
                        setPeripheralMode(PeripheralMode.DFU_COMMUNICATION);
                        onConnected();
                    }
                }
            } else {
                if (characteristic.equals(CONTROL_CHARACTERISTIC) && service.equals(DFU_SERVICE)) {

                    // With unable_to_start, every control write except a system reset gets a
                    // CRC-error reply to the start request, so a reset still gets through.
                    if (unable_to_start && Operation.getOperation(data[0]) != DFU_RESET_SYSTEM) {
                        onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_START_REQUEST, DFU_CRC_ERROR_RESPONSE)), null);
                        return true;
                    }

                    switch (Operation.getOperation(data[0])) {

                        case DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST:
                            // Example: data[1] of 10 sends a receipt notification after packets
                            // 10, 20, 30 and so on.
                            packetInterval = data[1];
                            break;
                        case DFU_INITIALIZE_PARAMETERS_REQUEST:
                            // Parameters come as two writes; only a second write that follows a
                            // first is acknowledged.
                            if (data[1] == 1) {
                                initialize = true;
                            } else if (data[1] == 2 && initialize) {
                                initialize = false;
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_INITIALIZE_PARAMETERS_REQUEST, DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            }
                            break;
                        case DFU_START_REQUEST:
                            // Resets the upload counters and sends no reply; the start request is
                            // answered once the size packet arrives on the packet characteristic.
                            receievedSize = 0;
                            packetCount = 0;
                            activated = false;

                            break;
                        case DFU_VALIDATE_FIRMWARE_REQUEST:
                            if (validateSucces) {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_VALIDATE_FIRMWARE_REQUEST, DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            } else {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_VALIDATE_FIRMWARE_REQUEST, DFU_OPERATION_FAILED_RESPONSE)), null);
                            }
                            break;
                        // Falls through into the reset case, so activation also returns the device
                        // to application mode with a reconnect.
                        case DFU_ACTIVATE_AND_RESET_REQUEST:
                            activated = true;
                        case DFU_RESET_SYSTEM:
                            // Leaving DFU mode before the reconnect makes hasCharacteristic report
                            // the boot service again.
                            dfuMode = false;
                            setName("Taxc Bushido 123");
                            setPeripheralMode(PeripheralMode.APPLICATION);
                            onDisconnected();
                            onClosed();
                            onConnected();
                    }
                } else if (characteristic.equals(PACKET_CHARACTERISTIC) && service.equals(DFU_SERVICE)) {
                    // While applicationSize is zero the packet is read as the file-size header,
                    // and its length picks the format: 12 bytes for FileSizeCollection, 4 for
                    // FileSizeCollectionLegacy; other lengths are ignored.
                    if (applicationSize == 0) {
                        if (data.length == 12) {
                            if (uploading_not_supported) {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_START_REQUEST, DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                            } else if (legacy) {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_START_REQUEST, DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                            } else {
                                FileSizeCollection fileSizeCollection = antBytes.instanceFromAntBytes(FileSizeCollection.class, data);
                                applicationSize = fileSizeCollection.application;
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_START_REQUEST, DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            }
                        } else if (data.length == 4) {
                            if (uploading_not_supported) {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_START_REQUEST, DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                            } else if (legacy) {
                                FileSizeCollectionLegacy fileSizeCollection = antBytes.instanceFromAntBytes(FileSizeCollectionLegacy.class, data);
                                applicationSize = fileSizeCollection.size;
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_START_REQUEST, DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            } else {
                                throw new RuntimeException();
                            }
                        }
                    } else {
                        // Example: applicationSize 40 with 20-byte packets gives the receive-image
                        // response after the second packet; only an exact match triggers it, so a
                        // total that jumps past the size gets none.
                        receievedSize += data.length;
                        packetCount++;
                        if (receievedSize == applicationSize) {
                            if (uploadSucces) {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            } else {
                                onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_RESPONSE_CODE, DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, DFU_OPERATION_FAILED_RESPONSE)), null);
                            }

                        }
                        // Checked after the size test, so the final packet can bring both the
                        // image response and a receipt notification.
                        if (packetCount % packetInterval == 0) {
                            onCharacteristicUpdated(CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE)), null);
                        }
                    }
                }
            }
            return true;
        }

    }
}
