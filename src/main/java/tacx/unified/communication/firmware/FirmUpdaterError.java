/*
 * Lists the ways a firmware update can fail, each with a text key for looking up its message and a
 * flag telling whether rebooting the device can resolve it.
 */
package tacx.unified.communication.firmware;

public enum FirmUpdaterError {
    TIMEOUT("firmware_error_timeout", false),
    NOT_COMPATIBLE("firmware_error_not_compatible", false),
    UPLOADING_NOT_SUPPORTED("firmware_error_not_supported", false),
    UNABLE_TO_START("firmware_error_unable_to_start", false),
    UNABLE_TO_VALIDATE("firmware_error_unable_to_validate", false),
    UPLOADING_FAILED("firmware_error_uploading_failed",false),
    /**
     * Only the two stuck-in-bootloader errors are marked as solvable by a reboot.
     */
    STUCK_IN_BOOTLOADER("firmware_stuck_in_bootloader", true),
    STUCK_IN_BOOTLOADER_GENIUS("firmware_stuck_in_bootloader_genius", true);

    private final boolean mCanBeSolvedByReboot;

    public String getTextKey() {
        return mTextKey;
    }

    private final String mTextKey;

    FirmUpdaterError(String textKey, boolean canBeSolvedByReboot) {
        mTextKey = textKey;
        mCanBeSolvedByReboot = canBeSolvedByReboot;
    }

    public boolean canBeSolvedByReboot() {
        return mCanBeSolvedByReboot;
    }
}
