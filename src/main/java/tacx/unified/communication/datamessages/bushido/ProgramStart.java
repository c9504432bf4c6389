package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

/**
 * Starts a programming run on page 0xBC with subpage 0xE0 (Bushido.SUBPAGE_PROG_START). It carries
 * a check byte, a hardware type and the total byte count.
 */
public class ProgramStart {

    @Page (0xBC)
    public int page;

    @Required (0xE0)
    @U8BIT(1)
    public int subpage = 0xE0;

    @U8BIT(2)
    public int checkByte = 0xBB;

    /**
     * Neither constructor sets this, so it stays 0 unless the caller assigns it.
     */
    @U8BIT (3)
    public int hardwareType;

    @U32BIT (4)
    public int totalBytesInFile;

    public ProgramStart() {
    }

    public ProgramStart(int totalData) {
        this.totalBytesInFile = totalData;
    }
}
