/*
 * Drives a firmware upload to a Bushido or Genius brake as a state machine fed by the device's
 * replies, with ANT messages carried over Bluetooth characteristics. updateFirmware sends
 * EnterBootloader. An IDLE bootloader state then triggers ProgramStart, and START while preparing
 * sends block 1. Each matching OK or START acknowledgement sends the next block as a burst. After
 * the last block a ProgramEnd burst is sent, and END triggers a restart. Each step arms a shared
 * timer whose expiry calls resent, which repeats the step for the current state, and per-step
 * counters fail the upload after too many attempts.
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
import tacx.unified.communication.datamessages.bushido.ApplicationData;
import tacx.unified.communication.datamessages.bushido.BootloaderRestart;
import tacx.unified.communication.datamessages.bushido.BootloaderState;
import tacx.unified.communication.datamessages.bushido.BushidoBurst;
import tacx.unified.communication.datamessages.bushido.EnterBootloader;
import tacx.unified.communication.datamessages.bushido.ProgramData;
import tacx.unified.communication.datamessages.bushido.ProgramEnd;
import tacx.unified.communication.datamessages.bushido.ProgramStart;
import tacx.unified.communication.peripherals.BushidoSmartPeripheral;
import tacx.unified.communication.peripherals.GeniusPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralMode;

public class BushidoFirmwareUpdater extends BaseFirmwareUpdater {

    private BushidoGeniusFirmware bushidoGeniusFirmware;
    private boolean timedOut = false;
    private Timer timeoutTimer;
    private TimerTask timeoutTask;
    /**
     * 1-based number of the block last sent; 0 means no block has gone out yet, which is the only
     * case in which a START during PREPARING begins the upload.
     */
    private int currentBlockIndex = 0;

    /**
     * Set by startProgramming from the peripheral's class and passed into every ProgramData and
     * the final ProgramEnd, so startProgramming has to run before any block is built.
     */
    private long source_start_address;
    private long destination_start_address;
    /**
     * Attempt counters, each incremented on entry to its step and never reset in this class except
     * programDataCount; enterBootloader gives up after 20 attempts, the other steps after 5.
     */
    private int enterBootloaderCount = 0;
    private int startProgrammingCount = 0;
    private int programDataCount = 0;
    private int stopProgrammingCount = 0;
    private int restartCount = 0;

    /**
     * Delay in milliseconds used by startStepTimer; each step overwrites it with its own
     * configured value, so 5000 applies only before the first step runs.
     */
    private long timeout = 5000;
    private AntBytes antBytes;

    public void burst(byte[] data) {
            burst(new BushidoBurst(data));
    }

    /**
     * Writes one block to the ANT channel 0 burst characteristic in a fixed order: the start page
     * with the block number, every message part by index, then the last page.
     */
    public void burst(@Nonnull BushidoBurst burst) {
        // first send the sequence block number.
        burstDataToCharacteristic(TacxUUIDs.ANT_C0_BURST_INPUT, peripheral.getBrakeService(), burst.getBlockStartPage());

        // Now send the other parts.
        for (int i = 0; i < burst.getNumberOfBurstMessages(); i++) {
            burstDataToCharacteristic(TacxUUIDs.ANT_C0_BURST_INPUT, peripheral.getBrakeService(), burst.getMessagePart(i));
        }

        burstDataToCharacteristic(TacxUUIDs.ANT_C0_BURST_INPUT, peripheral.getBrakeService(), burst.getBlockLastPage());

    }

    public BushidoFirmwareUpdater(BushidoGeniusFirmware bushidoGeniusFirmware, Peripheral peripheral) {
        super(peripheral);
        this.bushidoGeniusFirmware = bushidoGeniusFirmware;
        this.firmware = bushidoGeniusFirmware;

        // Only these two message classes are registered, so fromAntBytes can decode incoming
        // bootloader states and application data.
        this.antBytes = new AntBytesImpl();
        antBytes.register(BootloaderState.class);
        antBytes.register(ApplicationData.class);
    }

    @Override
    public void onCharacteristicUpdated(@Nonnull UUID uuid, @Nonnull byte[] data) {
        super.onCharacteristicUpdated(uuid, data);

        // Only 8-byte payloads are decoded; anything else is ignored once the base class has seen
        // it.
        if (data.length != 8) {
            return;
        }

        Object message = antBytes.fromAntBytes(data);
        if (message instanceof BootloaderState) {
            // Any bootloader state switches a Bluetooth wrapper into bootloader mode.
            if (getPeripheral().getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper) {
                ((BluetoothRemoteDeviceWrapper) getPeripheral().getRemoteDeviceWrapper()).setPeripheralMode(PeripheralMode.BOOTLOADER);
            }
            BootloaderState bootloaderState = (BootloaderState) message;
            if (DEBUG) {
                System.out.println(bootloaderState.getState());
            }
            // Only OK, or START outside of preparing, can confirm an uploaded block.
            boolean checkBlockAck = false;
            switch (bootloaderState.getState()) {
                case BOOT_CMD_ERR:
                case BOOT_COPY_ERR:
                case BOOT_PROG_CRCX:
                case BOOT_PROG_FAIL:
                case BOOT_TYPE_ERR:
                    // Error states end the upload at once, without a retry.
                    stopTimer();
                    failToUploadFirmware();
                    return;
                case IDLE:
                    // IDLE after entering the bootloader starts programming; a repeated IDLE
                    // during PREPARING is ignored so ProgramStart is not sent again while waiting
                    // for START, retries being left to the timer.
                    if (!state.equals(UpdateState.PREPARING)) {
                        stopTimer();
                        startProgramming();
                    }
                    break;
                case OK:
                    checkBlockAck = true;
                    break;
                case END:
                    // END counts only after ProgramEnd was sent: it sends BootloaderRestart,
                    // switches the wrapper back to application mode, clears cached versions and
                    // reports the upload complete at 100 percent.
                    if (state.equals(UpdateState.WRITING)) {
                        stopTimer();
                        triggerStatus(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE);
                        restart();
                        getAntOverBluetoothWrapper().setPeripheralMode(PeripheralMode.APPLICATION);
                        peripheral.resetVersions();
                        triggerProgress(100);
                        triggerUploadDone();
                    }
                    break;
                case START:
                    if (state.equals(UpdateState.PREPARING)) {
                        stopTimer();
                        // Only the first START in PREPARING sends block 1; with currentBlockIndex
                        // already nonzero the message is dropped.
                        if (currentBlockIndex == 0) {
                            programDataCount = 0;
                            nextBlock();
                        }
                        break;
                    }
                    checkBlockAck = true;
                    break;
                default:
                    //nothing here
                    break;
            }
            // Any acknowledgement in UPLOADING stops the timer, but the next block is sent only
            // when the echoed number equals the block just sent, e.g. currentBlockIndex 7 and
            // blockNr 7 sends block 8.
            if (checkBlockAck && state.equals(UpdateState.UPLOADING)) {
                stopTimer();
                if (bootloaderState.blockNr == currentBlockIndex) {
                        // next block
                        programDataCount = 0;
                        nextBlock();
                    }
                }
            }

            // It is possible that the bootloader goes to applicationmode. In this state we get an ApplicationData message
            if (uuid.equals(TacxUUIDs.ANT_CHANNEL0_OUTPUT)) {
                Object msg = antBytes.fromAntBytes(data);
                if (msg instanceof ApplicationData) {
                    getAntOverBluetoothWrapper().setPeripheralMode(PeripheralMode.APPLICATION);
                    // ApplicationData while preparing, uploading or writing means the device left
                    // the bootloader, so the upload ends with a timeout error; during the restart
                    // phase it completes the upload instead.
                    switch (this.state) {
                        case WRITING:
                        case UPLOADING:
                        case PREPARING:
                            stopTimer();
                            triggerUploadTimeOut();
                            break;
                        case RESTARTING_DEVICE_AFTER_UPDATE:
                            stopTimer();
                            peripheral.resetVersions();
                            triggerProgress(100);
                            triggerUploadDone();
                            break;
                        default:
                            //nothing here
                            break;
                    }
                }

            }

        }



    @Override
    public void onDisconnected(Peripheral peripheral) {

    }

    @Override
    public void onReady(Peripheral peripheral) {
        // A ready event during BOOTING reruns the sequence from enterBootloader, counting as one
        // more attempt towards the limit of 20.
        if (state != null && state.equals(UpdateState.BOOTING)) {
            updateFirmware();
        }
    }

    @Override
    public void updateFirmware() {

        // The updater is registered with the peripheral before the first command is sent.
        peripheral.setFirmwareUpdater(this);
        updateFirmwareProc();
    }

    private void enterBootloader() {
        enterBootloaderCount++;
        timeout = InstanceManager.configurationValues().getBushidoFirmwareEnterBootloaderTimeout();
        // Checked after incrementing, so the 21st call fails the upload before arming the timer or
        // sending anything.
        if (enterBootloaderCount > 20) {
            failToUploadFirmware();
            return;
        }
        startTimer();
        triggerProgress(0);
        triggerStatus(UpdateState.BOOTING);
        EnterBootloader enterBootloader = new EnterBootloader();
        byte[] enterBootloaderBytes = antBytes.toAntBytes(enterBootloader);
        // This message always goes on channel 0.

        writeDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), enterBootloaderBytes);

    }

    private void startProgramming() {
        startProgrammingCount++;
        timeout = InstanceManager.configurationValues().getBushidoStartProgrammingTimeout();
        if (startProgrammingCount > 5) {
            failToUploadFirmware();
            return;
        }
        startTimer();
        triggerStatus(UpdateState.PREPARING);
        // ProgramStart carries the length of the whole raw blob.
        ProgramStart programStart = new ProgramStart(bushidoGeniusFirmware.getRawBlob().length);

        // Hardware type and both addresses depend on the peripheral's class; other peripheral
        // types leave the hardware type unset and the addresses unchanged.
        if (peripheral instanceof BushidoSmartPeripheral) {
            programStart.hardwareType = 0x41;
            source_start_address = -268369920L;
            destination_start_address = -268423168L;
        } else if (peripheral instanceof GeniusPeripheral) {
            programStart.hardwareType = 0x81;
            source_start_address = -268423168L;
            destination_start_address = -268423168L;
        }

        byte[] programStartBytes = antBytes.toAntBytes(programStart);
        writeDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), programStartBytes);
    }


    private void nextBlock() {
        currentBlockIndex++;
        // Running past the last block ends the data phase: with a 1030-byte firmware and 512-byte
        // blocks there are 3 blocks, so after block 3 is acknowledged the index becomes 4 and
        // stopProgramming runs.
        if (currentBlockIndex > bushidoGeniusFirmware.getNumberFirmwareBlocks()) {
            stopProgramming();
        } else {
            writeProgramDataBlock(currentBlockIndex);
        }
    }

    private void writeProgramDataBlock(int blockNumber) {

        // Progress spans 10 to 99 across the blocks, e.g. block 50 of 200 gives 10 + 22.25,
        // reported as 32; END later reports 100.
        triggerProgress((int) (10 + 89.0 * blockNumber / bushidoGeniusFirmware.getNumberFirmwareBlocks()));
        triggerStatus(UpdateState.UPLOADING);

        timeout = InstanceManager.configurationValues().getBushidoProgramDataBlockTimeout();
        // Reset to 0 only on a matching acknowledgement, so this counts resends of the same block
        // through resent.
        programDataCount++;
        if (programDataCount > 5) {
            failToUploadFirmware();
        }
        startTimer();
        byte[] blockData = bushidoGeniusFirmware.getFirmwareBlock(blockNumber);
        // ProgramData wraps the block with its number, the source address and the block size, and
        // its bytes go out as one burst.
        ProgramData programData = new ProgramData(blockNumber, blockData, source_start_address, bushidoGeniusFirmware.blockSize);

        byte[] blockDataBytes = programData.getBlockData();

        burst(blockDataBytes);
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
        ProgramEnd programEnd = new ProgramEnd(bushidoGeniusFirmware.getRealCRC(), bushidoGeniusFirmware.getRawBlob().length, source_start_address, destination_start_address);
        // ProgramEnd is serialized into 16 bytes and therefore sent as a burst, not a single
        // write.
        byte[] programEndBytes = antBytes.toAntBytes(programEnd, 16);
        burst(programEndBytes);


    }

    @Override
    public boolean restart() {

        // Capped at 5 attempts; the restarting status is announced before the check.
        restartCount++;
        timeout = InstanceManager.configurationValues().getBushidoStartProgrammingTimeout();
        triggerStatus(UpdateState.RESTARTING_DEVICE_AFTER_UPDATE);
        if (restartCount > 5) {
            failToUploadFirmware();
            return false;
        }

        timeout = InstanceManager.configurationValues().getBushidoFirmwareRestartTimeout();
        startTimer();
        BootloaderRestart bootloaderRestart = new BootloaderRestart();
        byte[] bootloaderRestartBytes = antBytes.toAntBytes(bootloaderRestart);

        writeDataToCharacteristic(TacxUUIDs.ANT_CHANNEL0_INPUT, peripheral.getBrakeService(), bootloaderRestartBytes);
        return true;


    }
    
    private void triggerUploadTimeOut() {
        triggerUploadError(FirmUpdaterError.TIMEOUT);
        triggerStatus(UpdateState.FAILED);
    }

    /**
     * Shared by every fatal path; returns false so that restart can pass the failure on.
     */
    private boolean failToUploadFirmware() {
        timedOut = false;
        triggerUploadError(FirmUpdaterError.UPLOADING_FAILED);
        triggerStatus(UpdateState.FAILED);
        return false;
    }

    private void updateFirmwareProc() {
        enterBootloader();
    }

    @Override
    public synchronized void onQueueChanged(int newQueueLength) {
        // A running timer is replaced, so the step timeout is counted from when the queued writes
        // finished.
        if (newQueueLength == 0) {
            // The queue is empty, so restart the timeout with the timeout of the current step.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
                startStepTimer();
            }
        }
    }

    /**
     * Arms the timer with the configured write timeout; if a timer already exists it keeps its
     * schedule and the new task is not scheduled.
     */
    private synchronized void startTimer() {
        if (DEBUG) {
            System.out.println("bushido: startTimer");
        }

        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                resent();
            }
        };
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            timeoutTimer.schedule(timeoutTask, InstanceManager.configurationValues().getBushidoFirmwareWriteTimeout());
        }
    }

    /**
     * Same as startTimer, but it uses the current step's timeout field.
     */
    private synchronized void startStepTimer() {
        if (DEBUG) {
            System.out.println("bushido: startTimer");
        }

        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                resent();
            }
        };
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
            timeoutTimer.schedule(timeoutTask, timeout);
        }
    }

    private synchronized void stopTimer() {
        if (DEBUG) {
            System.out.println("bushido: stopTimer");
        }
        if (timeoutTimer != null) {
            // A cancelled java.util.Timer cannot schedule again, so it is dropped and the next
            // start creates a new one.
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }


    /**
     * Runs on the timer thread; stopping the timer first lets the retried step create a fresh
     * timer.
     */
    private void resent() {
        stopTimer();
        if (DEBUG) {
            System.out.println("bushido: resent");
        }
        if (getState().equals(UpdateState.WRITING)) {
            stopProgramming();

        } else if (getState().equals(UpdateState.UPLOADING)) {

            // Stepping back one makes nextBlock resend the same block.
            currentBlockIndex--;
            nextBlock();
        } else if (getState().equals(UpdateState.WAITING)) {
            // In WAITING nothing is resent; a non-fatal stuck-in-bootloader error is reported
            // instead.
            triggerNonFatalError(FirmUpdaterError.STUCK_IN_BOOTLOADER);
        } else if (getState().equals(UpdateState.BOOTING)) {
            enterBootloader();
        } else if (getState().equals(UpdateState.PREPARING)) {
            startProgramming();
        }
    }
}
