/*
 * Steps and outcomes of a calibration, sent to delegates through calibrationStatusUpdate.
 */
package tacx.unified.communication;

public enum CalibrationState {
    NOT_ACTIVE,
    START,
    REQUEST,
    ACCELERATE,
    ACCELERATE_30,
    ACCELERATE_SATORI,
    DECELERATE,
    DONE,
    FAILED,
    VALUE_AVAILABLE,
    ERROR_AVAILABLE,
    ERROR,
    END,
    DONE_NO_MESSAGE,
    DEVICE_ONLY,
    SEND_REQUEST
}
