/*
 * Reads a control point response: the page is opcode 32, then the echoed request opcode sits at
 * byte 1 and the result code at byte 2.
 */
package tacx.unified.communication.datamessages.cycling_power;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class CyclingPowerResponse {
    @Page(CyclingPowerConstants.Operation.RESPONSE_CODE)
    int responseCode;

    @U8BIT(1)
    public int requestCode;

    @U8BIT(2)
    public int resultCode;
}
