/*
 * Contract for one firmware update run on a peripheral: start and cancel controls, state and
 * result queries, and delegate registration for reporting. The connection layer feeds the run
 * through callbacks for link readiness and loss, characteristic values, send-queue length and ANT
 * messages. Implementations also send ANT acknowledged and broadcast messages and report success
 * as a boolean.
 */
package tacx.unified.communication.firmware;

import java.util.UUID;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.peripherals.Peripheral;

public interface FirmwareUpdater {

    void updateFirmware();

    void startUpdateFirmware();

    boolean cancelUpdate();

    void onDisconnected(Peripheral peripheral);

    void onReady(Peripheral peripheral);

    Peripheral getPeripheral();

    boolean isCancelled();

    boolean isRunning();

    boolean isDone();

    boolean hasFailed();

    void addDelegate(FirmwareUpdaterDelegate delegate);

    void removeDelegate(FirmwareUpdaterDelegate delegate);

    Firmware getFirmware();

    UpdateState getState();

    void onCharacteristicUpdated(UUID characteristic, byte[] value);

    void onQueueChanged(int queueLength);

    void onAntRxReceived(RemoteDeviceWrapper device, int deviceNumber, byte[] message);

    boolean sendAntAcknowledge(Object message, boolean isLong);

    boolean sendAntBroadcast(Object message, boolean isLong);
}
