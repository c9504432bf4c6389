/*
 * Page 188 command requiring subpage 49 that announces a block: a 24-bit programming address at
 * offset 2, a byte count at offset 5 and a 16-bit block sequence at offset 6.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class FirstBlockPart {
    @Page(188)
    public int page = 188;
    @U8BIT(1)
    @Required(49)
    public int subpage = 49;
    @UXBIT(bitLength = 24, value = 2)
    public long progAddress;
    @U8BIT(5)
    public int nrOfBytes;
    @U16BIT(6)
    public long blockSequence;


    public FirstBlockPart(long progAddress, int nrOfBytes, long blockSequence) {
        this.progAddress = progAddress;
        // The count is stored less one, so a block of 8 bytes is sent as 7.
        this.nrOfBytes = nrOfBytes - 1;
        this.blockSequence = blockSequence;
    }

    public FirstBlockPart() {
    }
}
