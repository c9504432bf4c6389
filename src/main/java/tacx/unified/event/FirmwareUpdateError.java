/*
 * A plain holder, not an event: it extends nothing. Both fields are final and package-private with
 * no getters, so only code in this package can read the updater and its error.
 */
package tacx.unified.event;

import tacx.unified.communication.firmware.FirmUpdaterError;
import tacx.unified.communication.firmware.FirmwareUpdater;

/**
 * Pairs a firmware updater with the error it reported
 */
public class FirmwareUpdateError {

    final FirmwareUpdater firmwareUpdater;

    final FirmUpdaterError error;

    public FirmwareUpdateError(final FirmwareUpdater firmwareUpdater, final FirmUpdaterError error) {
        this.firmwareUpdater = firmwareUpdater;
        this.error = error;
    }
}
