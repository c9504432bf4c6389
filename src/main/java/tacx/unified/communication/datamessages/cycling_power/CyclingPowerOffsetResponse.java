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
     * Compared against a signed 16-bit field, so this check only matches if the decoded value
     * keeps its unsigned form.
     */
    private static final int INVALID_VALUE = 0xFFFF;

    public boolean isValid() {
        return calibrationValue != INVALID_VALUE;
    }

}
