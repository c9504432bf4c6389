/*
 * Decodes subpage 4 of page 0xdd, which holds a calibration status byte and a 16-bit calibration
 * value. The nested enum maps the raw status byte to named states in both directions, through the
 * setter and the getter.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

@SuppressWarnings("unused")
public class BrakeDataCalibration {

    @Page(0xdd)
    int page;

    @Required(4)
    @U8BIT(1)
    int subpage = 4;

    @U8BIT(2)
    public int calibrationStatus;

    @U16BIT(3)
    public int calibrationValue;

    /**
     * Stores the enum's numeric code, so passing null throws a NullPointerException.
     */
    public void setCalibrationStatus(CalibrationStatus calibrationStatus){
        this.calibrationStatus = calibrationStatus.intValue();
    }

    public CalibrationStatus getCalibrationStatus(){
        return CalibrationStatus.getStatus(calibrationStatus);
    }

    public enum CalibrationStatus {

        STOPPED(0),
        STARTED(1),
        RUNNING(2),
        CALIBRATED(3),
        UNCALIBRATED(4),

        VALUES_ERROR(129),
        CADENCE_ERROR(130),
        SPEED_ERROR(131),
        TIMEOUT_ERROR(132),
        TORQUE_ERROR(133);

        private int status;

        CalibrationStatus(int status){
            this.status = status;
        }

        public int intValue(){
            return status;
        }

        /**
         * Searches the ten constants in order. Codes 0 to 4 are progress states and 129 to 133 are
         * error states.
         */
        public static CalibrationStatus getStatus(int status){
            for(CalibrationStatus v: CalibrationStatus.values()){
                if(v.status == status){
                    return v;
                }
            }
            // A code with no constant, such as 5 or 128, gives null, so callers of
            // getCalibrationStatus must check for it.
            return null;
        }
    }
}
