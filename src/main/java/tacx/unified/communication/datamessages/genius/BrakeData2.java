/*
 * Decodes subpage 2 of page 0xdd, with an unsigned 32-bit distance at offset 2 and a heart-rate
 * byte at offset 6.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class BrakeData2 {

    @Page(0xdd)
    int page;

    @Required(2)
    @U8BIT(1)
    int subpage = 2;

    @U32BIT(2)
    public int distance;

    @U8BIT(6)
    public int heartrate;
}
