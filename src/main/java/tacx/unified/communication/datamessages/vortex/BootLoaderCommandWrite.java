package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class BootLoaderCommandWrite {
    @Page(188)
    public int page;
    @U8BIT(1)
    @Required(33)
    public int subpage = 33;
    @U16BIT(2)
    public long checksum;
    @U32BIT(4)
    public long nrOfBytes;


    /**
     *
     * @param checksum checksum van image
     * @param nrOfBytes mag niet groter zijn dan U24BIT, anders blijft het 0
     */
    public BootLoaderCommandWrite(long checksum, long nrOfBytes) {
        this.checksum = checksum;
        // A byte count above 0xFFFFFF (16777215) is dropped, so nrOfBytes stays 0, even though the
        // field is 32 bits wide.
        if (nrOfBytes <= 0xFFFFFF) {
            this.nrOfBytes = nrOfBytes;
        }
    }

    public BootLoaderCommandWrite() {
    }
}
