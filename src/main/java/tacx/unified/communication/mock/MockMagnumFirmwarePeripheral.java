/*
 * Simulates a Magnum trainer that answers firmware-update writes and status reads in memory, so
 * update flows can run without hardware. The constructor builds a nested wrapper, installs it as
 * the remote device and seeds versions. Writes to the wrapper go through mockFirmwareUpdate, which
 * uses the shared dfuMode flag to switch between normal and DFU handling and sends fake
 * notifications back through onCharacteristicUpdated. Public flags choose which responses are
 * sent. A timer can also inject random fault messages while the peripheral stays selected.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.bushido.BootloaderState;
import tacx.unified.communication.datamessages.dfu.BootToDFU;
import tacx.unified.communication.datamessages.dfu.FileSizeCollection;
import tacx.unified.communication.datamessages.dfu.FileSizeCollectionLegacy;
import tacx.unified.communication.datamessages.dfu.FirmwareType;
import tacx.unified.communication.datamessages.dfu.InitializeParameter;
import tacx.unified.communication.datamessages.dfu.Operation;
import tacx.unified.communication.datamessages.dfu.OperationStatus;
import tacx.unified.communication.datamessages.dfu.Response;
import tacx.unified.communication.datamessages.fec.FECUtil;
import tacx.unified.communication.datamessages.fec.ManufacturerInformation;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumMCBError;
import tacx.unified.communication.datamessages.fec.specific.magnum.MagnumMainError;
import tacx.unified.communication.firmware.NordicFirmware;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.MagnumPeripheral;
import tacx.unified.communication.peripherals.PeripheralType;

public class MockMagnumFirmwarePeripheral extends MagnumPeripheral
{
    /**
     * Shared with the inner wrapper. When true, hasCharacteristic reports only the DFU service and
     * writes take the DFU branch. Boot commands 0xaa and 0xab set it; a reset after an
     * application-type start clears it.
     */
    boolean dfuMode = false;
    /**
     * Milliseconds slept before each write is handled; zero or less skips the sleep.
     */
    public int delay = 0;
    public NordicFirmware nordicFirmware;
    /**
     * Chooses the accepted size header. Legacy accepts only the 4-byte form and answers the
     * 12-byte form with not-supported; non-legacy accepts the 12-byte form and throws on the
     * 4-byte one.
     */
    public boolean legacy =  false;
    public boolean validateSucces = true;
    public boolean uploadSucces = true;

    /**
     * False makes hasCharacteristic report nothing for any service.
     */
    public boolean hasCharacteristics = true;
    /**
     * Answers either size header with not-supported before legacy is checked, leaving
     * applicationSize at zero.
     */
    public boolean uploading_not_supported = false;
    /**
     * While set, every control write in DFU mode gets a CRC-error response against the start
     * request before its opcode is looked at.
     */
    public boolean unable_to_start = false;
    /**
     * When true, activation stores a result code that later boot-characteristic reads return; when
     * false, result keeps its previous value.
     */
    public boolean resultCodeSucces = true;

    /**
     * Expected image length. Zero means the next packet-characteristic write is read as a size
     * header, not as image data.
     */
    long applicationSize;
    /**
     * Taken from the receipt-notification request. It must be nonzero before image packets arrive,
     * because it is used as a modulo divisor.
     */
    int packetInterval;
    int packetCount;
    BootloaderState.State lastState;

    /**
     * Created by startRandomError; randomError cancels the timer once the peripheral is no longer
     * selected.
     */
    TimerTask mockUpdateTask;
    Timer mockUpdateTimer;


    Random random = new Random();
    /**
     * Wraps a MockRemoteDevice with the same name and address, installs it before initMock, and
     * keeps it in a field so onConnected can push notifications through it.
     */
    public MockMagnumFirmwarePeripheral(String name, String address) {
        super(name, address);
        mockBluetoothDeviceWrapper = new MockBluetoothDeviceWrapper(new MockRemoteDevice(name, address), address);

        setRemoteDeviceWrapper(mockBluetoothDeviceWrapper);
        initMock();
    }

    /**
     * After a 1000 ms delay, runs randomError every 1000 ms on a new Timer thread. Each call
     * replaces both fields with a fresh task and timer.
     */
    public void startRandomError(){
        mockUpdateTask = new TimerTask() {
            @Override
            public void run() {
                randomError();
            }
        };
        mockUpdateTimer = new Timer();

        mockUpdateTimer.schedule(mockUpdateTask, 1000 , 1000);
    }

    /**
     * Stops the timer when unselected. Otherwise it picks the main or motor board with equal odds,
     * then one fault code uniformly from that board's enum. It encodes the MagnumError and passes
     * it to onAntRxReceived as if it arrived over ANT. Example: nextInt(2) returns 0, so a MAIN
     * board fault is sent.
     */
    public void randomError(){
        if(!isSelected()){
            mockUpdateTimer.cancel();
            return;
        }

        if(random.nextInt(2) == 0) {
            // The local shadows the field, so the field is reached through this.random.
            int random = this.random.nextInt(MagnumMainError.values().length);
            MagnumError magnumError = new MagnumError();
            magnumError.boardType = MagnumError.BoardType.MAIN.ordinal();
            magnumError.activeFaultCode = MagnumMainError.values()[random].getValue();
            this.onAntRxReceived(null, antBytes.toAntBytes(magnumError), getDeviceType());
        } else {
            int random = this.random.nextInt(MagnumMCBError.values().length);
            MagnumError magnumError = new MagnumError();
            magnumError.boardType = MagnumError.BoardType.MOTOR.ordinal();
            magnumError.activeFaultCode = MagnumMCBError.values()[random].getValue();
            this.onAntRxReceived(null, antBytes.toAntBytes(magnumError),  getDeviceType());

        }
    }

    /**
     * Set by activate-and-reset and cleared by a start request.
     */
    public boolean activated = false;

    /**
     * Running byte count of image packets since the last start request, compared with
     * applicationSize.
     */
    int receievedSize = 0;

    public void initMock(){
        setVersion(new Version(1, 0, 0, Version.Type.DFU_NORDIC_APPLICATION));
        setVersion(new Version(1, 0, 0, Version.Type.MAIN_APPLICATION));
    }


    /**
     * Marks the peripheral connected before the superclass runs, then pushes a FEC-wrapped
     * ManufacturerInformation carrying the Magnum model number. Every reconnect the mock triggers
     * therefore identifies the device again.
     */
    @Override
    public void onConnected(RemoteDeviceWrapper remoteDeviceWrapper) {
        setStateConnected(true);
        super.onConnected(remoteDeviceWrapper);
        mockBluetoothDeviceWrapper.onCharacteristicUpdated(TacxUUIDs.FEC_RX,FECUtil.wrapDataMessage(antBytes.toAntBytes(new ManufacturerInformation(89, PeripheralType.MAGNUM.modelNumber)),78,5),null);
    }

    /**
     * Stands in for the Bluetooth link. It reads and writes the outer flags and counters directly,
     * and its reads and writes produce notifications back to the peripheral.
     */
    class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper
    {
        public MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String address) {
            super(remoteDevice, address);
        }

        /**
         * Set by an init-start request. It is cleared by init-complete or by the next packet
         * write, which is then acknowledged as init parameters instead of being counted as data.
         */
        boolean initialize =  false;
        byte[] RESULT_NONE = new byte[]{0,0};
        byte[] RESULT_NRF = new byte[]{2,0};
        byte[] RESULT_EXT = new byte[]{1,0};

        /**
         * Returned on boot-characteristic reads. A start request resets it to RESULT_NONE;
         * activation sets it to NRF or EXT depending on the device name.
         */
        byte[] result = RESULT_NONE;
        @Override
        public boolean hasCharacteristic(UUID uuid, UUID serviceUUID) {
            if(!hasCharacteristics){
                return  false;
            }
            if(dfuMode){
                return serviceUUID.equals(TacxUUIDs.DFU_SERVICE);
            }
            return  serviceUUID.equals(TacxUUIDs.BOOT_SERVICE)
                    ||serviceUUID.equals(TacxUUIDs.FEC_BRAKE_SERVICE) ;
        }

        @Override
        public boolean isSubscribed(UUID uuid) {
            return uuid.equals(TacxUUIDs.CONTROL_CHARACTERISTIC);
        }

        FirmwareType firmwareType;

        @Override
        public boolean readCharacteristic(UUID characteristicUuid, UUID characteristicServiceUuid) {
            if(characteristicUuid.equals(TacxUUIDs.BOOT_CHARACTERISTIC) && characteristicServiceUuid.equals(TacxUUIDs.BOOT_SERVICE)) {
                onCharacteristicUpdated(TacxUUIDs.BOOT_CHARACTERISTIC, result, null);
            }
            return  true;
        }

        @Override
        public boolean writeDataToCharacteristic(UUID characteristicId, UUID characteristicService, byte[] bytes) {
            try {
                return mockFirmwareUpdate(characteristicId, characteristicService, bytes);
            } catch (InterruptedException e) {
                return false;
            }
        }



        /**
         * Handles every write as one step of a state machine and returns true unless the delay is
         * interrupted. Outside DFU mode, only boot-characteristic writes have an effect.
         */
        public boolean mockFirmwareUpdate(UUID characteristicId, UUID characteristicService, byte[] bytes) throws InterruptedException {
            if(delay > 0) {
                Thread.sleep(delay);
            }
            if(!dfuMode) {
                if (characteristicId.equals(TacxUUIDs.BOOT_CHARACTERISTIC) && characteristicService.equals(TacxUUIDs.BOOT_SERVICE)) {
                    BootToDFU bootToDFU = antBytes.instanceFromAntBytes(BootToDFU.class, bytes);
                    // 0xaa and 0xab enter DFU mode under different names, and 0xac only
                    // reconnects. The disconnect and connect cycle lets the client see the changed
                    // services. The name chosen here later decides the activation result.
                    if (bootToDFU.deviceType == 0xaa) {
                        dfuMode = true;
                        setName("DfuNrf");
                        onDisconnected();
                        onConnected();
                    }
                    if (bootToDFU.deviceType == 0xab) {
                        dfuMode = true;
                        setName("DfuExt");
                        onDisconnected();
                        onConnected();
                    }
                    if (bootToDFU.deviceType == 0xac) {
                        // emulate restart following reboot
                        onDisconnected();
                        onConnected();
                    }

                }
            } else {
                if (characteristicId.equals(TacxUUIDs.CONTROL_CHARACTERISTIC) && characteristicService.equals(TacxUUIDs.DFU_SERVICE)) {
                    if(unable_to_start){
                        onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST,
                                OperationStatus.DFU_CRC_ERROR_RESPONSE)), null);
                        return true;
                    }
                    // The opcode is in bytes[0]; opcodes not listed are ignored.
                    switch (Operation.getOperation(bytes[0])) {
                        // Sets result from the name unless resultCodeSucces is false: "DfuNrf"
                        // gives RESULT_NRF, any other name gives RESULT_EXT. It then continues
                        // into the reset case.
                        case DFU_ACTIVATE_AND_RESET_REQUEST:
                            activated = true;
                            if(resultCodeSucces) {
                                if (getName().equals("DfuNrf")) {
                                    result = RESULT_NRF;
                                } else {
                                    result = RESULT_EXT;
                                }
                            }
                            // fall through: both requests end with a reconnect
                        case DFU_RESET_SYSTEM:
                            // Only an application-type image leaves DFU mode and restores the
                            // normal name. Other types reconnect still in DFU mode, so another
                            // image can follow. firmwareType comes from a prior start request.
                            if(firmwareType.equals(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION)){
                                dfuMode = false;
                                setName("Tacx Magnum 123");
                            }
                            onDisconnected();
                            onConnected();
                            break;
                        case DFU_INITIALIZE_PARAMETERS_REQUEST:
                            // Complete is acknowledged only if a start was seen; otherwise it is
                            // silently ignored.
                            if(bytes[1] == InitializeParameter.DFU_INIT_START.byteValue()){
                                initialize = true;
                            } else if(bytes[1] == InitializeParameter.DFU_INIT_COMPLETE.byteValue()){
                                if(initialize) {
                                    initialize = false;
                                    onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_INITIALIZE_PARAMETERS_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                                }
                            }
                            break;
                        case DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST:
                            packetInterval = bytes[1];
                            break;
                        case DFU_START_REQUEST:
                            // Clears all per-upload state, so the next packet write is read as a
                            // size header.
                            firmwareType = FirmwareType.getFirmwareType(bytes[1]);
                            receievedSize = 0;
                            packetCount = 0;
                            activated = false;
                            applicationSize = 0;
                            result = RESULT_NONE;
                            break;
                        case DFU_VALIDATE_FIRMWARE_REQUEST:
                            if(validateSucces){
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE,Operation.DFU_VALIDATE_FIRMWARE_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            } else {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE,Operation.DFU_VALIDATE_FIRMWARE_REQUEST, OperationStatus.DFU_OPERATION_FAILED_RESPONSE)), null);
                            }
                            break;
                    }
                }
                if (characteristicId.equals(TacxUUIDs.PACKET_CHARACTERISTIC) && characteristicService.equals(TacxUUIDs.DFU_SERVICE)) {
                    // The first packet write after init start is acknowledged once and not counted
                    // as image data.
                    if(initialize){
                        onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_INITIALIZE_PARAMETERS_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                        initialize = false;
                        return true;
                    }
                    if(applicationSize == 0) {
                        // Size headers of any length other than 12 or 4 get no response and leave
                        // applicationSize at zero.
                        if(bytes.length == 12){
                            if(uploading_not_supported){
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                                return true;
                            }
                            if(legacy){
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                            } else {
                                FileSizeCollection fileSizeCollection = antBytes.instanceFromAntBytes(FileSizeCollection.class, bytes);
                                // Falls back to the bootloader size when the application size is
                                // zero. Example: application 0 and bootloader 20000 give
                                // applicationSize 20000.
                                applicationSize = fileSizeCollection.application;
                                if(applicationSize == 0) {
                                    applicationSize = fileSizeCollection.bootloader;
                                }
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            }
                        } else if(bytes.length == 4){
                            if(uploading_not_supported){
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_NOT_SUPPORTED_RESPONSE)), null);
                                return true;
                            }
                            if(legacy) {
                                FileSizeCollectionLegacy fileSizeCollectionLegacy = antBytes.instanceFromAntBytes(FileSizeCollectionLegacy.class, bytes);
                                applicationSize = fileSizeCollectionLegacy.size;
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_START_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);
                            } else {
                                throw new RuntimeException();
                            }
                        }
                    } else {
                        // Example: applicationSize 40 and 20-byte packets. After the second packet
                        // receievedSize is 40, so the receive response is sent. A total that skips
                        // past applicationSize never matches, so no response is sent.
                        receievedSize = receievedSize + bytes.length;
                        packetCount++;
                        if(receievedSize == applicationSize){
                            if(uploadSucces) {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE)), null);

                            } else {
                                onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_RESPONSE_CODE, Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST, OperationStatus.DFU_OPERATION_FAILED_RESPONSE)), null);
                            }
                        }
                        // With packetInterval 10, a receipt notification follows packets 10, 20
                        // and so on. The last packet can trigger both this and the receive
                        // response.
                        if(packetCount % packetInterval == 0) {
                            onCharacteristicUpdated(TacxUUIDs.CONTROL_CHARACTERISTIC, antBytes.toAntBytes(new Response(Operation.DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE)), null);
                        }
                    }
                }

            }
           return true;
        }
    }

    @Override
    public int getDFUTimeout() {
        return 1;
    }

    @Override
    public int getRebootTimer() {
        return 1000;
    }

    private final MockBluetoothDeviceWrapper mockBluetoothDeviceWrapper;
}
