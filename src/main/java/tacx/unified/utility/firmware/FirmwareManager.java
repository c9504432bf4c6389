/*
 * Declares, with no implementation, the contract for a firmware manager. The contract covers
 * loading firmware from zip bytes, the cloud or built-in defaults, and comparing a peripheral's
 * current versions with the latest known ones per Version.Type. It also covers starting and
 * cancelling updates, and exposing progress, state and the last state event to registered
 * FirmwareManagerDelegate listeners. Because it implements PeripheralManagerDelegate, any concrete
 * manager also receives the peripheral manager's callbacks.
 */
package tacx.unified.utility.firmware;

import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.firmware.Firmware;
import tacx.unified.communication.firmware.UpdateState;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralType;
import tacx.unified.event.FirmwareManagerStateEvent;

public abstract class FirmwareManager implements PeripheralManagerDelegate {
    public abstract boolean addFirmware(byte[] data, String type, String id, PeripheralType peripheralType, Version fwVersion, String description);
    public abstract void showWarning();
    /**
     * updateFirmware has two overloads, one limited to a single Version.Type and one without a
     * type. The same pairing appears for updateAvailable.
     */
    public abstract boolean updateFirmware(Peripheral peripheral, Version.Type fwType);

    /**
     * The returned progress carries a current and a total update count for the given peripheral.
     */
    public abstract FirmwareManagerProgress getProgress(Peripheral peripheral);
    public abstract UpdateState getState(Peripheral peripheral);

    public abstract void addDelegate(FirmwareManagerDelegate delegate);
    public abstract void removeDelegate(FirmwareManagerDelegate delegate);

    public abstract Firmware getFirmware(Peripheral peripheral, Version.Type type);

    public abstract FirmwareManagerStateEvent getLastFirmwareManagerStateEvent();
    public abstract void cancelFirmware(Peripheral peripheral);
    public abstract boolean isUsingZipFirmware();

    public abstract boolean updateAvailable(final Peripheral peripheral);
    public abstract boolean updateAvailable(final Peripheral peripheral, Version.Type fwType);
    public abstract boolean updateFirmware(Peripheral peripheral);

    public abstract Version getApplicationFirmwareVersion(Peripheral peripheral);
    public abstract Version getLatestVersionForType(Peripheral peripheral, Version.Type type);
    public abstract String getChanges(Peripheral peripheral);
    public abstract String getCurrentVersions(Peripheral peripheral);
    public abstract String getLatestVersions(Peripheral peripheral);
    public abstract Version getCurrentVersionForType(Peripheral peripheral, Version.Type type);

    /**
     * Both zip loaders take raw archive bytes in memory rather than a file path; only this one
     * reports success as a boolean.
     */
    public abstract boolean loadFirmwareFromZip(byte[] bytes);
    public abstract void loadFirmwareOnStartup(byte[] fwZipBytes);

    public abstract void updateFirmwareFromCloud();
    public abstract void loadDefaultFirmware();
    public abstract void checkFirmwareCurrentBrake();

    public abstract void cancelDownloading();
    public abstract void handleCompleteOk();
}
