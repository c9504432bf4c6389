/*
 * Callbacks through which an updater reports state changes, progress as a double percentage, an
 * upload error and completion, each passing the updater itself.
 */
package tacx.unified.communication.firmware;

public interface FirmwareUpdaterDelegate {

    void firmwareUpdaterStatus(FirmwareUpdater firmwareUpdater, UpdateState updateState);

    void firmwareUpdaterProgress(FirmwareUpdater firmwareUpdater, double percentage);

    void firmwareUpdaterUploadError(FirmwareUpdater firmwareUpdater, FirmUpdaterError error);

    void firmwareUpdaterUploadDone(FirmwareUpdater firmwareUpdater);
}
