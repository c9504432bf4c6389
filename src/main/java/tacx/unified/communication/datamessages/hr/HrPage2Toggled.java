/*
 * Same layout as HrPage2 but matched as page 130, which is page 2 with bit 0x80 set.
 */
package tacx.unified.communication.datamessages.hr;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class HrPage2Toggled {
    @Page(130)
    int page;

    @U8BIT(7)
    public int computedHeartRate;

    @LSBU16BIT(4)
    public int heartBeatEventTime;

    @U8BIT(6)
    public int heartBeatCount;
}
