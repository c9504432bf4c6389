package tacx.unified.communication.datamessages.bushido;

/**
 * Calibration progress codes for the Bushido. Each constant keeps its numeric code, and getStatus
 * maps a received code back to a constant.
 */
public enum BushidoCalibrationStatus {

    WCAL_OFF(0x00),
    WCAL_START_CYCLING(0x01),
    WCAL_ACCELERATE(0x02),
    WCAL_STOP_CYCLING(0x03),
    WCAL_WAIT_DECELLERATE(0x04),
    WCAL_DECELLERATING(0x05),
    WCAL_PROCESS_RESULTS(0x06),
    /**
     * The codes jump from 0x06 to 0x0a, and FRICTION_VALUE is 0x42.
     */
    WCAL_SHOW_DATA(0x0a),
    WCAL_END_CAL(0x0b),
    WCAL_FINISHED(0x0c),
    WCAL_ERROR(0x0d),
    WCAL_FRICTION_VALUE(0x42);

    BushidoCalibrationStatus(int i) {
        value = i;
    }
    public int intValue() {
        return value;
    }
    private int value;

    /**
     * Returns null for unlisted codes, e.g. 0x07, so callers must check for null.
     */
    public static BushidoCalibrationStatus getStatus(int value) {
        for (BushidoCalibrationStatus s: values()) {
            if (s.intValue() == value)
                return s;
        }
        return null;
    }

}
