/*
 * Runs a Nordic DFU firmware upload over Bluetooth as a chain of callbacks. updateFirmware either
 * asks the device to reboot into the required mode, through the DFU reset opcode or the boot
 * characteristic, or, once the device is in that mode and subscribed to the control
 * characteristic, sends the start request and the image size. Each reply on the control
 * characteristic is parsed into a Response and routed by its request code: start leads to the init
 * packet or straight to streaming, init leads to streaming, receive leads to validation, and
 * validation leads to activate-and-reset. Blocks are streamed in groups of the packet interval,
 * and each receipt notification releases the next group. After the reboot, onReady decides
 * completion, either through a boot-characteristic check or through timers that report progress
 * and then upload-done.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import tacx.unified.InstanceManager;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.dfu.BootToDFU;
import tacx.unified.communication.datamessages.dfu.FileSizeCollection;
import tacx.unified.communication.datamessages.dfu.FileSizeCollectionLegacy;
import tacx.unified.communication.datamessages.dfu.FirmwareType;
import tacx.unified.communication.datamessages.dfu.InitializeParameter;
import tacx.unified.communication.datamessages.dfu.Operation;
import tacx.unified.communication.datamessages.dfu.OperationStatus;
import tacx.unified.communication.datamessages.dfu.PacketNotification;
import tacx.unified.communication.datamessages.dfu.Response;
import tacx.unified.communication.peripherals.MagnumPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;
import tacx.unified.communication.peripherals.PeripheralType;

/**
 * Updater of dfu and bootloader, uses the DFU Service.
 */
public class NordicFirmwareUpdater extends BaseFirmwareUpdater {

    private NordicFirmware nordicFirmware;
    private AntBytes antBytes;
    /**
     * Number of firmware blocks for the peripheral's DFU packet size; fixed in the constructor and
     * used as the upper bound for both packet counters.
     */
    private int nPackets;
    /**
     * Index of the next block to send. It only grows during an upload and is rewound to 0 in
     * onDisconnected.
     */
    private int idxPacket;
    private PeripheralMode requiredPeriperalMode;
    /**
     * Running count of blocks released so far, advanced by one packet interval per writePackets
     * call; it decides whether another group may be sent.
     */
    private int packetIndex = 0;
    /**
     * prevTime, totalTime and startTime only feed the DEBUG timing printouts.
     */
    private long prevTime = 0;
    private long totalTime = 0;
    private long startTime = 0;
    /**
     * Set when a disconnect interrupts an upload. It forces updateFirmware to restart the device
     * first and stops writePackets from sending further groups.
     */
    private boolean reset = false;
    /**
     * Set once the legacy start request has been tried, so a second "not supported" reply ends the
     * update instead of looping.
     */
    private boolean usingLegacyFirmwareUpload = false;
    /**
     * Payload for BootToDFU on the boot characteristic. It is first chosen for the required mode
     * and switched to the UPDATE mode's command for pack files.
     */
    private int bootCommand = 0;

    private boolean discoveryWorkaround = false;
    /**
     * Raised after a successful validation; onQueueChanged consumes it once the write queue
     * drains.
     */
    private boolean disableBluetooth = false;

    private Timer bootTimer;
    private Timer doneTimer;
    private TimerTask bootTask;
    private TimerTask doneTask;
    /**
     * True once either completion timer has started, so repeated onReady calls don't start a
     * second timer.
     */
    private boolean rebootTimer = false;
    /**
     * progress counts boot-timer ticks. previousProgress holds the last reported value in
     * hundredths of a percent and starts at -1, so the first tick always reports.
     */
    private double progress = 0;
    private double previousProgress = -1;

    public boolean isDiscoveryWorkaround() {
        return discoveryWorkaround;
    }

    public void setDiscoveryWorkaround(boolean discoveryWorkaround) {
        this.discoveryWorkaround = discoveryWorkaround;
    }

    private int getPacketInterval() {
        // Number of data blocks the device expects between packet receipt notifications; it sets
        // both the group size and the notification request.
        return ((DFUPeripheral)peripheral).getDFUPacketInterval();
    }

    public NordicFirmwareUpdater(NordicFirmware nordicFirmware, DFUPeripheral peripheral) {
        super(peripheral);
        this.nordicFirmware = nordicFirmware;
        firmware = nordicFirmware;
        version = nordicFirmware.getVersion();
        antBytes = new AntBytesImpl();
        // The block count depends on the packet size, so the peripheral's packet size must not
        // change during an upload.
        nPackets = nordicFirmware.getNumberFirmwareBlocks(peripheral.getDFUPacketSize());
        idxPacket = 0;
        // The mode the device must be in before streaming depends on the firmware's version type;
        // the boot command is derived from that mode.
        requiredPeriperalMode = peripheral.getRequiredMode(nordicFirmware.getVersion().getType());
        bootCommand = peripheral.getBootCommand(requiredPeriperalMode);
    }

	@Override
	public void updateFirmware() {
        // Also re-entered from onReady while the state is STARTING, BOOTING or
        // RESTARTING_DEVICE_BEFORE_UPDATE, so each reconnect moves the update one step forward.
        triggerStatus(UpdateState.STARTING);
        // Scanning stays blocked for the whole update and is only unblocked in onDisconnected.
        InstanceManager.discoveryService().blockScanning(true);
        peripheral.setFirmwareUpdater(this);

        if (peripheral.getRemoteDeviceWrapper() == null) {
            triggerUploadError(FirmUpdaterError.NOT_COMPATIBLE);
            triggerStatus(UpdateState.FAILED);
            return;
        }
        // For NEO peripherals, the workaround flag is set when the DFU application version is
        // unknown or compares as lower than 0.3.2, and cleared otherwise.
        if (peripheral.getPeripheralType().equals(PeripheralType.NEO)) {
            if (peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION) != null) {
                if (-1 == peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION).compareTo(new Version(0,3,2, Version.Type.DFU_NORDIC_APPLICATION))) {
                    discoveryWorkaround = true;
                } else {
                    discoveryWorkaround = false;
                }
            } else {
                discoveryWorkaround = true;
            }
        }

        // The DFU service exposes both the packet and control characteristics; without them the
        // device is asked to reboot through the boot service instead.
        if (hasCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE) && hasCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE)) {
            // When the device is in the wrong mode, or an earlier upload was interrupted, it is
            // reset and reconnect is disabled. The next onReady in RESTARTING_DEVICE_BEFORE_UPDATE
            // calls this method again.
            if (!requiredPeriperalMode.equals(getPeripheral().getPeripheralMode()) || reset) {
                reset = false;
                triggerStatus(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE);
                triggerProgress(0);
                peripheral.setReconnectEnabled(false);
                sendRestart();
            } else if (hasCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE) && hasCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE)) {

                if (!(peripheral.getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper))
                    return;
                BluetoothRemoteDeviceWrapper remoteDeviceWrapper = (BluetoothRemoteDeviceWrapper) peripheral.getRemoteDeviceWrapper();
                // If the device is not yet subscribed, this call only subscribes, and the start
                // request waits for a later pass through this method. Once subscribed, the start
                // request and the 12-byte size record are queued back to back.
                if (!remoteDeviceWrapper.isSubscribed(TacxUUIDs.CONTROL_CHARACTERISTIC)) {
                    remoteDeviceWrapper.subscribeToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE);
                } else {
                    startDFU(nordicFirmware.getFirmwareType());
                    writeFileSize(nordicFirmware.data.length, nordicFirmware.getFirmwareType());
                }
            }
        } else if (hasCharacteristic(TacxUUIDs.BOOT_CHARACTERISTIC, TacxUUIDs.BOOT_SERVICE)) {
            triggerStatus(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE);
            triggerProgress(0);
            peripheral.setReconnectEnabled(false);
            // Writes the boot command as a 2-byte record, with a response required, to move the
            // device into DFU mode.
            queuedWriteDataToCharacteristic(TacxUUIDs.BOOT_CHARACTERISTIC, TacxUUIDs.BOOT_SERVICE, antBytes.toAntBytes(new BootToDFU(bootCommand), 2), true, true);
        }
	}

    private void startDFU(FirmwareType firmwareType) {
        triggerStatus(UpdateState.PREPARING);
        // The start request carries the firmware type as a second byte; the legacy variant sends
        // the opcode alone.
        byte[] data = new byte[] {Operation.DFU_START_REQUEST.byteValue(), firmwareType.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);
    }

    private void startLegacyDFU() {
        // A non-application image is only reported to the crash reporter here; the legacy start
        // request is still sent.
        if (!nordicFirmware.getFirmwareType().equals(FirmwareType.DFU_FIRMWARE_TYPE_APPLICATION))
            InstanceManager.crashReporterManager().report(new FirmwareException("Legacy dfu not supported"));

        byte[] data = new byte[] {Operation.DFU_START_REQUEST.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);

    }

    private void writeFileSize(long size, FirmwareType firmwareType) {
        // The size record goes on the packet characteristic without a response; the device answers
        // the preceding start request on the control characteristic.
        queuedWriteDataToCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, antBytes.toAntBytes(new FileSizeCollection(size, firmwareType), 12), false, false);
    }

    private void writeLegacyFileSize(long size) {
        queuedWriteDataToCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, antBytes.toAntBytes(new FileSizeCollectionLegacy(size), 4), false, false);
    }

    private void receiveFirmwareImage() {
        byte[] data = new byte[] {Operation.DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);
    }

    private void validateFirmware() {
        byte[] data = new byte[] {Operation.DFU_VALIDATE_FIRMWARE_REQUEST.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);
    }

    private void activateAndReset() {
        // Reconnect is turned off before the device reboots into the new image.
        peripheral.setReconnectEnabled(false);
        InstanceManager.crashReporterManager().log("NordicFirmareUpdater activateAndReset");
        byte[] data = new byte[] {Operation.DFU_ACTIVATE_AND_RESET_REQUEST.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);

    }

	@Override
	public boolean restart() {
        triggerStatus(UpdateState.FAILED);
        sendRestart();
		return true;
	}

    private void sendRestart() {
        peripheral.setReconnectEnabled(false);
        byte[] data = new byte[] {Operation.DFU_RESET_SYSTEM.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);
    }

    /**
     * Forwards the needsResponse and processOnQueue flags unchanged to the peripheral's queue.
     * Control requests pass true for both, while packet-characteristic data passes false for both.
     */
    public void queuedWriteDataToCharacteristic(UUID characteristic, UUID service, byte[] data, boolean needsResponse, boolean processOnQueue) {
        if (DEBUG)
            System.out.println("nordicUpdater: queue " + LeUtil.bytesToHexString(data));
        getPeripheral().queuedWriteDataToCharacteristic(characteristic, service, data, needsResponse, processOnQueue);
    }

    private void uploadLegacyFirmware() {
        // The order is packet notification size, then a start request without a type, then a
        // 4-byte size record, all queued in sequence.
        usingLegacyFirmwareUpload = true;
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, antBytes.toAntBytes(new PacketNotification(getPacketInterval()), 3), true, true);
        startLegacyDFU();
        writeLegacyFileSize(nordicFirmware.data.length);
    }

    private void sendInitPackage() {
        triggerStatus(UpdateState.PREPARING);
        // The init-start request is queued before the init bytes. The reply to this request,
        // routed through processInitResponseStatus, gates streaming.
        byte[] data = new byte[] {Operation.DFU_INITIALIZE_PARAMETERS_REQUEST.byteValue(), InitializeParameter.DFU_INIT_START.byteValue()};
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, data, true, true);

        if (nordicFirmware.getInit().length > 20)
            InstanceManager.crashReporterManager().report(new FirmwareException("Extended init Package not supported"));

        queuedWriteDataToCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, nordicFirmware.getInit(), false, false);
    }

    private void writePackets() {
        // The timestamp for DEBUG timing is taken on the first call.
        if (packetIndex == 0)
            prevTime = System.currentTimeMillis();
        // Example with nPackets 5 and interval 2: the first call raises packetIndex to 2 and sends
        // blocks 0 and 1. The next two notifications send blocks 2–3 and then block 4. A further
        // notification sees 6 < 5 is false and sends nothing.
        if (packetIndex < nPackets) {
            packetIndex += getPacketInterval();

            // After a disconnect, packetIndex still advances, but no group is sent.
            if (reset)
                return;

            writeNextPacket();
            return;
        }
    }

    private void writeNextPacket() {
        if (DEBUG) {
            long currentTime = System.currentTimeMillis();
            long elapsed = currentTime - prevTime;
            prevTime = currentTime;
            totalTime += elapsed;
            System.out.println("time " + elapsed  + "/" + totalTime + " idxPacket " + idxPacket + "/" + nPackets );
        }
        triggerStatus(UpdateState.UPLOADING);
        // Sends up to one packet interval of blocks, stopping early on cancellation or after the
        // last block.
        for (int i = 0; i < getPacketInterval(); i++) {
            if (isCancelled()) {
                return;
            }
            // Every block but the last is sent here. Block nPackets-1 takes the else branch, which
            // marks FINISHING and reports 100 before sending it.
            if (idxPacket <= nPackets - 2) {
                queuedWriteDataToCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE,  nordicFirmware.getFirmwareBlock(idxPacket, ((DFUPeripheral)peripheral).getDFUPacketSize()), false, false);
                idxPacket++;
            } else {
                triggerStatus(UpdateState.FINISHING);
                triggerProgress(100);
                queuedWriteDataToCharacteristic(TacxUUIDs.PACKET_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, nordicFirmware.getFirmwareBlock(idxPacket, ((DFUPeripheral)peripheral).getDFUPacketSize()), false, false);
                idxPacket++;
                break;
            }
        }
        // Example: 50 blocks of 20 bytes over a 4000-byte image gives 50*20*10000/4000 = 2500, and
        // dividing by 100.0 reports 25.0 percent. Because the last block may be partial, the value
        // can exceed 100.
        triggerProgress(idxPacket * ((DFUPeripheral)peripheral).getDFUPacketSize()*10000/ nordicFirmware.data.length/100.0);
    }

    private void sendPacketNotificationSize() {
        queuedWriteDataToCharacteristic(TacxUUIDs.CONTROL_CHARACTERISTIC, TacxUUIDs.DFU_SERVICE, antBytes.toAntBytes(new PacketNotification(getPacketInterval()), 3), true, true);
    }

    private void startSendingFile() {
        // The notification interval and the receive-image request are queued before streaming
        // begins. The first group is sent from a new thread, and later groups are sent from the
        // receipt-notification callback.
        sendPacketNotificationSize();
        receiveFirmwareImage();
        (new Thread(() -> writePackets())).start();
    }

    private void processDFUResponse(Response response) {
        // Two kinds of message arrive on the control characteristic: replies to requests,
        // dispatched by request code, and packet receipt notifications, which release the next
        // block group.
        switch (response.getResponseCode()) {
            case DFU_RESPONSE_CODE:
                if (DEBUG) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    startTime = System.currentTimeMillis();
                    System.out.println("time " + elapsedTime/1000.0 + " " + response.getRequestCode().toString());
                }
                // Request codes with no case here, such as activate-and-reset and reset, get no
                // handling.
                switch (response.getRequestCode()) {
                    case DFU_START_REQUEST:
                        processStartDFUResponseStatus(response);
                        break;
                    case DFU_INITIALIZE_PARAMETERS_REQUEST:
                        processInitResponseStatus(response);
                        break;
                    case DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST:
                        processReceiveFirmwareResponseStatus(response);
                        break;
                    case DFU_VALIDATE_FIRMWARE_REQUEST:
                        processValidateFirmwareResponseStatus(response);
                        break;
                }
                break;
            case DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE:
                writePackets();
                break;
        }
    }

    private void processInitResponseStatus(Response response) {
        switch (response.getResponseStatus()) {
            case DFU_OPERATION_SUCCESSFUL_RESPONSE:
                startSendingFile();
                break;
            default:
                // Any init status other than success ends the update: the error is reported, the
                // state is set to FAILED, and the device is reset.
                triggerUploadError(FirmUpdaterError.UPLOADING_NOT_SUPPORTED);
                restart();
        }

    }

    private void processStartDFUResponseStatus(Response response) {
        OperationStatus operationStatus = response.getResponseStatus();
        switch (operationStatus) {

            case DFU_OPERATION_SUCCESSFUL_RESPONSE:
                // Firmware without an init packet skips the init exchange and goes straight to
                // streaming.
                if (nordicFirmware.getInit() == null) {
                    startSendingFile();
                } else {
                    sendInitPackage();

                }

                break;
            case DFU_OPERATION_NOT_SUPPORTED_RESPONSE:
                // The first "not supported" reply falls back to the legacy start sequence; a
                // second one ends the update.
                if (!usingLegacyFirmwareUpload)
                    uploadLegacyFirmware();
                else {
                    triggerUploadError(FirmUpdaterError.UPLOADING_NOT_SUPPORTED);
                    restart();
                }
                break;
            default:
                triggerUploadError(FirmUpdaterError.UNABLE_TO_START);
                restart();
        }
    }

    @Override
    public void onQueueChanged(int netQueueSize) {
        // Runs only when the queue is fully drained after validation succeeded, so the
        // activate-and-reset request has been written before discovery is turned off.
        if (netQueueSize == 0) {
            if (disableBluetooth) {
                // The flag is cleared first, so this block runs once per successful validation.
                disableBluetooth = false;
                peripheral.setReconnectEnabled(false);
                InstanceManager.discoveryService().disable();
                try {
                    // Blocks the calling thread for 5 seconds with discovery disabled, then
                    // re-enables reconnect and discovery.
                    Thread.sleep(5000);
                } catch (InterruptedException ignore) {

                }
                peripheral.setReconnectEnabled(true);
                InstanceManager.discoveryService().enable();

            }
        }
    }

    private void processValidateFirmwareResponseStatus(Response response) {
        if (response.getResponseStatus() == OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE) {
            triggerStatus(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE);
            activateAndReset();
            // The flag is raised after the activate request is queued; onQueueChanged acts on it
            // only once the queue reaches zero.
            disableBluetooth = true;
        } else {
            InstanceManager.crashReporterManager().report("unable to validate");
            triggerUploadError(FirmUpdaterError.UNABLE_TO_VALIDATE);
            restart();
        }
    }

    private void processReceiveFirmwareResponseStatus(Response response) {
        if (response.getResponseStatus() == OperationStatus.DFU_OPERATION_SUCCESSFUL_RESPONSE) {
            validateFirmware();
        } else {
            triggerUploadError(FirmUpdaterError.UPLOADING_FAILED);
            restart();
        }
    }

	@Override
	public void onCharacteristicUpdated(UUID characteristic, byte[] data) {
        // The base class sees every update first. Control-characteristic data is then parsed as a
        // Response.
        super.onCharacteristicUpdated(characteristic, data);
        if (characteristic.equals(TacxUUIDs.CONTROL_CHARACTERISTIC)) {
            processDFUResponse(antBytes.instanceFromAntBytes(Response.class, data));
        }

        // Boot-characteristic data is only interpreted while CHECKING, the state set just before
        // checkSuccess reads it.
        if (characteristic.equals(TacxUUIDs.BOOT_CHARACTERISTIC) && (state != null && state.equals(UpdateState.CHECKING))) {
            byte SUCCESS = peripheral.getSuccessCode(requiredPeriperalMode);
            // Success needs byte 0 to equal the peripheral's success code for the required mode
            // and byte 1 to be zero; any other value fails and restarts.
            if (data[1] == 0x00 && data[0] == SUCCESS) {
                // A pack file needs a further step: the device is booted with the UPDATE-mode
                // command and the boot timer reports progress until done.
                if (version.getType().equals(Version.Type.PACK_FILE)) {
                    triggerStatus(UpdateState.UPDATING);
                    bootCommand = peripheral.getBootCommand(PeripheralMode.UPDATE);
                    queuedWriteDataToCharacteristic(TacxUUIDs.BOOT_CHARACTERISTIC, TacxUUIDs.BOOT_SERVICE, antBytes.toAntBytes(new BootToDFU(bootCommand), 2), true, true);
                    startBootTimer();
                } else {
                    triggerUploadDone();
                }

            } else {
                triggerUploadError(FirmUpdaterError.UPLOADING_FAILED);
                restart();
            }

        }

	}

	@Override
	public void onReady(Peripheral peripheral) {
        if (InstanceManager.logManager() != null)
            InstanceManager.logManager().log("NordicFirmwareUpdater onReady");
        // Before the update is installed, each reconnect re-enters updateFirmware to continue from
        // the current step.
        if (state != null && (state.equals(UpdateState.STARTING) || state.equals(UpdateState.BOOTING) || state.equals(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE))) {
            updateFirmware();
        } else if (state != null && state.equals(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE)) {
            // For Magnum peripherals with non-bootloader firmware, success is confirmed by reading
            // the boot characteristic once back in APPLICATION mode. A device in any other mode is
            // disconnected.
            if (this.peripheral instanceof MagnumPeripheral && !version.getType().equals(Version.Type.DFU_NORDIC_BOOTLOADER)) {
                if (getPeripheral().getPeripheralMode().equals(PeripheralMode.APPLICATION)) {
                    if (hasCharacteristic(TacxUUIDs.BOOT_CHARACTERISTIC, TacxUUIDs.BOOT_SERVICE)) {
                        triggerStatus(UpdateState.CHECKING);
                        checkSuccess();
                    }
                } else {
                    this.peripheral.disconnect();
                }
            } else {

                // For other cases, DSP-application targets wait out the boot timer and bootloader
                // images wait out the done timer. Otherwise the update counts as done only if the
                // device came back in APPLICATION mode.
                if (requiredPeriperalMode.equals(PeripheralMode.DFU_DSP_APPLICATION)) {
                    if (!rebootTimer) {
                        startBootTimer();
                    }
                } else if (getFirmware().getVersion().getType().equals(Version.Type.DFU_NORDIC_BOOTLOADER)) {
                    if (!rebootTimer) {
                        startDoneTimer();
                    }
                } else if (this.peripheral.getPeripheralMode() == PeripheralMode.APPLICATION) {
                    triggerUploadDone();
                } else {
                    InstanceManager.crashReporterManager().report("failure after dfu activate");
                    this.peripheral.disconnect();
                }
            }
        }
	}

    private void checkSuccess() {
        if (DEBUG)
            System.out.println("nordicUpdater: checkSuccess");
        // The value read here arrives through onCharacteristicUpdated, which handles the boot
        // characteristic while the state is CHECKING.
        getPeripheral().readCharacteristic(TacxUUIDs.BOOT_CHARACTERISTIC, TacxUUIDs.BOOT_SERVICE);
    }

    @Override
	public void onDisconnected(Peripheral peripheral) {
        // Every disconnect clears the pending Bluetooth disable, unblocks scanning and re-enables
        // reconnect, whatever the state.
        disableBluetooth = false;
        InstanceManager.discoveryService().blockScanning(false);
        peripheral.setReconnectEnabled(true);
        InstanceManager.discoveryService().startScanning();
        if (DEBUG)
            System.out.println("nordicFirmwareUpdater: onDisconnected");

        // A disconnect during the planned pre-update restart moves the state to BOOTING; onReady
        // then resumes from there.
        if (state != null && state.equals(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE)) {
            triggerStatus(UpdateState.BOOTING);

        } else if (state != null && (state.equals(UpdateState.PREPARING) || state.equals(UpdateState.UPLOADING) || state.equals(UpdateState.FINISHING))) {
            triggerProgress(0);
            idxPacket = 0;
            packetIndex = 0;
            usingLegacyFirmwareUpload = false;
            reset = true;
            triggerStatus(UpdateState.RESTARTING_DEVICE_BEFORE_UPDATE);
        }

	}

    private void startDoneTimer() {
        // Marking the timer as started keeps onReady from scheduling another done timer on later
        // reconnects.
        rebootTimer = true;
        doneTask = new TimerTask() {
            @Override
            public void run() {
                if (doneTimer != null) {
                    doneTimer.cancel();
                }
                doneTimer = null;
                doneTask = null;
                triggerUploadDone();
            }
        };
        doneTimer = new Timer();
        // Fires first after 5 seconds; the task then cancels the timer, so upload-done is reported
        // once.
        doneTimer.schedule(doneTask, 5000, 5000);
    }

    private void startBootTimer() {
        rebootTimer = true;
        progress = 0;
        bootTask = new TimerTask() {
            @Override
            public void run() {
                updateRebootProgress();
            }
        };
        bootTimer = new Timer();
        // Ticks every 100 ms on the timer's own thread, and each tick advances reboot progress.
        bootTimer.schedule(bootTask, 100, 100);
    }

    public boolean isRebootTimer() {
        return rebootTimer;
    }

    /**
     * Synchronized because timer ticks run on the Timer thread while other callbacks run
     * elsewhere.
     */
    private synchronized void updateRebootProgress() {
        progress++;
        // Example: if getRebootTimer() returns 3000, rebootTime is 30. At tick 15 the value is
        // 100/30*15*100 = 5000, reported as 50.0. The timer stops and reports done at tick 31, the
        // first tick where progress exceeds 30.
        double rebootTime = ((DFUPeripheral) peripheral).getRebootTimer() / 100;
        int currentProgress = (int) (100.0 / rebootTime * progress * 100);
        // currentProgress is in hundredths of a percent and is capped at 10000, which is reported
        // as 100.0.
        if (currentProgress > 10000)
            currentProgress = 10000;


        // Only changed values are reported, which avoids repeated identical progress events.
        if (previousProgress != currentProgress) {
            previousProgress = currentProgress;
            triggerProgress((double) currentProgress / 100.0);
        }

        if (progress > rebootTime) {
            if (bootTimer != null) {
                bootTimer.cancel();
            }

            bootTimer = null;
            bootTask = null;
            triggerUploadDone();

        }
    }
}
