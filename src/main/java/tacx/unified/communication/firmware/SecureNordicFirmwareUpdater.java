/*
 * Runs a firmware update over Bluetooth LE in two stages. In the first stage, if an
 * application-mode peripheral is ready, it writes an enter-DFU command to its secure boot
 * characteristic, then turns off reconnect and starts scanning. In the second stage, once the
 * bootloader peripheral is connected under the expected name, it sends the init object and then
 * the firmware image. The image is sent in ranges sized by the device, and each object goes
 * through select, create, packet-notification, send, checksum and execute steps. Every
 * control-point response re-enters onCharacteristicUpdated, which dispatches on the request code
 * and on the state (PREPARING for init, UPLOADING for data), using shared offset,
 * currentRangeIndex, ranges and retryCount. After the last execute, a Timer reports reboot
 * progress until it declares the upload done.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeDefinedUUIDs;
import lormetra.rs.le.LeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.zip.CRC32;

import tacx.unified.InstanceManager;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.dfu.CreateObject;
import tacx.unified.communication.datamessages.dfu.Execute;
import tacx.unified.communication.datamessages.dfu.ObjectChecksum;
import tacx.unified.communication.datamessages.dfu.ObjectInfo;
import tacx.unified.communication.datamessages.dfu.RequestChecksum;
import tacx.unified.communication.datamessages.dfu.SecureBootOperation;
import tacx.unified.communication.datamessages.dfu.SecurePacketNotification;
import tacx.unified.communication.datamessages.dfu.SecureResponse;
import tacx.unified.communication.datamessages.dfu.SelectObject;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.SecureBootPeripheral;
import tacx.unified.util.functional.Optional;

@SuppressWarnings("PMD.TooManyFields")
public class SecureNordicFirmwareUpdater extends BaseFirmwareUpdater {

    /**
     * Default tick period in milliseconds for the reboot progress timer; it is used as both the
     * delay and the period in startBootTimer.
     */
    private static final int DEFAULT_BOOT_TIMER_INTERVAL = 100;

    /**
     * Half-open byte span [low, high) of the firmware data, sent as one data object.
     */
    class Range {
        final int low;
        final int high;

        Range(int low, int high) {
            this.low = low;
            this.high = high;
        }

        /**
         * With low 4096 and high 8192, 4096 is contained but 8192 is not, so a device offset that
         * sits exactly on an object boundary maps to the following range.
         */
        public boolean contains(int value) {
            return low <= value && value < high;
        }
    }

    /**
     * Built lazily on the first data-object info response from its maxSize, and reused afterwards,
     * including when an upload resumes.
     */
    private List<Range> ranges;
    private NordicFirmware nordicFirmware;
    /**
     * Expected advertised name of the bootloader; it is compared with the Bluetooth device name
     * before any DFU command is sent.
     */
    private String secureBootPeripheralName;
    /**
     * With 3, retryOrReportCrcError allows two repeats: the counter goes 2 (retry), 1 (retry), 0
     * (fail).
     */
    private final int MAX_RETRY_COUNT = 3;
    private SecureBootPeripheral secureBootPeripheral = null;
    private long startTime;
    private long totalTime;
    private long prevTime = 0;
    /**
     * Set by cancelUpdate; characteristic handling and both packet-sending loops return early once
     * it is true.
     */
    private boolean reset = false;
    private boolean rebootTimer = false;
    private Timer bootTimer;
    private TimerTask bootTask;
    private double progress = 0;
    /**
     * Starts at -1 so the first computed reboot percentage, even 0, is always reported.
     */
    private double previousProgress = -1;
    private final int bootTimerInterval;
    private int currentRangeIndex = 0;
    private AntBytes antBytes;
    /**
     * Last byte offset reported by the device, either through object info or through a checksum
     * response; sending resumes from this position and progress is computed from it.
     */
    private int offset = 0;
    private int retryCount = MAX_RETRY_COUNT;
    /**
     * Tells an answered checksum request apart from an unrequested checksum response, which
     * handleChecksum treats as a packet receipt notification during upload.
     */
    private boolean checksumRequested = false;
    /**
     * While true, a DEVICE_NAME characteristic update calls updateFirmware again, so the name
     * check is repeated once the bootloader's name is known.
     */
    private boolean waitForName = true;

    @SuppressWarnings("PMD.UnnecessaryConversionTemporary")
    public SecureNordicFirmwareUpdater(NordicFirmware firmware, DFUPeripheral peripheral, int bootTimerInterval) {
        super(peripheral);
        this.nordicFirmware = firmware;
        this.firmware = firmware;
        this.version = firmware.getVersion();
        this.bootTimerInterval = bootTimerInterval;
        // The codec builds every control-point command and decodes every response; ObjectChecksum
        // and ObjectInfo are registered here before the first response arrives.
        antBytes = new AntBytesImpl();
        antBytes.register(ObjectChecksum.class);
        antBytes.register(ObjectInfo.class);
    }

    public SecureNordicFirmwareUpdater(NordicFirmware firmware, DFUPeripheral peripheral) {
        this(firmware, peripheral, DEFAULT_BOOT_TIMER_INTERVAL);
    }

    /**
     * Splits the firmware data into consecutive ranges of at most size bytes, with only the last
     * range possibly shorter. For example, 10000 bytes with size 4096 gives [0,4096), [4096,8192)
     * and [8192,10000); empty data gives an empty list.
     */
    private List<Range> calculateFirmwareRanges(int size) {
        int length = nordicFirmware.data.length;
        List<Range> result = new ArrayList<>();
        for (int count = 0; length > 0; count++) {
            int packetSize = Math.min(length, size);
            result.add(new Range(count * size, count * size + packetSize));
            length -= packetSize;
        }
        return result;
    }

    public String getSecureBootPeripheralName() {
        return secureBootPeripheralName;
    }

    public SecureBootPeripheral getSecureBootPeripheral() {
        return secureBootPeripheral;
    }

    /**
     * Also registers this updater on the bootloader peripheral, so the peripheral's callbacks
     * reach this object; passing null only clears the field.
     */
    public void setSecureBootPeripheral(SecureBootPeripheral secureBootPeripheral) {
        this.secureBootPeripheral = secureBootPeripheral;
        if (secureBootPeripheral != null) {
            secureBootPeripheral.setFirmwareUpdater(this);
        }
    }

    @Override
    public void startUpdateFirmware() {
        // Without an application-mode peripheral, the device is assumed to be already in
        // bootloader mode, so the base start-up is skipped and the DFU flow is entered directly.
        if (peripheral != null) {
            super.startUpdateFirmware();
        } else {
            updateFirmware();
        }
    }

    /**
     * Called again from onReady and from device-name updates, so each branch moves the update one
     * step forward from the current connection state and returns.
     */
    @Override
    public void updateFirmware() {
        triggerStatus(UpdateState.STARTING);
        // Fails only when neither the application peripheral nor the bootloader peripheral has a
        // remote device wrapper; the connection flags of both are logged before the failure is
        // reported.
        if (peripheral == null || peripheral.getRemoteDeviceWrapper() == null) {
            if (secureBootPeripheral == null || secureBootPeripheral.getRemoteDeviceWrapper() == null) {
                triggerUploadError(FirmUpdaterError.NOT_COMPATIBLE);
                triggerStatus(UpdateState.FAILED);
                InstanceManager.crashReporterManager().log("secureBootPeripheral isConnected" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isConnected()));
                InstanceManager.crashReporterManager().log("secureBootPeripheral isConnecting" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isConnecting()));
                InstanceManager.crashReporterManager().log("secureBootPeripheral isReady" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isReady()));
                InstanceManager.crashReporterManager().log("secureBootPeripheral isReadying" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isReadying()));
                if (secureBootPeripheral != null) {
                    InstanceManager.crashReporterManager().log("secureBootPeripheral isReadying" + (secureBootPeripheral.getRemoteDeviceWrapper() == null ? "null" : secureBootPeripheral.getRemoteDeviceWrapper()));
                }
                InstanceManager.crashReporterManager().log("Peripheral isConnected" + (peripheral == null ? "null" : peripheral.isConnected()));
                InstanceManager.crashReporterManager().log("Peripheral isConnecting" + (peripheral == null ? "null" : peripheral.isConnecting()));
                InstanceManager.crashReporterManager().log("Peripheral isReady" + (peripheral == null ? "null" : peripheral.isReady()));
                InstanceManager.crashReporterManager().log("Peripheral isReadying" + (peripheral == null ? "null" : peripheral.isReadying()));
                if (peripheral != null) {
                    InstanceManager.crashReporterManager().log("Peripheral isReadying" + (peripheral.getRemoteDeviceWrapper() == null ? "null" : peripheral.getRemoteDeviceWrapper()));
                }
                InstanceManager.crashReporterManager().report(new FirmwareException("no secureBootPeripheral and no peripheral"));
                return;
            }
        }
        // Bootloader branch. If peripheral is null, the check above has already ensured that
        // secureBootPeripheral exists with a wrapper.
        if (peripheral == null || (secureBootPeripheral != null && secureBootPeripheral.isConnected())) {
            if (!(secureBootPeripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) {
                return; // Unsupported device
            }
            BluetoothRemoteDeviceWrapper rdw = (BluetoothRemoteDeviceWrapper) secureBootPeripheral.getRemoteDeviceWrapper();
            // Resolved once from the peripheral type, unless the enter-DFU branch below has
            // already set it.
            if (secureBootPeripheralName == null) {
                secureBootPeripheralName = secureBootPeripheral.getPeripheralType().getSecureDFUName();
            }
            // A connected device with another name is not driven; waitForName stays true so that a
            // later name update retries this check.
            if (secureBootPeripheralName.equals(rdw.getName())) {
                waitForName = false;
                if (peripheral != null) {
                    peripheral.setReconnectEnabled(true);
                }
                // Both the packet and the control-point characteristics must be present, otherwise
                // nothing is sent. Subscribing returns without selecting; selectInit, which starts
                // the init object, is reached only on a later call once the control point is
                // already subscribed.
                if (hasCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_PACKET_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE)
                        && hasCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE)) {
                    if (!rdw.isSubscribed(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC)) {
                        rdw.subscribeToCharacteristic(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE);
                    } else {
                        selectInit();
                    }
                }
            } else {
                waitForName = true;
            }
        } else if (peripheral.isReady()) {
            // Application-mode branch. If the secure boot characteristic is missing, nothing is
            // written and no status is raised.
            if (hasCharacteristic(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE)) {
                triggerStatus(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE);
                triggerProgress(0);
                if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper)) {
                    return; // Unsupported device
                }
                BluetoothRemoteDeviceWrapper rdw = (BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper();
                // The write is made only after subscribing, because the success response to it is
                // what triggers scanning for the bootloader in onCharacteristicUpdated.
                if (!rdw.isSubscribed(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC)) {
                    rdw.subscribeToCharacteristic(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE);
                    return;
                }
                secureBootPeripheralName = peripheral.getPeripheralType().getSecureDFUName();
                queuedWriteDataToCharacteristic(peripheral, TacxUUIDs.SECURE_BOOT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE,
                        new byte[]{SecureBootOperation.ENTER_DFU_MODE.byteValue()}, true, true);
            }
        } else {
            InstanceManager.crashReporterManager().log("secureBootPeripheral isConnected" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isConnected()));
            InstanceManager.crashReporterManager().log("secureBootPeripheral isConnecting" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isConnecting()));
            InstanceManager.crashReporterManager().log("secureBootPeripheral isReady" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isReady()));
            InstanceManager.crashReporterManager().log("secureBootPeripheral isReadying" + (secureBootPeripheral == null ? "null" : secureBootPeripheral.isReadying()));
            InstanceManager.crashReporterManager().log("Peripheral isConnected" + (peripheral == null ? "null" : peripheral.isConnected()));
            InstanceManager.crashReporterManager().log("Peripheral isConnecting" + (peripheral == null ? "null" : peripheral.isConnecting()));
            InstanceManager.crashReporterManager().log("Peripheral isReady" + (peripheral == null ? "null" : peripheral.isReady()));
            InstanceManager.crashReporterManager().log("Peripheral isReadying" + (peripheral == null ? "null" : peripheral.isReadying()));
            InstanceManager.crashReporterManager().report(new FirmwareException("no secureBootPeripheral and peripheral not ready"));
            triggerUploadError(FirmUpdaterError.NOT_COMPATIBLE);
            triggerStatus(UpdateState.FAILED);
        }
    }

    /**
     * Returns false for any wrapper that is not a Bluetooth wrapper, so non-Bluetooth devices
     * never pass the characteristic checks.
     */
    public boolean hasCharacteristic(Peripheral peripheral, UUID characteristicUUID, UUID serviceUUID) {
        RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();
        if (remoteDeviceWrapper instanceof BluetoothRemoteDeviceWrapper) {
            return ((BluetoothRemoteDeviceWrapper) remoteDeviceWrapper).hasCharacteristic(characteristicUUID, serviceUUID);
        }
        return false;
    }

    /**
     * Builds the command as one operation byte followed by the name's bytes in the platform
     * default charset; for a 5-byte name the write is 6 bytes long.
     */
    private void setAdvertisementName(String name) {
        this.secureBootPeripheralName = name;
        byte[] bytes = name.getBytes();
        byte[] data = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, data, 1, bytes.length);
        data[0] = SecureBootOperation.SET_ADVERTISEMENT_NAME.byteValue();
        queuedWriteDataToCharacteristic(peripheral, TacxUUIDs.SECURE_BOOT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE,
                data, true, true);
    }

    public void queuedWriteDataToCharacteristic(Peripheral peripheral, UUID characteristicsUUID, UUID serviceUUID, byte[] data, boolean withResponse, boolean withBonding) {
        if (DEBUG) {
            System.out.println("nordicUpdater: queue " + LeUtil.bytesToHexString(data));
        }
        peripheral.queuedWriteDataToCharacteristic(characteristicsUUID, serviceUUID, data, withResponse, withBonding);
    }

    /**
     * Packet receipt interval 0 for the init object, so sendInitPacket writes every init packet
     * without pausing and then asks for the checksum.
     */
    private void setNotificationInit() {
        triggerStatus(UpdateState.PREPARING);
        byte[] commandBytes = antBytes.toAntBytes(new SecurePacketNotification(0), 3);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void selectInit() {
        triggerStatus(UpdateState.PREPARING);
        // Object type 1 is used for the init object and type 2 for firmware data. The device
        // answers with object info, including its current offset and CRC, which
        // handleCommandObjectInfo uses to decide whether to resume.
        byte[] commandBytes = antBytes.toAntBytes(new SelectObject(1), 2);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void createInit() {
        triggerStatus(UpdateState.PREPARING);
        // Creates the init object with its full length, so the device expects every init byte
        // again from offset 0.
        byte[] commandBytes = antBytes.toAntBytes(new CreateObject(1, nordicFirmware.init.length), 6);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void checkInit() {
        // Set before the request is queued, so the answering checksum response is treated as a CRC
        // verification and not as a receipt notification.
        checksumRequested = true;
        triggerStatus(UpdateState.PREPARING);
        byte[] commandBytes = antBytes.toAntBytes(new RequestChecksum(), 1);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void executeInit() {
        triggerStatus(UpdateState.PREPARING);
        byte[] commandBytes = antBytes.toAntBytes(new Execute(), 1);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void setNotificationFirmware() {
        triggerStatus(UpdateState.UPLOADING);
        // Asks the device for a receipt after every getPacketInterval() packets, which is 10;
        // sendDataObject pauses at that count and resumes when the checksum-style receipt arrives.
        byte[] commandBytes = antBytes.toAntBytes(new SecurePacketNotification(getPacketInterval()), 3);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void selectFirmware() {
        triggerStatus(UpdateState.UPLOADING);
        byte[] commandBytes = antBytes.toAntBytes(new SelectObject(2), 2);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    /**
     * Size comes from the range, so the last object can be shorter than maxSize.
     */
    private void createFirmwareObject(Range range) {
        int size = range.high - range.low;
        triggerStatus(UpdateState.UPLOADING);
        byte[] commandBytes = antBytes.toAntBytes(new CreateObject(2, size), 6);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void checkFirmware() {
        checksumRequested = true;
        triggerStatus(UpdateState.UPLOADING);
        byte[] commandBytes = antBytes.toAntBytes(new RequestChecksum(), 1);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    private void executeFirmware() {
        triggerStatus(UpdateState.UPLOADING);
        byte[] commandBytes = antBytes.toAntBytes(new Execute(), 1);
        queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, commandBytes, true, true);
    }

    @Override
    @SuppressWarnings({"PMD.AvoidCatchingGenericException", "PMD.AvoidPrintStackTrace"})
    public void onCharacteristicUpdated(UUID characteristicUuid, final byte[] value) {
        try {
            super.onCharacteristicUpdated(characteristicUuid, value);
            if (reset) {
                return;
            }
            if (characteristicUuid.equals(LeDefinedUUIDs.Characteristic.DEVICE_NAME) && waitForName) {
                updateFirmware();
            }
            if (characteristicUuid.equals(TacxUUIDs.SECURE_DFU_CONTROL_POINT_CHARACTERISTIC)) {
                // Only responses with status 1 are acted on; any other status is logged and the
                // response is dropped without calling a handler.
                SecureResponse response = antBytes.instanceFromAntBytes(SecureResponse.class, value);
                if (response.responseStatus != 1) {
                    InstanceManager.crashReporterManager().log("SecureNordicFirmwareUpdater unexpected response status: " + response.responseStatus);
                    return;
                }
                //noinspection SwitchStatementWithoutDefaultBranch
                switch (response.requestCode) {
                    case 1:
                        handleCreate();
                        break;
                    case 4:
                        handleExecute();
                        break;
                    case 6:
                        ObjectInfo objectInfo = antBytes.instanceFromAntBytes(ObjectInfo.class, value);
                        handleObjectInfo(objectInfo);
                        break;
                    case 3:
                        handleChecksum(antBytes.instanceFromAntBytes(ObjectChecksum.class, value));
                        break;
                    case 2:
                        handleNotification();
                        break;
                }
            } else if (characteristicUuid.equals(TacxUUIDs.SECURE_BOOT_CHARACTERISTIC)) {
                SecureResponse response = antBytes.instanceFromAntBytes(SecureResponse.class, value);
                if (response.responseStatus != 1) {
                    InstanceManager.crashReporterManager().log("SecureNordicFirmwareUpdater unexpected response status: " + response.responseStatus);
                    return;
                }
                // Success of the enter-DFU write: reconnect to the application device is turned
                // off and scanning begins, so that the bootloader can be found and attached as
                // secureBootPeripheral.
                if (response.requestCode == 1) {
                    peripheral.setReconnectEnabled(false);
                    InstanceManager.discoveryService().startScanning();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached after the packet-notification setting is acknowledged. During upload it resumes at
     * offset, which creates a new object when offset equals the range start.
     */
    private void handleNotification() {
        if (state.equals(UpdateState.PREPARING)) {
            sendInitData(offset);
        } else if (state.equals(UpdateState.UPLOADING)) {
            if (DEBUG) {
                System.out.println("Current object: " + currentRangeIndex);
            }
            sendDataObject(ranges.get(currentRangeIndex), offset);
        }
    }

    private void handleObjectInfo(ObjectInfo objectInfo) {
        // Stored before branching, so later receipts and resends start from the device's reported
        // position.
        offset = objectInfo.offset;
        if (state.equals(UpdateState.PREPARING)) {
            handleCommandObjectInfo(objectInfo);
        } else if (state.equals(UpdateState.UPLOADING)) {
            handleDataObjectInfo(objectInfo);
        }
    }

    /**
     * Resume rule for the init object. If a non-zero offset has a matching CRC over that prefix,
     * the rest is sent, or the object is executed at once if the whole init is already there. A
     * CRC mismatch or offset 0 recreates the object from scratch.
     */
    private void handleCommandObjectInfo(ObjectInfo objectInfo) {
        boolean crcOk = verifyCRC(nordicFirmware.init, objectInfo.offset, objectInfo.CRC32);
        if (objectInfo.offset > 0) {
            if (crcOk) {
                if (objectInfo.offset < nordicFirmware.init.length) {
                    setNotificationInit();
                } else {
                    executeInit();
                }
            } else {
                offset = 0;
                createInit();
            }
        } else {
            createInit();
        }
    }

    private void handleDataObjectInfo(ObjectInfo objectInfo) {
        // Ranges are calculated only once; a later select response reuses them even if maxSize
        // differs.
        if (ranges == null) {
            ranges = calculateFirmwareRanges(objectInfo.maxSize);
            currentRangeIndex = 0;
        }
        if (objectInfo.offset > 0) {
            // Finds the range holding the offset. An offset equal to the data length matches no
            // range and leaves the index at ranges.size().
            currentRangeIndex = 0;
            for (Range range : ranges) {
                if (range.contains(objectInfo.offset)) {
                    break;
                }
                currentRangeIndex++;
            }
            if (verifyCRC(nordicFirmware.data, objectInfo.offset, objectInfo.CRC32)) {
                // The whole image is on the device with a matching CRC, so only the final execute
                // remains.
                if (objectInfo.offset == nordicFirmware.data.length) {
                    triggerStatus(UpdateState.FINISHING);
                    executeFirmware();
                } else {
                    if (!sendNotificationIfNeeded()) {
                        sendDataObject(ranges.get(currentRangeIndex), offset);
                    }
                }
            } else {
                // On a CRC mismatch at an object boundary, the failed object is the one before the
                // index found. For example, with maxSize 4096, offset 8192 finds index 2 and steps
                // back to 1, so [4096,8192) is recreated. The same step back applies when the
                // offset lies past every range.
                if (objectInfo.offset % objectInfo.maxSize == 0 || currentRangeIndex == ranges.size()) {
                    --currentRangeIndex;
                }
                if (retryOrReportCrcError()) {
                    if (DEBUG) {
                        System.out.println("Current object: " + currentRangeIndex);
                    }
                    createFirmwareObject(ranges.get(currentRangeIndex));
                }
            }
        } else {
            // Offset 0: the first range is started, directly, or through the notification
            // acknowledgement when a receipt interval is in use.
            if (!sendNotificationIfNeeded()) {
                if (DEBUG) {
                    System.out.println("Current object: " + currentRangeIndex);
                }
                createFirmwareObject(ranges.get(currentRangeIndex));
            }
        }
    }

    /**
     * With the fixed interval of 10 this always sends the notification setting and returns true,
     * so data sending continues from handleNotification.
     */
    private boolean sendNotificationIfNeeded() {
        if (getPacketInterval() > 0) {
            setNotificationFirmware();
            return true;
        }
        return false;
    }

    /**
     * Computes CRC-32 over the first length bytes and compares it with the device's value as a
     * signed int; casting the masked value keeps the same 32 bits. A length beyond the array
     * counts as a mismatch.
     */
    private boolean verifyCRC(byte[] bytes, int length, int crc32) {
        if (length > bytes.length) {
            return false;
        }
        CRC32 crc32Check = new CRC32();
        byte[] crcBytes = new byte[length];
        System.arraycopy(bytes, 0, crcBytes, 0, length);
        crc32Check.update(crcBytes);
        int check = (int) (crc32Check.getValue() & 0xffff_ffffL);
        if (check != crc32) {
            return false;
        } else {
            return check == crc32;
        }
    }

    /**
     * Create was acknowledged. For init, the receipt interval is set next; for data, the whole
     * current range is sent from its start.
     */
    private void handleCreate() {
        if (state.equals(UpdateState.PREPARING)) {
            setNotificationInit();
        } else if (state.equals(UpdateState.UPLOADING)) {
            sendDataObject(ranges.get(currentRangeIndex));
        }
    }

    private void handleChecksum(ObjectChecksum objectChecksum) {
        offset = objectChecksum.offset;
        if (DEBUG) {
            System.out.println("Current offset: " + objectChecksum.offset + " bytes");
            System.out.println("CRC-32: " + Integer.toHexString(objectChecksum.CRC32) + " received");
        }
        // An unrequested checksum is a packet receipt during upload; sending continues from the
        // reported offset within the current range.
        if (!checksumRequested) {
            sendDataObject(ranges.get(currentRangeIndex), offset);
        } else {
            checksumRequested = false;
            if (state.equals(UpdateState.PREPARING)) {
                // A matching CRC resets the retry budget and executes the object. A mismatch
                // re-selects it, and the select response then decides again from the device's
                // offset.
                if (verifyCRC(nordicFirmware.init, objectChecksum.offset, objectChecksum.CRC32)) {
                    crcOk();
                    executeInit();
                } else if (retryOrReportCrcError()) {
                    selectInit();
                }
            } else if (state.equals(UpdateState.UPLOADING)) {
                if (verifyCRC(nordicFirmware.data, objectChecksum.offset, objectChecksum.CRC32)) {
                    crcOk();
                    executeFirmware();
                } else if (retryOrReportCrcError()) {
                    selectFirmware();
                }
            }
        }
    }

    /**
     * After the init object executes, the firmware phase starts. After a data object executes, the
     * next range is created. Once no range is left, the device reboots and the timer takes over
     * progress.
     */
    private void handleExecute() {
        if (state.equals(UpdateState.PREPARING)) {
            selectFirmware();
        } else {
            currentRangeIndex++;
            if (ranges.size() > currentRangeIndex) {
                if (DEBUG) {
                    System.out.println("Current object: " + currentRangeIndex);
                }
                createFirmwareObject(ranges.get(currentRangeIndex));
            } else {
                startBootTimer();
                secureBootPeripheral.setReconnectEnabled(false);
                secureBootPeripheral.setStateSelected(false);
            }
        }
    }

    /**
     * Sends init bytes from the device's offset to the end, then requests the checksum straight
     * away, since the interval for init is 0.
     */
    private void sendInitData(int offset) {
        byte[] remaining = new byte[nordicFirmware.init.length - offset];
        System.arraycopy(nordicFirmware.init, offset, remaining, 0, remaining.length);
        sendInitPacket(remaining);
        checkInit();
    }

    private void sendInitPacket(byte[] initBytes) {
        int length = initBytes.length;
        for (int count = 0; length > 0; count++) {
            if (reset) {
                return;
            }
            int packetSize = Math.min(length, getDFUPacketSize());
            byte[] packetBytes = new byte[packetSize];
            // Packets are taken at count times the packet size, so with 45 bytes and 20-byte
            // packets the slices are 0-20, 20-40 and 40-45.
            System.arraycopy(initBytes, count * getDFUPacketSize(), packetBytes, 0, packetSize);
            length -= packetSize;
            queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_PACKET_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, packetBytes, false, false);
        }
    }

    /**
     * If the device offset equals the range start, a new object is created first, and its
     * acknowledgement sends the range. Otherwise only the bytes from offset to range.high are
     * sent. When the offset equals range.high, the slice is empty and leads straight to
     * checkFirmware.
     */
    private void sendDataObject(Range range, int offset) {
        if (range.low == offset) {
            createFirmwareObject(range);
        } else {
            range = new Range(offset, range.high);
            sendDataObject(range);
        }
    }

    private void sendDataObject(Range range) {
        int size = range.high - range.low;
        byte[] data = new byte[size];
        System.arraycopy(nordicFirmware.data, range.low, data, 0, size);
        sendDataObject(data);
    }

    /**
     * Sends at most getPacketInterval() packets of getDFUPacketSize() bytes, 200 bytes per call,
     * then returns and waits for the receipt. It calls checkFirmware only when the slice runs out
     * before the interval is reached. If the last packet is exactly the tenth, the following
     * receipt comes back with an empty slice, which then requests the checksum.
     */
    private void sendDataObject(byte[] firmwareBytes) {
        int length = firmwareBytes.length;
        int startInMax = 0;
        // stop after getPacketInterval() packets and wait for the receipt notification
        for (int notificationCount = 1; length > 0; notificationCount++) {
            if (reset) {
                return;
            }
            int packetSize = Math.min(length, getDFUPacketSize());
            byte[] packetBytes = new byte[packetSize];
            System.arraycopy(firmwareBytes, startInMax, packetBytes, 0, packetSize);
            startInMax += packetSize;
            length -= packetSize;
            queuedWriteDataToCharacteristic(secureBootPeripheral, TacxUUIDs.SECURE_DFU_PACKET_CHARACTERISTIC, TacxUUIDs.SECURE_BOOT_SERVICE, packetBytes, false, false);
            // Percentage with two decimals, computed in long arithmetic. For example, offset 4096
            // plus 200 sent out of 10000 bytes gives 4296*10000/10000 = 4296, reported as 42.96.
            triggerProgress(((offset + startInMax) * 10000L / nordicFirmware.data.length) / 100.0);
            if (notificationCount == getPacketInterval()) {
                return;
            }
        }
        checkFirmware();
    }

    @Override
    public void onReady(Peripheral peripheral) {
        if (DEBUG) {
            System.out.println("nordicUpdater: onReady");
        }
        if (InstanceManager.logManager() != null) {
            InstanceManager.logManager().log("NordicFirmwareUpdater onReady");
        }
        // Before and during the switch to the bootloader, every ready callback moves
        // updateFirmware forward. After the update, a device back in APPLICATION mode completes
        // the upload; any other mode is reported and disconnected.
        if (state != null && (state.equals(UpdateState.STARTING) || state.equals(UpdateState.BOOTING) || state.equals(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE))) {
            updateFirmware();
        } else if (state != null && state.equals(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE)) {
            if (this.peripheral.getPeripheralMode() == PeripheralMode.APPLICATION) {
                this.peripheral.resetVersions();
                triggerUploadDone();
            } else {
                InstanceManager.crashReporterManager().report("failure after dfu activate");
                this.peripheral.disconnect();
            }
        }
    }

    @Override
    public void onDisconnected(Peripheral peripheral) {
        if (DEBUG) {
            System.out.println("nordicFirmwareUpdater: onDisconnected");
        }
        // The application device dropping after the enter-DFU write means it is rebooting into the
        // bootloader. A bootloader drop during transfer goes back to
        // RESTARTING_DEVICE_BEFORE_UPDATE, so the next ready callback runs updateFirmware again.
        if (state != null && state.equals(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE)) {
            triggerStatus(UpdateState.BOOTING);
        } else if (peripheral.equals(secureBootPeripheral) && state != null && (state.equals(UpdateState.PREPARING) || state.equals(UpdateState.UPLOADING) || state.equals(UpdateState.FINISHING))) {
            triggerStatus(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE);
        }
    }

    /**
     * Schedules updateRebootProgress on a separate Timer thread every bootTimerInterval
     * milliseconds, starting one interval after the call.
     */
    private void startBootTimer() {
        triggerStatus(UpdateState.UPDATING);
        rebootTimer = true;
        progress = 0;
        bootTask = new TimerTask() {
            @Override
            public void run() {
                updateRebootProgress();
            }
        };
        bootTimer = new Timer();
        bootTimer.schedule(bootTask, bootTimerInterval, bootTimerInterval);
    }

    /**
     * Synchronized because it runs on the Timer thread. Each tick adds one to progress, and the
     * percentage is scaled by 100 and capped at 10000. For example, a reboot time of 10000 with an
     * interval of 100 gives 100 ticks, so tick 50 reports 50.0. The upload is declared done on the
     * first tick after progress exceeds the timeout; without a peripheral the timeout is 100
     * ticks.
     */
    private synchronized void updateRebootProgress() {
        progress++;
        double rebootTimeout = (peripheral != null) ? ((DFUPeripheral)peripheral).getRebootTimer() / bootTimerInterval : 100;
        int percentage = (int) (100.0 / rebootTimeout * progress * 100);
        if (percentage > 10000) {
            percentage = 10000;
        }
        if (previousProgress != percentage) {
            previousProgress = percentage;
            triggerProgress(percentage / 100.0);
        }
        if (progress > rebootTimeout) {
            if (bootTimer != null) {
                bootTimer.cancel();
            }
            bootTimer = null;
            bootTask = null;
            Optional.ofNullable(peripheral).ifPresent(Peripheral::resetVersions);
            triggerUploadDone();
            secureBootPeripheral = null;
            secureBootPeripheralName = "";
        }
    }

    /**
     * Returns true while repeats remain, and the caller repeats its last step. When the budget is
     * used up, it reports the CRC failure, raises UPLOADING_FAILED and moves to FAILED.
     */
    private boolean retryOrReportCrcError() {
        retryCount --;
        if (retryCount > 0) {
            return true; // repeat last action
        } else {
            InstanceManager.crashReporterManager().report(new FirmwareException("crc check failed to often"));
            triggerUploadError(FirmUpdaterError.UPLOADING_FAILED);
            triggerStatus(UpdateState.FAILED);
            return false;
        }
    }
    
    private void crcOk() {
        retryCount = MAX_RETRY_COUNT;
    }

    /**
     * Sets reset so that the per-packet loops stop at their next packet and later notifications
     * are ignored. Packets already queued are not withdrawn here.
     */
    @Override
    public boolean cancelUpdate() {
        triggerStatus(UpdateState.CANCELLED);
        this.reset = true;
        if (secureBootPeripheral != null) {
            secureBootPeripheral.setStateSelected(false);
        }
        secureBootPeripheral = null;
        return true;
    }

    private int getDFUPacketSize() {
        // 20 bytes fits the default BLE ATT payload of 23 bytes minus the 3-byte write header.
        return 20;
    }
    /**
     * Used both as the receipt interval sent to the device and as the packet count after which
     * sendDataObject pauses, so the two always match.
     */
    private int getPacketInterval() {
        return 10;
    }
}
