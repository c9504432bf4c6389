/*
 * Simulates a Genius trainer during firmware updates by answering characteristic writes in-process
 * and feeding replies back through onCharacteristicUpdated as if the device had notified them.
 * Every write goes through the inner wrapper's writeDataToCharacteristic into mockFirmwareUpdate,
 * which routes on the characteristic. ANT channel-0 writes drive a Bushido bootloader exchange
 * (enter bootloader, program start, block bursts, end, restart), a BootToDFU write on the boot
 * characteristic switches into DFU mode, and the DFU control and packet characteristics drive a
 * Nordic DFU exchange. Public flags make chosen steps fail or stay silent. The fields lastState,
 * burst, dfuMode and the upload counters carry progress between writes, so requests must arrive in
 * protocol order.
 */
package tacx.unified.communication.mock;

import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeRemoteDevice;

import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.Burst;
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
import tacx.unified.communication.peripherals.GeniusPeripheral;
import tacx.unified.communication.peripherals.PeripheralMode;

public class MockGeniusFirmwarePeripheral extends GeniusPeripheral {
    /**
     * ANT burst being assembled from frames; null between bursts, and set back to null once a
     * block or end burst has been answered.
     */
    Burst burst = null;
    /**
     * Decides which service hasCharacteristic reports and which branch handles non-ANT writes; a
     * BootToDFU write sets it, and reset or activate clears it.
     */
    boolean dfuMode = false;
    /**
     * Milliseconds slept before each write is handled; zero or less skips the sleep.
     */
    public int delay = 0;
    public boolean legacy = false;
    public boolean validateSucces = true;
    public boolean uploadSucces = true;
    /**
     * When false, hasCharacteristic reports no characteristic at all, whatever the mode.
     */
    public boolean hasCharacteristics = true;
    public boolean uploading_not_supported = false;
    /**
     * When set, every DFU control write except a system reset gets a CRC-error response tagged as
     * a start request.
     */
    public boolean unable_to_start = false;
    /**
     * These unable_to_* flags make the matching bootloader step send no reply and leave lastState
     * unchanged, so the client sees a silent device.
     */
    public boolean unable_to_enterbootloader = false;
    public boolean unable_to_start_programming = false;
    public boolean unable_to_upload = false;
    public boolean unable_to_stop_programming = false;
    /**
     * Last bootloader state reported over ANT; null before enter-bootloader and after a restart or
     * return to application, which stops frames from being taken as burst data.
     */
    BootloaderState.State lastState;
    public BushidoGeniusFirmware bushidoGeniusFirmware;
    public NordicFirmware nordicFirmware;
    /**
     * True after an activate-and-reset request; a DFU start request clears it again.
     */
    public boolean activated = false;

    public MockGeniusFirmwarePeripheral() {
        super("2", "MockGeniusFirmwarePeripheral");

        // The mock wrapper routes every write back into mockFirmwareUpdate below, so no real radio
        // traffic takes place.
        setRemoteDeviceWrapper(new MockBluetoothDeviceWrapper(new MockRemoteDevice("2", "MockGeniusFirmwarePeripheral"), "MockGeniusFirmwarePeripheral"));
        initMock();
    }

    /**
     * Registers the four bootloader request types so antBytes.fromAntBytes can decode them into
     * typed objects, then reports version 1.0.0 for both the DFU Nordic application and the
     * application.
     */
    public void initMock(){
        antBytes = new AntBytesImpl();
        antBytes.register(EnterBootloader.class);
        antBytes.register(ProgramStart.class);
        antBytes.register(ProgramData.class);
        antBytes.register(BootloaderRestart.class);

        setVersion(new Version(1, 0, 0, Version.Type.DFU_NORDIC_APPLICATION));
        setVersion(new Version(1, 0, 0, Version.Type.APPLICATION));
    }

    @Override
    public void onConnected(RemoteDeviceWrapper remoteDeviceWrapper) {
        setStateConnected(true);
        super.onConnected(remoteDeviceWrapper);
    }

    /**
     * Throws ClassCastException unless the installed wrapper is a BluetoothRemoteDeviceWrapper.
     */
    public void setPeripheralMode(PeripheralMode mode) {
        ((BluetoothRemoteDeviceWrapper) getRemoteDeviceWrapper()).setPeripheralMode(mode);
    }


    @Override
    public int getDFUTimeout() {
        return 1;
    }

    /**
     * Bytes of firmware image counted on the packet characteristic; a DFU start request resets it
     * to zero.
     */
    int receievedSize = 0;
    /**
     * Zero means the next packet-characteristic write is the size header; once it is set, later
     * packet writes count as image data.
     */
    long applicationSize;
    ProgramData programData;
    int packetCount;
    /**
     * Set by the packet-receipt-notification request and used as a modulus per image packet, so it
     * must be non-zero before image data arrives or the division throws.
     */
    int packetInterval;

    /**
     * First frame of a burst (first byte 0), held until the next frame shows which burst type to
     * build.
     */
    byte[] firstData;

    /**
     * Inner, non-static class, so it reads and changes the outer flags and state directly.
     */
    class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {

        public MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String name) {
            super(remoteDevice, name);
        }

        @Override
        public boolean hasCharacteristic(UUID characteristic, UUID service) {
            if (!hasCharacteristics)
                return false;
            // The characteristic argument is ignored; only the service is matched against the
            // current mode.
            if(dfuMode){
                return service.equals(TacxUUIDs.DFU_SERVICE);
            }else{
                return service.equals(TacxUUIDs.BOOT_SERVICE);
            }
        }

        @Override
        public boolean isSubscribed(UUID characteristic) {
            // Only the control characteristic reports as subscribed, in either mode.
            return characteristic.equals(TacxUUIDs.CONTROL_CHARACTERISTIC);
        }

        @Override
        public boolean writeDataToCharacteristic(UUID characteristic, UUID service, byte[] data) {
            try {
                // An interrupt during the delay sleep turns into a false write result.
                onQueueChanged();
                return mockFirmwareUpdate(characteristic, service, data);
            } catch (InterruptedException e) {
                return false;
            }

        }

        /**
         * Set when an initialize-parameters request carries 1 in its second byte; a later request
         * carrying 2 is answered and clears it.
         */
        boolean initialize = false;

        /**
         * Returns true for every write it handles or ignores; it only throws for a 4-byte size
         * header while legacy is false.
         */
        public boolean mockFirmwareUpdate(UUID characteristic, UUID service, byte[] data) throws InterruptedException {
            if (delay > 0)
                Thread.sleep(delay);

            // ANT frames are handled here in either mode, before dfuMode is checked.
            if (characteristic.equals(TacxUUIDs.ANT_CHANNEL0_INPUT) || characteristic.equals(TacxUUIDs.ANT_C0_BURST_INPUT)) {
                // Frames that are none of the three checked request types fall to the lastState
                // checks below.
                Object object = antBytes.fromAntBytes(data);
                if (object instanceof EnterBootloader){
                    if(!unable_to_enterbootloader) {
                        lastState = BootloaderState.State.IDLE;
                        onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState)), null);
                    }
                }
                else if (object instanceof ProgramStart){
                    if(!unable_to_start_programming) {
                        int totalBytesInFile = ((ProgramStart) object).totalBytesInFile;
                        // The firmware buffer is sized from the client's total byte count, and the
                        // START reply reports block 0.
                        bushidoGeniusFirmware = new BushidoGeniusFirmware(totalBytesInFile, 80);
                        lastState = BootloaderState.State.START;
                        onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState, 0)), null);
                    }
                }
                else if(object instanceof BootloaderRestart){
                    // A restart simulates a reconnect, answers with ApplicationData and clears
                    // lastState.
                    onDisconnected();
                    onConnected();
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new ApplicationData()), null);
                    lastState = null;
                }
                else if (lastState == BootloaderState.State.START || lastState == BootloaderState.State.OK) {
                    if (burst == null) {
                        if (data[0] == 0)
                            firstData = data;
                        else if (data[0] == 8) {
                            burst = new BushidoBurst();
                            burst.addPart2(firstData);
                        } else {
                            burst = new Burst(8);
                            burst.addPart2(firstData);
                        }
                    }
                    // While only the first frame is stored, burst is still null and nothing is
                    // answered.
                    if (burst != null ? burst.addPart2(data) : false) {
                        // A finished burst with page 188 and subpage 227 carries a ProgramData
                        // block; subpage 231 ends programming.
                        if (burst.getPage() == 188 && burst.getSubpage() == 227) {
                            // When unable_to_upload is set, burst stays non-null, so later frames
                            // keep being added to the finished burst.
                            if(!unable_to_upload) {
                                ProgramData packet = new ProgramData(burst.getBlockData());
                                bushidoGeniusFirmware.setFirmwareBlock(packet.getBlockNr(), packet.getFirmwareData());
                                lastState = BootloaderState.State.OK;
                                onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState, packet.getBlockNr())), null);
                                burst = null;
                            }
                        }else if(burst.getPage() == 188 && burst.getSubpage() == 231) {
                            if(!unable_to_stop_programming) {
                                lastState = BootloaderState.State.END;
                                onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new BootloaderState(lastState)), null);
                                burst = null;
                            }
                        }
                    }
                }
                else if (lastState == BootloaderState.State.END && data[0] == 0 && data[1] == 0 && data[2] == 0 && data[3] == 0 && data[4] == 7) {
                    lastState = null;
                    onCharacteristicUpdated(TacxUUIDs.ANT_CHANNEL0_OUTPUT, antBytes.toAntBytes(new ApplicationData()), null);
                }


            }else if (!dfuMode) {
                // Outside DFU mode only a BootToDFU write on the boot characteristic and service
                // has any effect; other writes are ignored.
                if (characteristic.equals(TacxUUIDs.BOOT_CHARACTERISTIC) && service.equals(TacxUUIDs.BOOT_SERVICE)) {
                    BootToDFU boot = antBytes.instanceFromAntBytes(BootToDFU.class, data);
                    if (boot.deviceType == 81)
                    {
                        dfuMode = true;
                        onDisconnected();
                        // The DFU name is set between disconnect and reconnect, so the reconnected
                        // device appears under it.
                        setName(getDFUName());
                        onConnected();
                    }
                }
            } else {
                if (characteristic.equals(TacxUUIDs.CONTROL_CHARACTERISTIC) && service.equals(TacxUUIDs.DFU_SERVICE)) {
                    // The reset is still let through so the client can leave DFU mode after a
                    // forced start failure.
                    if (unable_to_start && Operation.getOperation(data[0]) != Operation.DFU_RESET_SYSTEM) {
                        onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_CRC_ERROR_RESPONSE)), null);
                        return true;
                    }

                    switch (Operation.getOperation(data[0])) {
                        case DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST:
                            // Taken as a signed byte, so values above 127 turn negative.
                            packetInterval = data[1];
                            break;

                        case DFU_INITIALIZE_PARAMETERS_REQUEST:

                            if (data[1] == 1) {
                                initialize = true;
                            } else if (data[1] == 2 && initialize) {
                                initialize = false;
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_INITIALIZE_PARAMETERS_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            }
                            break;
                        case DFU_START_REQUEST:
                            // The start request itself gets no reply; the response comes once the
                            // size header arrives on the packet characteristic.
                            receievedSize = 0;
                            packetCount = 0;
                            activated = false;


                            break;

                        case DFU_VALIDATE_FIRMWARE_REQUEST:
                            if (validateSucces)
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_VALIDATE_FIRMWARE_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            else
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_VALIDATE_FIRMWARE_REQUEST, OperationStatus.DFU_OPERATION_FAILED_RESPONSE)), null);

                            break;
                        case DFU_ACTIVATE_AND_RESET_REQUEST:
                            // Marks activation, then runs the same reset as DFU_RESET_SYSTEM.
                            activated = true;
                            // falls through to the reset handling
                        case DFU_RESET_SYSTEM:

                            // Leaves DFU mode and reconnects under the name "test", so the device
                            // next reports the boot service again.
                            dfuMode = false;

                            setName("test");
                            onDisconnected();
                            onConnected();
                            break;
                    }
                } else if (characteristic.equals(TacxUUIDs.PACKET_CHARACTERISTIC) && service.equals(TacxUUIDs.DFU_SERVICE)) {
                    if (applicationSize == 0) {
                        // A 12-byte header is only accepted when legacy is false; in legacy mode
                        // it gets a not-supported response.
                        if (data.length == 12) {
                            if (uploading_not_supported){
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                                return true;
                            }

                            if (legacy)
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                            else {
                                FileSizeCollection fileSizeCollection = antBytes.instanceFromAntBytes(FileSizeCollection.class, data);
                                applicationSize = fileSizeCollection.application;
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            }
                        } else if (data.length == 4) {
                            if (uploading_not_supported){
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                                return true;
                            }

                            if (legacy) {
                                FileSizeCollectionLegacy fileSizeCollection = antBytes.instanceFromAntBytes(FileSizeCollectionLegacy.class, data);
                                applicationSize = fileSizeCollection.size;
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            }
                            else {
                                throw new RuntimeException();
                            }
                        }
                    } else {

                        // Example: applicationSize 40 and two 20-byte packets give 40 on the
                        // second, which sends the result response; overshooting the size skips the
                        // exact match and sends nothing.
                        receievedSize += data.length;
                        packetCount++;
                        if (receievedSize == applicationSize) {
                            if (uploadSucces)
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            else
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, OperationStatus.DFU_OPERATION_FAILED_RESPONSE)), null);
                        }

                        // With packetInterval 10, every tenth packet also gets a receipt
                        // notification, sent after the final result if both fall on the same
                        // packet.
                        if (packetCount % packetInterval == 0){
                            onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE)), null);
                        }
                    }
                }
            }

            // Unmatched characteristics and opcodes end here and still count as successful writes.
            return true;
        }
    }
}
