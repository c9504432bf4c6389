/*
 * Same layout as HrPage1 but matched as page 129, which is page 1 with bit 0x80 set.
 */
package tacx.unified.communication.datamessages.hr;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class HrPage1Toggled {
    @Page(129)
    int page;

    @U8BIT(7)
    public int computedHeartRate;

    @LSBU16BIT(4)
    public int heartBeatEventTime;

    @U8BIT(6)
    public int heartBeatCount;
}
