package tacx.unified.communication.datamessages.cycling_power;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

/**
 * Reply to a start offset compensation request, carrying the calibration value in bytes 3 to 4.
 */
public class CyclingPowerOffsetResponse {
    @Page(CyclingPowerConstants.Operation.RESPONSE_CODE)
    int responseCode;

    /**
     * Required ties this class to replies whose byte 1 is 12, matching the default below.
     */
    @U8BIT(1)
    @Required(12)
    public int requestCode = CyclingPowerConstants.Operation.START_OFFSET_COMPENSATION;

    @U8BIT(2)
    public int resultCode;

    @LSBS16BIT(3)
    public int calibrationValue;

    /**
     * Compared against the low 16 bits of a signed 16-bit field, so the check matches whether
     * the decoded value is signed or unsigned.
     */
    private static final int INVALID_VALUE = 0xFFFF;

    public boolean isValid() {
        return (calibrationValue & 0xFFFF) != INVALID_VALUE;
    }

}
