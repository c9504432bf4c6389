/*
 * Page 0 status message packing values into bit fields: a virtual speed flag, calibration and
 * error status, power, a counter and speed, plus cadence and distance; the enums turn the two-bit
 * status fields into named values and back.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class Instantaneous {
    @Page(0)
    int page;
    /**
     * Mapped at bit 8; the getter treats any nonzero value as true, and the setter stores 1 or 0.
     */
    @UXBIT(startBit = 8)
    int virtualSpeedStatus;

    @UXBIT(startBit = 9, bitLength = 2)
    int calibrationStatus;
    @UXBIT(startBit = 11, bitLength = 2)
    public int errorStatus;

    /**
     * Eleven bits from bit 13, so power spans 0 to 2047.
     */
    @UXBIT(bitLength = 11, startBit = 13)
    public int power;

    @UXBIT(bitLength = 6, startBit = 24)
    public int verCount;
    /**
     * Ten bits from bit 30, so speed spans 0 to 1023 and ends at bit 39.
     */
    @UXBIT(bitLength = 10, startBit = 30)
    public int speed;
    @U8BIT(7)
    public int cadence;
    @U16BIT(5)
    public int distance;

    public Instantaneous() {
    }

    public ErrorStatus getErrorStatus() {
        return ErrorStatus.fromInt(errorStatus);
    }

    public CalibrationStatus getCalibrationStatus() {
        return CalibrationStatus.fromInt(calibrationStatus);
    }

    public enum ErrorStatus {
        NO_ERROR(0),
        NONE_CRITICAL_ERROR(1),
        CRITICAL_ERROR(2);

        final int errorStatus;

        int intValue() {
            return errorStatus;
        }

        ErrorStatus(int errorStatus) {
            this.errorStatus = errorStatus;
        }

        /**
         * Linear search over the constants; a value with no constant, such as 3 from the two-bit
         * field, gives null.
         */
        static ErrorStatus fromInt(int errorStatus) {
            for (ErrorStatus rc : ErrorStatus.values()) {
                if (rc.errorStatus == errorStatus) {
                    return rc;
                }
            }

            return null;
        }
    }


    public enum CalibrationStatus {
        NO_CAL(0),
        CAL_RUN(1),
        CAL_NEW(2),
        CAL_FAIL(3);

        final int status;

        int intValue() {
            return status;
        }

        CalibrationStatus(int status) {
            this.status = status;
        }

        /**
         * Returns null for any value outside 0 to 3; each of the four values a two-bit field can
         * hold has a constant.
         */
        static CalibrationStatus fromInt(int status) {
            for (CalibrationStatus rc : CalibrationStatus.values()) {
                if (rc.status == status) {
                    return rc;
                }
            }

            return null;
        }
    }

    /**
     * Stores the constant's number; passing null throws NullPointerException.
     */
    public void setCalibrationStatus(CalibrationStatus calibrationStatus) {
        this.calibrationStatus = calibrationStatus.intValue();
    }

    public boolean getVirtualSpeedStatus() {
        return virtualSpeedStatus != 0;
    }

    public void setVirtualSpeedStatus(boolean virtualSpeedStatusb) {
        this.virtualSpeedStatus = virtualSpeedStatusb ? 1 : 0;
    }
}
