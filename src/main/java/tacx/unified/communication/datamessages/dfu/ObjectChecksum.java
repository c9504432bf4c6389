/*
 * Checksum reply: response page 0x60, byte 1 marked @Required(3) for the checksum opcode, status
 * at byte 2, then a 32-bit offset at byte 3 and a CRC at byte 7.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.LSBU32BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class ObjectChecksum {
    @Page(SecureDFUConstants.Operation.RESPONSE_CODE)
    public int operation;

    @U8BIT(1)
    @Required(3)
    public int command;

    @U8BIT(2)
    public int responseStatus;

    @LSBU32BIT(3)
    public int offset;

    @LSBU32BIT(7)
    public int CRC32;

    /**
     * Fills every header field for a successful reply, so only the offset and the CRC vary.
     */
    public ObjectChecksum(int offset, int CRC32) {
        this.operation = SecureDFUConstants.Operation.RESPONSE_CODE;
        this.command = SecureDFUConstants.Operation.CALCULATE_CHECKSUM;
        this.responseStatus = SecureDFUConstants.ResultStatus.SUCCESS;
        this.offset = offset;
        this.CRC32 = CRC32;
    }

    public ObjectChecksum() {

    }
}
