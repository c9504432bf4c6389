/*
 * Create-object request: the page byte is opcode 1, byte 1 is the object type, and a 32-bit size
 * starts at byte 2.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.LSBU32BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class CreateObject {
    @Page(SecureDFUConstants.Operation.CREATE_OBJECT)
    int operation;

    @U8BIT(1)
    public int type;

    @LSBU32BIT(2)
    public int size;

    public CreateObject() {
    }

    public CreateObject(int type, int size) {
        this.type = type;
        this.size = size;
    }
}
