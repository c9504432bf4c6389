/*
 * Describes page 17, whose five payload bytes at offsets 1 to 5 are fixed by field initializers,
 * so every new instance carries the same bytes.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class Alignment {

    @Page(17)
    int page;

    @U8BIT(1)
    int byte1 = 0x61;

    @U8BIT(2)
    int byte2 = 0x6c;

    @U8BIT(3)
    int byte3 = 0x69;

    @U8BIT(4)
    int byte4 = 0x67;

    @U8BIT(5)
    int byte5 = 0x6e;
}
