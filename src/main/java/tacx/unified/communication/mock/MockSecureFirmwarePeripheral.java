/*
 * Simulates a device in secure bootloader mode that takes a firmware upload over the secure boot
 * service and replies on the control point through the threaded wrapper. Control-point writes are
 * decoded and handled in turn: SelectObject reports the maximum object size, CreateObject starts a
 * fresh object, packet writes append bytes, RequestChecksum or every packetInterval packets report
 * size and CRC, and Execute commits the object. Public fields let a test add delay, force checksum
 * errors or change object sizes before driving the upload.
 */
package tacx.unified.communication.mock;

import lormetra.rs.le.LeRemoteDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.bushido.BootloaderState;
import tacx.unified.communication.datamessages.dfu.CreateObject;
import tacx.unified.communication.datamessages.dfu.Execute;
import tacx.unified.communication.datamessages.dfu.ObjectChecksum;
import tacx.unified.communication.datamessages.dfu.ObjectInfo;
import tacx.unified.communication.datamessages.dfu.RequestChecksum;
import tacx.unified.communication.datamessages.dfu.SecurePacketNotification;
import tacx.unified.communication.datamessages.dfu.SecureResponse;
import tacx.unified.communication.datamessages.dfu.SelectObject;
import tacx.unified.communication.firmware.NordicFirmware;
import tacx.unified.communication.peripherals.SecureBootPeripheral;

public class MockSecureFirmwarePeripheral extends SecureBootPeripheral {


    /**
     * Registers the request types that mockFirmwareUpdate tells apart, so control-point bytes can
     * be decoded into them.
     */
    public MockSecureFirmwarePeripheral(String name, String address) {
        super(name, address);
        setRemoteDeviceWrapper(new MockBluetoothDeviceWrapper(new MockRemoteDevice(name, address), address));
        antBytes.register(SecurePacketNotification.class);
        antBytes.register(SelectObject.class);
        antBytes.register(CreateObject.class);
        antBytes.register(RequestChecksum.class);
        antBytes.register(Execute.class);
    }

    BootloaderState.State lastState;

    public NordicFirmware nordicFirmware;

    public MockSecureFirmwareApplicationPeripheral peripheral;


    /**
     * Milliseconds slept before each write is handled; an interrupt during the sleep makes the
     * write return false.
     */
    public int delay = 0;
    /**
     * Number of upcoming type 1 objects whose checksums are reported off by one; each CreateObject
     * of that type uses one up, and crcFailureData does the same for type 2.
     */
    public int crcFailureInit = 0;
    public int crcFailureData = 0;
    /**
     * 1 while the current object must report a wrong checksum, 0 otherwise; set on each
     * CreateObject and added to the CRC in sendChecksum.
     */
    int CRCerror = 0;


    /**
     * Maximum object sizes answered to SelectObject for type 1 and type 2; a type 2 object shorter
     * than maxSizeData is taken as the last one.
     */
    public int maxSizeInit = 256;
    public int maxSizeData = 4096;

    public boolean hasCharacteristics = true;

    /**
     * Packets per automatic checksum report, taken from the last SecurePacketNotification; 0 turns
     * automatic reports off.
     */
    private int packetInterval;
    private int packetCount;

    private int receivedSize = 0;

    private int type;
    /**
     * Bytes of the object now being written; replaced on CreateObject and appended to init or
     * firmwareData on Execute.
     */
    private ArrayList<Byte> objectData = new ArrayList<>();

    /**
     * Committed type 2 and type 1 objects, kept for the whole session and never cleared, so
     * checksums cover everything sent so far.
     */
    private ArrayList<Byte> firmwareData = new ArrayList<>();
    private ArrayList<Byte> init = new ArrayList<>();




    /**
     * Goes through the mock wrapper, so the wrapper's connecting, mode and subscription steps run.
     */
    public void onConnected() {
        ((MockBluetoothDeviceWrapper)getRemoteDeviceWrapper()).onConnected();
    }

    @Override
    public void onConnected(RemoteDeviceWrapper remoteDeviceWrapper) {
        // Marks the peripheral connected before the superclass processes the new wrapper.
        this.setStateConnected(true);
        super.onConnected(remoteDeviceWrapper);
    }

    public int getRebootTimer() {
        return 1000;
    }


    class MockBluetoothDeviceWrapper extends MockThreadedBluetoothDeviceWrapper {


        public MockBluetoothDeviceWrapper(LeRemoteDevice remoteDevice, String name) {
            super(remoteDevice, name);


        }

        @Override
        public boolean hasCharacteristic(UUID characteristicUUID, UUID serviceUUID) {

            if (!hasCharacteristics) {
                return false;
            }
            if (serviceUUID.equals(TacxUUIDs.SECURE_BOOT_SERVICE)) {
                if (characteristicUUID.equals(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC) | characteristicUUID.equals(TacxUUIDs.SECURE_DFU_PACKET_CHARACTERISTIC)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isSubscribed(UUID characteristic) {
            return characteristic.equals(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC);
        }


        boolean initialize = false;

        @Override
        public boolean writeDataToCharacteristic(UUID characteristic, UUID serviceUUID, byte[] data) {


            try {
                return mockFirmwareUpdate(characteristic, serviceUUID, data);
            } catch (InterruptedException e) {
                return false;
            }


        }
        private byte[] toByteArray(List<Byte> bytes) {
            final int n = bytes.size();
            byte ret[] = new byte[n];
            for (int i = 0; i < n; i++) {
                ret[i] = bytes.get(i);
            }
            return ret;
        }

        private ArrayList<Byte> toByteArrayList( byte[] bytes){

            ArrayList<Byte> bytess = new ArrayList<>();

            for(int i = 0; i<bytes.length;i++){
                bytess.add(bytes[i]);
            }



            return bytess;
        }


        public boolean mockFirmwareUpdate(UUID characteristic, UUID serviceUUID, byte[] data) throws InterruptedException {

            if (delay > 0) {
                Thread.sleep(delay);
            }


            if (characteristic.equals(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.SECURE_BOOT_SERVICE)) {
                Object dataMessage = antBytes.fromAntBytes(data);

                // Stores the interval and acknowledges; packetCount is reset only by CreateObject,
                // not here.
                if(dataMessage instanceof SecurePacketNotification){
                    SecurePacketNotification notification = (SecurePacketNotification) dataMessage;

                    packetInterval = notification.packetInterval;

                    // dummy response dataMessage for upload notification

                    this.onCharacteristicUpdated(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC,
                            antBytes.toAntBytes(new SecureResponse(96, 2, 1), 3), null);


                }else if(dataMessage instanceof SelectObject){
                    SelectObject object = (SelectObject) dataMessage;
                    type = object.type;
                    if(type == 1){
                        this.onCharacteristicUpdated(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC,
                                antBytes.toAntBytes(new ObjectInfo(maxSizeInit,0,0),16), null);
                    }else if(type == 2){
                        this.onCharacteristicUpdated(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC,
                                antBytes.toAntBytes(new ObjectInfo(maxSizeData,0,0),16), null);
                    }

                }else if(dataMessage instanceof CreateObject){

                    // object is created, reset data variables
                    CreateObject object = (CreateObject) dataMessage;
                    type = object.type;
                    // Starting an object drops any bytes not yet executed and restarts the packet
                    // count used for automatic checksums.
                    objectData = new ArrayList<>();
                    packetCount = 0;
                    // Uses up one forced failure for this type if any remain; with crcFailureData
                    // = 2 the first two data objects report bad checksums and the third a correct
                    // one.
                    if(type == 1 && crcFailureInit > 0){
                        crcFailureInit --;
                        CRCerror = 1;
                    }else if(type == 2 && crcFailureData > 0){
                        crcFailureData--;
                        CRCerror = 1;
                    }else{
                        CRCerror = 0;
                    }

                    this.onCharacteristicUpdated(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC,
                            antBytes.toAntBytes(new SecureResponse(96, 1, 1), 3), null);

                }else if(dataMessage instanceof RequestChecksum){

                    sendChecksum();


                }else if(dataMessage instanceof  Execute){

                    // The reply is queued on the wrapper's executor while the object is committed
                    // below on this thread.
                    this.onCharacteristicUpdated(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC,
                            antBytes.toAntBytes(new SecureResponse(96, 4, 1), 3), null);

                    if(type == 1){
                        init.addAll(objectData);
                    }else if(type == 2){
                        firmwareData.addAll(objectData);
                        // A short data object ends the upload: 10,000 bytes with maxSizeData 4096
                        // go as 4096, 4096 and 1808, and executing the 1808-byte object
                        // disconnects this peripheral and connects the application peripheral if
                        // one is set.
                        if(objectData.size() != maxSizeData){
                            this.onDisconnected();
                            if (peripheral != null){
                                peripheral.onConnected();
                            }

                        }

                    }
                }

            }else if (characteristic.equals(TacxUUIDs.SECURE_DFU_PACKET_CHARACTERISTIC) && serviceUUID.equals(TacxUUIDs.SECURE_BOOT_SERVICE)) {

                objectData.addAll(toByteArrayList(data));
                packetCount++;
                if(packetInterval != 0){
                    // With packetInterval 4, checksums go out after packets 4, 8, 12 and so on of
                    // the current object.
                    if(packetCount%packetInterval == 0){

                        sendChecksum();
                    }
                }


            }


            return true;
        }

        /**
         * Reports the running offset and CRC over committed objects of the current type plus the
         * current bytes; with one 4096-byte data object executed and 512 bytes written since, size
         * is 4608 and the CRC covers those 4608 bytes in order.
         */
        private void sendChecksum(){
            int size = 0;

            CRC32 crc32 = new CRC32();
            if(type == 1){
                crc32.update(toByteArray(init));
                size += init.size();
            }else if(type == 2){
                crc32.update(toByteArray(firmwareData));
                size += firmwareData.size();
            }
            size += objectData.size();
            crc32.update(toByteArray(objectData));

            // A pending CRCerror adds 1, so the reported CRC differs from the sender's own.
            long crc = crc32.getValue() + CRCerror;

            this.onCharacteristicUpdated(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC,
                    antBytes.toAntBytes(new ObjectChecksum(size,(int)crc),12), null);
        }

    }

}
