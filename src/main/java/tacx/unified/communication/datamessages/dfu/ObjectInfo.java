/*
 * Select reply: response page 0x60, byte 1 marked @Required(6) for the select opcode, status at
 * byte 2, then three 32-bit values at bytes 3, 7 and 11 for maximum size, offset and CRC.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.LSBU32BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class ObjectInfo {

    @Page(SecureDFUConstants.Operation.RESPONSE_CODE)
    int operation;

    @U8BIT(1)
    @Required(6)
    public int command;

    @U8BIT(2)
    public int responseStatus;

    @LSBU32BIT(3)
    public int maxSize;

    @LSBU32BIT(7)
    public int offset;

    @LSBU32BIT(11)
    public int CRC32;

    /**
     * Builds a successful select reply with fixed header bytes, and the caller supplies the three
     * numbers.
     */
    public ObjectInfo(int maxSize, int offset, int CRC32) {
        this.operation = SecureDFUConstants.Operation.RESPONSE_CODE;
        this.command = SecureDFUConstants.Operation.SELECT;
        this.responseStatus = SecureDFUConstants.ResultStatus.SUCCESS;
        this.maxSize = maxSize;
        this.offset = offset;
        this.CRC32 = CRC32;
    }

    public ObjectInfo() {

    }
}
