/*
 * Carries a target power change as a page number and a signed 16-bit watt value, with no getter;
 * toString prints both.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;

public class TargetPowerChanged {

    @Page(8)
    int page;

    @LSBS16BIT(1)
    int watt;

    @Override
    public String toString() {
        return "TargetPowerChanged{" +
                "page=" + page +
                ", watt=" + watt +
                '}';
    }
}
