/*
 * Shared base for firmware updaters: it keeps the update state, the peripheral and a set of
 * delegates, and a subclass supplies the actual transfer by overriding updateFirmware.
 * startUpdateFirmware first takes the peripheral's accessor and fails at once if none is
 * available. The write helpers all queue writes on the peripheral and differ only in the two flags
 * they pass and in packet counting. Progress, status, errors and completion go out through the
 * trigger methods to every delegate, and the error and done paths release the accessor. Once the
 * state is CANCELLED it is never changed again.
 */
package tacx.unified.communication.firmware;

import lormetra.rs.le.LeUtil;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import tacx.unified.InstanceManager;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.bluetooth.BluetoothRemoteDeviceWrapper;
import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.FirmwareUpdateProgressEvent;

public abstract class BaseFirmwareUpdater implements FirmwareUpdater {

    Peripheral peripheral;

    /**
     * When true, sent and received packets are printed as hex to the console, and some are also
     * written to the log manager.
     */
    static final Boolean DEBUG = false;

    private static final int CONFIRM_FREQUENCY = 15;

    Version version = null;

    UpdateState state = UpdateState.NONE;

    Firmware firmware;

    /**
     * A copy-on-write set lets delegates be added or removed while a trigger method is iterating
     * over it, and it ignores duplicates.
     */
    private final Set<FirmwareUpdaterDelegate> delegates = new CopyOnWriteArraySet<>();

    // var for quick access
    private Accessor accessor = null;

    /**
     * Counts burst packets since the last confirmed one; only burstDataToCharacteristic changes
     * it.
     */
    private int packetCounter = 0;

    BaseFirmwareUpdater(Peripheral peripheral) {
        this.peripheral = peripheral;
        // A null peripheral is accepted, but the peripheral is then not told about this updater.
        if (peripheral != null)
            peripheral.setFirmwareUpdater(this);
    }

    public UpdateState getState() {
        return state;
    }

    public void setState(UpdateState state) {
        this.state = state;
    }

    public Firmware getFirmware() {
        return firmware;
    }

    @Override
    public boolean isDone() {
        return UpdateState.DONE.equals(state);
    }

    @Override
    public boolean hasFailed() {
        return UpdateState.FAILED.equals(state);
    }

    @Override
    public boolean isCancelled() {
        return UpdateState.CANCELLED.equals(state);
    }

    @Override
    public boolean isRunning() {
        // Any state other than CANCELLED, DONE and FAILED counts as running, including NONE before
        // the update starts.
        return !UpdateState.CANCELLED.equals(state) && !UpdateState.DONE.equals(state) && !UpdateState.FAILED.equals(state);
    }

    /** @inheritDoc */
    @Override
    public void addDelegate(final FirmwareUpdaterDelegate aDelegate) {
        delegates.add(aDelegate);
    }

    /** @inheritDoc */
    @Override
    public void removeDelegate(final FirmwareUpdaterDelegate aDelegate) {
        delegates.remove(aDelegate);
    }

    /** @inheritDoc */
    @Override
    public Peripheral getPeripheral() {
        return peripheral;
    }

    public void setPeripheral(Peripheral peripheral) {
        this.peripheral = peripheral;
    }

    @Override
    public void onAntRxReceived(RemoteDeviceWrapper remoteDeviceWrapper, int transmissionType, byte[] dataBuffer) {
        // to be overridden if needed
    }

    BluetoothRemoteDeviceWrapper getAntOverBluetoothWrapper(){
        if (getPeripheral().getRemoteDeviceWrapper() instanceof BluetoothRemoteDeviceWrapper){
            return (BluetoothRemoteDeviceWrapper)getPeripheral().getRemoteDeviceWrapper();
        }
        // Returns null when the peripheral's wrapper is not a Bluetooth one.
        return null;
    }

    public boolean hasCharacteristic(UUID service, UUID characteristic) {
        return getAntOverBluetoothWrapper().hasCharacteristic(service, characteristic);
    }

    void burstDataToCharacteristic(UUID service, UUID characteristic, byte[] data) {
        // per 15 packets a confirmation is needed
        if (DEBUG) {
            System.out.println("burst: " + LeUtil.bytesToHexString(data));
            InstanceManager.logManager().logHexString("burst: " + LeUtil.bytesToHexString(data));
        }
        // Packets 1 to 14 are queued with the first flag false. The 15th is queued with it true
        // and the counter goes back to 0, so the cycle repeats from packet 16.
        if (++packetCounter % CONFIRM_FREQUENCY == 0) {
            packetCounter = 0;
            // Confirm every XX ACK/BLE burst
            getPeripheral().queuedWriteDataToCharacteristic(service, characteristic, data, true, false);
        } else {
            getPeripheral().queuedWriteDataToCharacteristic(service, characteristic, data, false, false);
        }
    }

    void burstDataToCharacteristic2(UUID service, UUID characteristic, byte[] data) {
        // no confirmation needed
        if (DEBUG) {
            System.out.println("burst2: " + LeUtil.bytesToHexString(data));
        }

        getPeripheral().queuedWriteDataToCharacteristic(service, characteristic, data, false, false);
    }

    public void writeDataToCharacteristic(UUID service, UUID characteristic, byte[] data) {
        // no counter, confirmation needed!
        if (DEBUG) {
            System.out.println("write: " + LeUtil.bytesToHexString(data));
        }
        // Unlike the burst helpers, both flags are true here.
        getPeripheral().queuedWriteDataToCharacteristic(service, characteristic, data, true, true);
        if (DEBUG) {
            InstanceManager.logManager().logHexString("write: " + LeUtil.bytesToHexString(data));
        }
    }

    // overrule for read...
    @Override
    public void onCharacteristicUpdated(UUID uuid, byte[] data) {
        if (DEBUG) {
            InstanceManager.logManager().logHexString("read: " + LeUtil.bytesToHexString(data));
            System.out.println("read: " + LeUtil.bytesToHexString(data));
        }
    }

    @Override
    public void onQueueChanged(final int queueSize) {
        // to be overridden if needed
    }

    @Override
    public boolean sendAntBroadcast(final Object aRemoteDevice, final boolean forceSend) {
        // Forwards to the peripheral using the peripheral's own device type.
        return getPeripheral().sendAntBroadcast(getPeripheral().getDeviceType(), aRemoteDevice, forceSend);
    }

    /** @inheritDoc */
    @Override
    public boolean sendAntAcknowledge(Object message, boolean resend) {
        if (DEBUG) {
            System.out.println("write " + message.toString());
        }

        return getPeripheral().sendAntAcknowledge(getPeripheral().getDeviceType(), message, resend);
    }


    /** @inheritDoc */
    @Override
    public void startUpdateFirmware() {
        // The accessor is kept so the error and done paths can release it; without one, the update
        // fails before updateFirmware is called.
        accessor = peripheral.getAccessor();
        if (accessor == null) {
            triggerUploadError(FirmUpdaterError.UNABLE_TO_START);
            triggerStatus(UpdateState.FAILED);
        } else {
            //NB: updateFirmware is overridden in child class!
            updateFirmware();
        }
    }

    public boolean restart(){
        // make any override in FW Updater
        return true; 
    }

    @Override
    public boolean cancelUpdate() {
        triggerStatus(UpdateState.CANCELLED);
        // The state is set to CANCELLED before restart, so any status a subclass's restart reports
        // is ignored; the method always returns true.
        restart();
        return true;
    }

    void triggerUploadError(FirmUpdaterError error) {
        // Releasing and clearing the accessor means a second error or a later done does not
        // release it twice. The state is not changed here, so callers set FAILED themselves.
        if (accessor != null) {
            accessor.release();
            accessor = null;
        }
        for (final FirmwareUpdaterDelegate delegate : delegates) {
            delegate.firmwareUpdaterUploadError(this, error);
        }
    }

    void triggerNonFatalError(FirmUpdaterError error) {
        // Uses the same delegate callback as triggerUploadError, but the accessor is kept so the
        // update can go on.
        for (final FirmwareUpdaterDelegate delegate : delegates) {
            delegate.firmwareUpdaterUploadError(this, error);
        }
    }

    void triggerUploadDone() {
        // If the update was cancelled the state stays CANCELLED, yet delegates still get
        // firmwareUpdaterUploadDone.
        triggerStatus(UpdateState.DONE);
        if (accessor != null) {
            accessor.release();
            accessor = null;
        }
        for (final FirmwareUpdaterDelegate delegate : delegates) {
            delegate.firmwareUpdaterUploadDone(this);
        }
    }

    void triggerStatus(UpdateState status){
        if ( InstanceManager.logManager() != null ){
            InstanceManager.logManager().log("UpdateState " + status.toString());
        }
        if (DEBUG) System.out.println("UpdateState " + status.toString());

        // The log line above is written even when the change is ignored here, including a repeated
        // CANCELLED.
        if (state == UpdateState.CANCELLED) return; // once cancelled, the state no longer changes

        this.state = status;
        for (final FirmwareUpdaterDelegate delegate : delegates) {
            delegate.firmwareUpdaterStatus(this, status);
        }
    }

    void triggerProgress(double progress) {
        // Clamps to the range 0 to 100, so 120 is reported as 100 and -5 as 0.
        progress = Math.max(0.0, progress);
        progress = Math.min(100.0, progress);
        if (peripheral != null)
            peripheral.sendEvent(new FirmwareUpdateProgressEvent(progress, getPeripheral()), null);
        for (final FirmwareUpdaterDelegate delegate : delegates) {
            delegate.firmwareUpdaterProgress(this, progress);
        }
    }
}
