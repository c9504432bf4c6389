package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U32BIT;

/**
 * Page 0x08 message with one 32-bit distance value, stored as received.
 */
public class Distance {

    @Page(0x08)
    int page;

    @U32BIT (1)
    public int distance;
}
