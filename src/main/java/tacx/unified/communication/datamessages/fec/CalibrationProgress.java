/*
 * Maps calibration progress page 2. Byte 1 flags the calibrations in progress, and byte 2 packs
 * the temperature and speed conditions in two bits each. Temperature, target speed and target
 * spin-down time follow. The two getters turn the raw condition bits into Condition constants.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class CalibrationProgress {

    @Page(2)
    int page;

    @UXBIT(value = 1, startBit = 0, bitLength = 1)
    public int spinDownCalibration;

    @UXBIT(value = 1, startBit = 1, bitLength = 1)
    public int zeroOffsetCalibration;

    @UXBIT(value = 2, startBit = 2, bitLength = 2)
    public int temperatureCondition;

    /**
     * Shares byte 2 with temperatureCondition, taking bits 0-1 while that field takes bits 2-3.
     */
    @UXBIT(value = 2, startBit = 0, bitLength = 2)
    public int SpeedCondition;

    // Resolution: 1 deg C  0..254, 0xFF = invalid
    @U8BIT(3)
    public int Temperature = 0xff;

    // Resolution: 1 * 0.01 m/s  0..64255, 0xFFFF = invalid
    @LSBU16BIT(4)
    public int targetSpeed = 0xffff;

    // Resolution: 1 ms  0..64255, 0xFFFF = invalid
    @LSBU16BIT(6)
    public int targetSpinDownTime = 0xffff;



    public static enum Condition {
        NOT_APPLICABLE(0),
        TOO_LOW(1),
        OK(2),
        TOO_HIGH(3)
        ;

        final int con;

        int intValue() {
            return con;
        }

        Condition(int cs) {
            this.con = cs;
        }

        /**
         * Scans the four constants in turn; any value other than 0 to 3 returns null, so callers
         * of both getters must handle null.
         */
        static Condition fromInt(int con) {
            for (Condition cs: values()) {
                if (cs.con == con)
                    return cs;
            }
            return null;
        }
    }

    public Condition getTemperatureCondition() {
        return Condition.fromInt(temperatureCondition);
    }

    public Condition getSpeedCondition() {
        return Condition.fromInt(SpeedCondition);
    }

}
