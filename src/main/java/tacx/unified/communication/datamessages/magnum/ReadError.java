/*
 * Page 240 message with an entry count at offset 3 and a 16-bit index at offset 1; the count
 * constructor starts the index at zero.
 */
package tacx.unified.communication.datamessages.magnum;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class ReadError {
    @Page(240)
    int page;

    @U8BIT(3)
    int entries;

    @LSBU16BIT(1)
    int index;

    public ReadError() {
    }

    public ReadError(int entries) {
        this.entries = entries;
        this.index = 0;
    }
}
