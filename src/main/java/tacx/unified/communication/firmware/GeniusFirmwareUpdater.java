/*
 * Runs a firmware upload to the device over the brake service as a chain of steps. The steps are
 * enterBootloader, startProgramming, one burst per block in nextBlock/writeProgramDataBlock,
 * stopProgramming and restart. onCharacteristicUpdated decodes BootloaderState replies and, only
 * when the current UpdateState matches, moves on to the next step. Each step writes the shared
 * timeout, counts its own attempts and arms the single timer; when that timer fires, resent
 * repeats the step that belongs to the current state. An ApplicationData frame on channel 0 means
 * the device is running its application, and depending on the state this enters the bootloader,
 * finishes the update or reports a timeout.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;
import tacx.unified.communication.TacxUUIDs;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.datamessages.Burst;
import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.datamessages.bushido.BootloaderRestart;
import tacx.unified.communication.datamessages.bushido.BootloaderState;
import tacx.unified.communication.datamessages.bushido.EnterBootloader;
import tacx.unified.communication.datamessages.bushido.ProgramData;
import tacx.unified.communication.datamessages.bushido.ProgramEnd;
import tacx.unified.communication.datamessages.bushido.ProgramStart;
import tacx.unified.communication.peripherals.GeniusPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;

public class GeniusFirmwareUpdater extends BaseFirmwareUpdater{
    private TimerTask timeoutTask;
    private Timer timeoutTimer;

    private boolean timedOut = false;
    /**
     * 1-based number of the block last sent; 0 means no block has gone out yet, and nextBlock
     * increments it before sending.
     */
    private int currentBlockIndex = 0;
    /**
     * Chooses the burst2 path for data blocks; startProgramming clears it when the DFU application
     * version has minor 1.
     */
    private boolean useWorkAround = true;

    /**
     * Attempt counters, checked after increment against a per-step limit; only programDataCount is
     * reset, each time a block is acknowledged.
     */
    private int enterBootloaderCount = 0;
    private int startProgrammingCount = 0;
    private int programDataCount = 0;
    private int stopProgrammingCount = 0;
    private int restartCount = 0;
    /**
     * False while a burst is being handed out, so onQueueChanged switches to the step timer only
     * after a whole burst.
     */
    private boolean burstDone = false;
    /**
     * Both addresses are set only for a GeniusPeripheral; otherwise they keep their default of 0.
     */
    private long destination_start_address;
    private long source_start_address;
    /**
     * Delay in milliseconds used by startStepTimer; each step overwrites it with its own
     * configured value.
     */
    private long timeout = 5000;

    private BushidoGeniusFirmware bushidoGeniusFirmware;
    private AntBytes antBytes;

    public GeniusFirmwareUpdater(@Nonnull BushidoGeniusFirmware bushidoGeniusFirmware, @Nonnull Peripheral peripheral) {
        super(peripheral);
        this.bushidoGeniusFirmware = bushidoGeniusFirmware;
        firmware = bushidoGeniusFirmware;

        // Only BootloaderState and ApplicationData are registered, so fromAntBytes recognises just
        // these two replies.
        antBytes = new AntBytesImpl();
        antBytes.register(BootloaderState.class);
        antBytes.register(ApplicationData.class);
    }

    public void burst(@Nonnull byte[] data, boolean allowWorkAround) {
        Burst burst = new Burst(data, 8);
        burstDone = false;
        // Both the caller and the device must allow it; stopProgramming passes false, so
        // ProgramEnd always takes the plain path.
        if (allowWorkAround && useWorkAround) {
            burst2(burst);
        }  else {
            burst(burst);
        }

        burstDone = true;
    }

    public void burst(@Nonnull Burst burst) {
        if (DEBUG) System.out.println("burst messages: " + burst.getNumberOfBurstMessages() );

        for (int i = 0; i < burst.getNumberOfBurstMessages(); i++) {
            burstDataToCharacteristic(TacxUUIDs.ANT_C0_BURST_INPUT, peripheral.getBrakeService(), burst.getMessagePart(i));
        }
    }

    public void burst2(@Nonnull Burst burst) {
        if (DEBUG) System.out.println("burst messages: " + burst.getNumberOfBurstMessages() );

        // one message part more than the burst reports
        for (int i = 0; i < burst.getNumberOfBurstMessages() + 1; i++) {
            burstDataToCharacteristic2(TacxUUIDs.ANT_C0_BURST_INPUT, peripheral.getBrakeService(), burst.getMessagePart2(i));
        }
    }

    /**
     * Handles every notification in order: the stuck-bootloader check on any length, then 8-byte
     * ANT frames, first as a bootloader reply and then as application data.
     */
    @Override
    public void onCharacteristicUpdated(@Nonnull UUID characteristicUUID, @Nonnull byte[] data) {
        super.onCharacteristicUpdated(characteristicUUID, data);

        // A channel 0 frame starting with 0x33 while BOOTING is reported as non-fatal, and
        // processing of the same data continues below.
        if (data.length > 0x00
                && (data[0] == 0x33)
                && state.equals(UpdateState.BOOTING)
                && characteristicUUID.equals(TacxUUIDs.ANT_CHANNEL0_OUTPUT)) {
            stopTimer();
            triggerNonFatalError(FirmUpdaterError.STUCK_IN_BOOTLOADER_GENIUS);
        }

        // Only 8-byte frames are decoded as ANT messages.
        if(data.length != 8) {
            return;
        }

        final Object o = antBytes.fromAntBytes(data);
        if(o instanceof BootloaderState) {
            // Any bootloader reply marks a Bluetooth wrapper as being in bootloader mode, whatever
            // the current state.
            if(getPeripheral().getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper) {
                ((BluetoothRemoteDeviceWrapper) getPeripheral().getRemoteDeviceWrapper()).setPeripheralMode(PeripheralMode.BOOTLOADER);
            }


            BootloaderState message = (BootloaderState) o;
            // Each case acts only in its matching state, so duplicate or late replies are ignored
            // and the running timer is left to expire.
            switch (message.getState()) {
                case IDLE:
                    if (state.equals(UpdateState.BOOTING)) {
                        stopTimer();
                        startProgramming();
                    }
                    break;
                case START:
                    if (state.equals(UpdateState.PREPARING)) {
                        stopTimer();
                        // A repeated START after the first block has gone out does not restart the
                        // upload.
                        if(currentBlockIndex == 0){
                            programDataCount=0;
                            nextBlock();
                        }
                    }
                    break;
                case OK:
                    if (state.equals(UpdateState.UPLOADING)) {
                        // An acknowledgement for another block number is ignored, so the timer can
                        // still resend the current block.
                        if(message.blockNr == currentBlockIndex){
                            stopTimer();
                            programDataCount=0;
                            nextBlock();
                        }
                    }
                    break;
                case END:
                    if (state.equals(UpdateState.WRITING)) {
                        stopTimer();
                        triggerStatus(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE);
                        // The device is marked as in application mode and completion is reported
                        // straight after the restart command is written, without waiting for an
                        // application reply.
                        restart();
                        getAntOverBluetoothWrapper().setPeripheralMode(PeripheralMode.APPLICATION);
                        peripheral.resetVersions();
                        triggerProgress(100);
                        triggerUploadDone();
                    }
                    break;
                case BOOT_CMD_ERR:
                case BOOT_COPY_ERR:
                case BOOT_PROG_CRCX:
                case BOOT_PROG_FAIL:
                case BOOT_TYPE_ERR:
                    // Any bootloader error ends the upload, and the return skips the
                    // application-data check below.
                    stopTimer();
                    failToUploadFirmware();
                    return;
                default:
                    if (DEBUG) System.out.println("error" +
                            message.getState() + " " + message.state);
                    break;
            }
        }

        // ApplicationData on channel 0: the device is running its application
        if (characteristicUUID.equals(TacxUUIDs.ANT_CHANNEL0_OUTPUT)
                && antBytes.fromAntBytes(data) instanceof ApplicationData) {
            getAntOverBluetoothWrapper().setPeripheralMode(PeripheralMode.APPLICATION);
            switch (state) {
                // An application frame during upload or write means the device left the
                // bootloader, and this is reported as a timeout.
                case UPLOADING:
                case WRITING:
                    stopTimer();
                    triggerUploadTimeOut();
                    break;

                case PREPARING:
                    stopTimer();
                    enterBootloader();
                    break;

                case RESTARTING_DEVICE_AFTER_UPDATE:
                    stopTimer();
                    peripheral.resetVersions();
                    triggerProgress(100);
                    triggerUploadDone();
                    break;
            }
        }
    }

    /**
     * A reconnect while BOOTING starts again from enterBootloader, which counts toward its limit
     * of 10; before any status, state is null and nothing happens.
     */
    @Override public void onReady(Peripheral peripheral) {
        if ((state != null)
                && state.equals(UpdateState.BOOTING)) {
            updateFirmware();
        }
    }

    @Override
    public void onDisconnected(Peripheral peripheral) {
    }

    @Override
    public void updateFirmware() {
        // The updater is registered with the peripheral before the first command is written.
        peripheral.setFirmwareUpdater(this);
        updateFirmwareProc();
    }


    private void enterBootloader() {
        // The count is raised before the check, so calls 1 to 10 send the request and the 11th
        // fails the upload.
        enterBootloaderCount++;
        timeout = InstanceManager.configurationValues().getBushidoFirmwareEnterBootloaderTimeout();
        if (enterBootloaderCount > 10) {
            failToUploadFirmware();
            return;
        }
        startTimer();
        triggerProgress(0);
        triggerStatus(UpdateState.BOOTING);

        EnterBootloader enterBootloader = new EnterBootloader();
        writeDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), antBytes.toAntBytes(enterBootloader));
    }

    private void startProgramming() {
        // This reads the DFU application version the peripheral reports at the time programming
        // starts.
        if (peripheral.getVersion(Version.Type.DFU_NORDIC_APPLICATION).minor == 1) {
            useWorkAround = false;
        }

        startProgrammingCount++;
        timeout = InstanceManager.configurationValues().getBushidoStartProgrammingTimeout();
        if (startProgrammingCount > 5) {
            failToUploadFirmware();
            return;
        }
        startTimer();
        triggerStatus(UpdateState.PREPARING);
        // ProgramStart is built from the raw blob length, not from the block count.
        ProgramStart programStart = new ProgramStart(bushidoGeniusFirmware.getRawBlob().length);

        if (peripheral instanceof GeniusPeripheral) {
            programStart.hardwareType = 0x81;
            source_start_address = 0xf0003000;
            destination_start_address = 0xf0003000;
        }

        writeDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), antBytes.toAntBytes(programStart));
    }

    /**
     * Example with 3 blocks: the index goes 0→1, 2 and 3, each sent, and the next call makes 4,
     * which is past 3 and ends programming.
     */
    private void nextBlock() {
        currentBlockIndex++;
        if (currentBlockIndex <= bushidoGeniusFirmware.getNumberFirmwareBlocks()) {
            writeProgramDataBlock(currentBlockIndex);
        } else {
            stopProgramming();
        }
    }

    private void writeProgramDataBlock(int blocknumber) {
        // Progress goes from 10 to 99 across the blocks, e.g. with 89 blocks block 1 gives 11 and
        // block 89 gives 99; 100 is reported only at the end.
        int progress = (int) ((10) + (blocknumber * 89.0) / bushidoGeniusFirmware.getNumberFirmwareBlocks());

        if (DEBUG) System.out.println("block : " + blocknumber + "/"
                + bushidoGeniusFirmware.getNumberFirmwareBlocks() + " " + progress + "%");
        triggerProgress(progress);

        triggerStatus(UpdateState.UPLOADING);
        timeout = InstanceManager.configurationValues().getGeniusProgramDataBlockTimeout();
        // Progress and UPLOADING status are reported before the limit check; a block may be sent 5
        // times, and a 6th attempt fails the upload.
        programDataCount = programDataCount+1;
        if (programDataCount > 5) {
            failToUploadFirmware();
            return;
        }
        startTimer();
        byte[] block = bushidoGeniusFirmware.getFirmwareBlock(blocknumber);
        ProgramData programData = new ProgramData(blocknumber, block, source_start_address, bushidoGeniusFirmware.blockSize);
        byte[] data = programData.getBlockData();
        burst(data, true);
    }

    private void stopProgramming() {
        stopProgrammingCount++;
        timeout = InstanceManager.configurationValues().getBushidoFirmwareStopProgrammingTimeout();
        if (stopProgrammingCount > 5) {
            failToUploadFirmware();
            return;
        }
        startTimer();
        triggerStatus(UpdateState.WRITING);
        // ProgramEnd carries the firmware CRC, the raw length and both addresses, encoded into 16
        // bytes.
        ProgramEnd programEnd = new ProgramEnd(bushidoGeniusFirmware.getRealCRC(), bushidoGeniusFirmware.getRawBlob().length,
                source_start_address, destination_start_address);

        burst(antBytes.toAntBytes(programEnd, 16), false);
    }

    @Override
    public boolean restart() {
        // The RESTARTING status is reported even when the limit is exceeded, and the timer is
        // armed with the restart timeout set after the check.
        restartCount++;
        timeout = InstanceManager.configurationValues().getBushidoStartProgrammingTimeout();
        triggerStatus(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE);

        if (restartCount > 5) {
            failToUploadFirmware();
            return false;
        }
        timeout = InstanceManager.configurationValues().getBushidoFirmwareRestartTimeout();
        startTimer();
        BootloaderRestart restart = new BootloaderRestart();
        writeDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), antBytes.toAntBytes(restart));
        return true;
    }

    private void triggerUploadTimeOut() {
        triggerUploadError(FirmUpdaterError.TIMEOUT);
        triggerStatus(UpdateState.FAILED);
    }

    private boolean failToUploadFirmware() {
        // Reports UPLOADING_FAILED and then the FAILED status; callers ignore the false return.
        timedOut = false;
        triggerUploadError(FirmUpdaterError.UPLOADING_FAILED);
        triggerStatus(UpdateState.FAILED);
        return false;
    }

    private void updateFirmwareProc() {
        enterBootloader();
    }

    @Override
    public void onQueueChanged(int queueSize) {
        // Once the write queue drains after a completed burst, the write-timeout timer is replaced
        // by one using the current step's timeout.
        if (queueSize == 0 && timeoutTimer != null && burstDone) {
            timeoutTimer.cancel();
            timeoutTimer = null;
            startStepTimer();
        }
    }

    private void startTimer() {
        if (DEBUG) System.out.println("genius: startTimer " + timeout);
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                resent();
            }
        };
        // Only one timer runs at a time; if one is already scheduled, it keeps its delay and the
        // new task is never scheduled.
        if(timeoutTimer == null) {
            timeoutTimer = new Timer();
            // This uses the configured write timeout, not the field timeout, which only
            // startStepTimer uses.
            timeoutTimer.schedule(timeoutTask, InstanceManager.configurationValues().getBushidoFirmwareWriteTimeout());
        }
    }
    private void startStepTimer() {
        if (DEBUG) System.out.println("genius: startTimer");
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                resent();
            }
        };
        if(timeoutTimer == null) {
            timeoutTimer = new Timer();
            timeoutTimer.schedule(timeoutTask, timeout);
        }
    }
    private void stopTimer() {
        if (DEBUG) System.out.println("genius: stopTimer");
        if (timeoutTimer != null) {
            // cancel drops the pending task, and the null lets the next start create a fresh
            // Timer, because a cancelled Timer cannot be reused.
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void resent() {
        stopTimer();
        if (DEBUG) System.out.println("genius: resent");
        if (getState().equals(UpdateState.WRITING)) {
            stopProgramming();
        } else if (getState().equals(UpdateState.UPLOADING)) {
            // The decrement makes nextBlock resend the same block, and each resend counts toward
            // programDataCount.
            currentBlockIndex--;
            nextBlock();
        } else if (getState().equals(UpdateState.BOOTING)) {
            // In BOOTING nothing is resent; only the stuck-bootloader error is reported.
            triggerNonFatalError(FirmUpdaterError.STUCK_IN_BOOTLOADER_GENIUS);
        }
        else if (getState().equals(UpdateState.PREPARING)) {
            startProgramming();
        }
    }

}
