/*
 * Select request: page opcode 6 followed by the object type at byte 1, with no size field.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class SelectObject {
    @Page(SecureDFUConstants.Operation.SELECT)
    int operation;

    @U8BIT(1)
    public int type;

    public SelectObject() {
    }

    public SelectObject(int type) {
        this.type = type;
    }
}
