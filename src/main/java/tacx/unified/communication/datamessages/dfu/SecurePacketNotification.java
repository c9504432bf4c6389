/*
 * Sets the receipt notification interval: page opcode 2, then a 16-bit interval from byte 1, so
 * values up to 65535 fit.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;

public class SecurePacketNotification {
    @Page(SecureDFUConstants.Operation.SET_PRN_VALUE)
    int command;

    @LSBU16BIT(1)
    public int packetInterval;

    public SecurePacketNotification() {
    }

    public SecurePacketNotification(int packetInterval) {
        this.packetInterval = packetInterval;
    }
}
