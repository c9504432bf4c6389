/*
 * Heart-rate data page 3, with computed heart rate at offset 7, beat count at 6 and a 16-bit event
 * time at 4.
 */
package tacx.unified.communication.datamessages.hr;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class HrPage3 {
    @Page(3)
    int page;

    @U8BIT(7)
    public int computedHeartRate;

    @LSBU16BIT(4)
    public int heartBeatEventTime;

    @U8BIT(6)
    public int heartBeatCount;
}
