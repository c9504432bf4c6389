/*
 * Same layout as HrPage0 but matched as page 128, which is page 0 with bit 0x80 set.
 */
package tacx.unified.communication.datamessages.hr;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class HrPage0Toggled {
    @Page(128)
    int page;

    @U8BIT(7)
    public int computedHeartRate;

    @LSBU16BIT(4)
    public int heartBeatEventTime;

    @U8BIT(6)
    public int heartBeatCount;
}
