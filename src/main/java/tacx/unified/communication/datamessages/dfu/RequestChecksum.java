/*
 * Message that carries only the calculate-checksum opcode 3 as its page byte.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.Page;

public class RequestChecksum {
    @Page(SecureDFUConstants.Operation.CALCULATE_CHECKSUM)
    int operation;
}
