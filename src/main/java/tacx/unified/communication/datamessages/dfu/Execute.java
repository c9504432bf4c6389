/*
 * Message that carries only the execute opcode 4 as its page byte.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.Page;

public class Execute {
    @Page(SecureDFUConstants.Operation.EXECUTE)
    int operation;
}
