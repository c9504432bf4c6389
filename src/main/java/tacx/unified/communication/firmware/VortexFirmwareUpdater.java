/*
 * Drives the peripheral's firmware update over ANT as a chain of request and reply steps. It
 * enters the bootloader, waits for a serial frame, then asks for the version, start address,
 * device type and hardware type, with each reply sending the next request. Before each step the
 * decoder is swapped so that only the expected reply class is registered, then an acknowledged
 * command is sent. Blocks are burst one at a time, each receive-state reply sending the next, and
 * after the last block a write command carrying the CRC and blob length is sent. A single shared
 * Timer resends the current block, repeats the write command or reports a stuck bootloader when a
 * reply is late. The disconnect and reconnect that follow the write step complete the update.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;
import lormetra.rs.le.LeUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.Burst;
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
import tacx.unified.communication.datamessages.vortex.Serial;
import tacx.unified.communication.datamessages.vortex.VortexEnterBootloader;
import tacx.unified.communication.datamessages.vortex.VortexFirmwareBlock;
import tacx.unified.communication.peripherals.BaseVortexPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;

public class VortexFirmwareUpdater extends BaseFirmwareUpdater {

    /**
     * Delay before resent(1) fires; startTimer arms it while waiting for the bootloader, during a
     * block burst and after the write command.
     */
    private static final long WRITING_TIMEOUT = 60 * 1000;
    /**
     * Delay used by startTimer2 once the send queue drains, outside the WAITING state.
     */
    private static final long RESPONSE_TIMEOUT = 10 * 1000;
    private static final long RESPONSE__WAITING_TIMEOUT = 30 * 1000;

    /**
     * Set once the bootloader's serial frame arrives; while it is set, a Serial message aborts the
     * update with a timeout error.
     */
    private boolean timeoutOnSerial = false;
    /**
     * At most one timer is live: startTimer and startTimer2 only schedule when this is null, and
     * stopTimer cancels and clears it.
     */
    private Timer timeoutTimer;
    private TimerTask timeoutTask;

    /**
     * Decoder for incoming 8-byte frames; registerClass replaces it so that only the current
     * step's reply class is registered.
     */
    private AntBytes antBytes;
    /**
     * Address reported by the bootloader, passed to each firmware block when the block is built.
     */
    private long startAddress = 0;
    /**
     * Index of the block last sent; startUploading sets it to -1 so the first increment yields 0,
     * and resent decrements it so the same block goes out again.
     */
    private int blockIndex = 0;
    /**
     * Sequence number of the block last sent, masked to 0–255 and used only in debug output.
     */
    private int blockSequence = 0;
    /**
     * False while a block's burst parts are being queued; onQueueChanged only switches to the
     * response timer once this is true.
     */
    private boolean burstDone;

    VortexFirmware firmware;

    /**
     * Instantiates a new vortex firmware updater.
     *
     * @param firmware
     *            the firmware
     * @param peripheral
     *            the peripheral
     */
    public VortexFirmwareUpdater(final VortexFirmware firmware, final BaseVortexPeripheral peripheral) {
        super(peripheral);
        // Kept in a VortexFirmware-typed field for block access and also stored in the base class
        // field.
        this.firmware = firmware;
        super.firmware = firmware;
        antBytes = new AntBytesImpl();
    }

    @Override
    public void onAntRxReceived(final RemoteDeviceWrapper pGattDevice, final int pDeviceType, final byte[] pData) {

        // Frames from other device types, and any frame that is not exactly 8 bytes long, are
        // ignored.
        if (pDeviceType != getPeripheral().getDeviceType()) {
            return;
        }

        if (DEBUG) {
            System.out.println("vortex: read " + LeUtil.bytesToHexString(pData));
        }
        if (pData.length != 8) return;

        // Decoding uses whichever reply class was registered last; a null result ends handling
        // here.
        Object message = antBytes.fromAntBytes(pData);

        if (message != null) {


            if (DEBUG) {
                System.out.println("vortex: message " + message.toString());
            }
        } else {
            return;
        }

        // Each reply starts the next request, so the order is serial, version, start address,
        // device type, hardware type, then upload.
        if (message instanceof BootloaderDataSerial) {
            // A serial frame that arrives during WRITING is not treated as a new bootloader entry;
            // otherwise it also stops the bootloader wait timer.
            if (! getState().equals(UpdateState.WRITING)) {
                requestDataVersion();
                timeoutOnSerial = true;
                stopTimer();
            }
        } else if (message instanceof BootloaderDataVersion) {
            requestStartAdress();
        } else if (message instanceof BootloaderDataStartAddress) {
            startAddress = ((BootloaderDataStartAddress) message).startAddress;
            requestDeviceType();
        } else if (message instanceof BootloaderDataDevice) {
            requestHardwareType();
        } else if (message instanceof BootloaderDataHardware) {
            startUploading();
        } else if (message instanceof BootLoaderCommandReceiveState) {
            BootLoaderCommandReceiveState receiveStateMessage = (BootLoaderCommandReceiveState) message;
            if (DEBUG) {
                System.out.println("vortex: receive state : " + receiveStateMessage.blockSequence + " " + blockSequence);
            }
            uploadNextBlock();
        } else if ((message instanceof Serial) && timeoutOnSerial) {
            failToUploadFirmware();
        }
    }

    @Override
    public void onReady(final Peripheral peripheral) {
        // A reconnect after the write step finishes the update at 100%, while a reconnect during
        // WAITING sends the bootloader entry again.
        if (getState().equals(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE)) {
            this.peripheral.resetVersions();
            triggerProgress(100.0);
            triggerUploadDone();

        } else if (getState().equals(UpdateState.WAITING)) {
            enterBootLoader();
        }
    }

    @Override
    public void onDisconnected(final Peripheral peripheral) {
        // A lost connection during WRITING is treated as the device restart, so the state advances
        // instead of failing.
        if (getState().equals(UpdateState.WRITING)) {
            stopTimer();
            triggerStatus(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE);
        } else if (getState().equals(UpdateState.WAITING)) {
            stopTimer();
        }
    }

    /**
     * Creates a fresh decoder instance; passing null leaves it with nothing registered, which is
     * how the write step is entered.
     */
    private void registerClass(final Class clazz) {
        antBytes = new AntBytesImpl();
        if (clazz == null) return;
        antBytes.register(clazz);
    }

    @Override
    public void updateFirmware() {
        // Registers this updater with the peripheral before the first command so that ANT and
        // connection callbacks reach it.
        peripheral.setFirmwareUpdater(this);
        enterBootLoader();
    }

    private boolean stopProgramming() {
        // Passes the firmware CRC and the total blob length in bytes with the final write command.
        sendAntAcknowledge(new BootLoaderCommandWrite(firmware.getRealCRC(), firmware.getRawBlob().length), true);
        return true;
    }

    private void triggerUploadTimeOut() {
        triggerUploadError(FirmUpdaterError.TIMEOUT);
    }

    private boolean failToUploadFirmware() {
        // Clearing the flag stops later Serial messages from reporting the timeout again.
        timeoutOnSerial = false;
        triggerUploadTimeOut();
        return false;
    }

    private void enterBootLoader() {
        // Only the serial reply can be decoded until it arrives; if it does not, the 60 s timer
        // reports STUCK_IN_BOOTLOADER.
        registerClass(BootloaderDataSerial.class);
        triggerProgress(0.0);
        triggerStatus(UpdateState.WAITING);
        startTimer();
        // A peripheral not in application mode gets no enter command, and the handshake then
        // relies on its serial frame arriving without one.
        if (peripheral.getPeripheralMode() == PeripheralMode.APPLICATION) {
            sendAntAcknowledge(new VortexEnterBootloader(), true);
        }
    }

    private void requestDataVersion() {
        registerClass(BootloaderDataVersion.class);
        triggerStatus(UpdateState.PREPARING);
        triggerProgress(5.0);
        sendAntAcknowledge(new BootLoaderCommandVersion(), true);
    }

    private void requestStartAdress() {
        registerClass(BootloaderDataStartAddress.class);
        triggerProgress(6.0);
        sendAntAcknowledge(new BootLoaderCommandStartAddress(), true);
    }

    private void requestHardwareType() {
        registerClass(BootloaderDataHardware.class);
        triggerProgress(8.0);
        sendAntAcknowledge(new BootLoaderCommandHardware(), true);
    }

    private void requestDeviceType() {
        registerClass(BootloaderDataDevice.class);
        triggerProgress(7.0);
        sendAntAcknowledge(new BootLoaderCommandDevice(), true);
    }

    private void startUploading() {
        blockIndex = -1;
        triggerProgress(10.0);
        registerClass(BootLoaderCommandReceiveState.class);
        uploadNextBlock();
    }

    private void updateProgress(final int blockNumber) {
        // Maps blocks onto 10–99%; with 200 blocks, block 100 gives 100*89/200+10 = 54.5, which
        // truncates to 54.
        triggerProgress((int) (blockNumber * 89.0 / firmware.getNumberFirmwareBlocks() + 10.0));
        triggerStatus(UpdateState.UPLOADING);
    }

    private void startTimer() {

        if (DEBUG) {
            System.out.println("vortex: startTimer");
        }

        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                resent(1);
            }
        };

        // If a timer is still running, the new task is not scheduled and the earlier timeout stays
        // in force.
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            timeoutTimer.schedule(timeoutTask, WRITING_TIMEOUT);
        }
    }

    private void startTimer2() {
        if (DEBUG) {
            System.out.println("vortex: startTimer2");
        }

        long timeoutTime = RESPONSE_TIMEOUT;

        // While the update is still waiting for the bootloader, the response delay is raised to
        // 180 s.
        if (getState().equals(UpdateState.WAITING)) {
            timeoutTime = 180 * 1000;
        }

        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                resent(2);
            }
        };

        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            timeoutTimer.schedule(timeoutTask, timeoutTime);
        }
    }

    private void stopTimer() {
        if (DEBUG) {
            System.out.println("vortex: stopTimer");
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Timeout handler for both timers, acting on the current state. WRITING sends the write
     * command again through finishUploading, UPLOADING rewinds blockIndex so the same block is
     * resent, and WAITING raises a non-fatal STUCK_IN_BOOTLOADER error.
     */
    private void resent(final int timerId) {

        if (DEBUG) {
            System.out.println("vortex: resent " + timerId);
        }

        if (getState().equals(UpdateState.WRITING)) {
            stopTimer();
            finishUploading();
        } else if (getState().equals(UpdateState.UPLOADING)) {
            blockIndex--;
            uploadNextBlock();
        } else if (getState().equals(UpdateState.WAITING)) {
            triggerNonFatalError(FirmUpdaterError.STUCK_IN_BOOTLOADER);
        }

    }

    public void burst(VortexFirmwareBlock b) {
        // Arms the 60 s timer for the whole burst; burstDone becomes true only after every part
        // has been queued.
        burstDone = false;
        startTimer();
        burst(b.getBlockData());
        burstDone = true;
    }

    public void burst(byte[] data) {
        burst(new Burst(data, 16));
    }

    /**
     * Each part is written, in order, to the burst input characteristic of the peripheral's brake
     * service.
     */
    public void burst(Burst burst) {
        for (int i = 0; i < burst.getNumberOfBurstMessages(); i++) {
            UUID serviceId = peripheral.getBrakeService();
            byte[] bytes = burst.getMessagePart(i);
            burstDataToCharacteristic(TacxUUIDs.ANT_C0_BURST_INPUT, serviceId, bytes);
        }
    }

    private void uploadNextBlock() {

        // A cancelled update stops here without touching the timer or the index.
        if (isCancelled()) {
            return;
        }

        // The pending timeout belongs to the previous block, so it is cancelled before the next
        // block is sent.
        stopTimer();

        blockIndex++;

        if (blockIndex < firmware.getNumberFirmwareBlocks()) {

            if (DEBUG) {
                System.out.println("vortex: sending blockIndex : " + blockIndex);
            }

            updateProgress(blockIndex);
            VortexFirmwareBlock block = firmware.getFirmwareBlock(blockIndex, startAddress);
            blockSequence = block.sequenceNr & 0xff;
            burst(block);

        } else {
            // Past the last block, the update moves to the write step.
            finishUploading();
        }
    }

    private void finishUploading() {
        // No reply class is decoded while writing; completion is detected by the disconnect and
        // reconnect instead.
        registerClass(null);
        timeoutOnSerial = false;
        triggerStatus(UpdateState.WRITING);
        // If no disconnect follows, this timer fires resent, which repeats this method.
        startTimer();
        stopProgramming();
    }

    @Override
    public void onQueueChanged(final int queueSize) {

        // When the send queue empties after a full burst, the 60 s burst timer is replaced by the
        // shorter response timer.
        if (queueSize==0) {
            if (timeoutTimer != null && burstDone) {
                timeoutTimer.cancel();
                timeoutTimer = null;
                startTimer2();
            }
        }
    }
}
