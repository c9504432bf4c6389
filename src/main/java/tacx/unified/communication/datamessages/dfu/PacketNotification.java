/*
 * Three-byte request: opcode 8 at byte 0, the packet interval in the single byte 1, and a zero at
 * byte 2.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.U8BIT;

public class PacketNotification {
    @U8BIT(value = 0)
    int command = Operation.DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST.intValue();

    @U8BIT(value = 1)
    int packetInterval;

    @U8BIT(value = 2)
    int zero = 0;

    public PacketNotification() {
    }

    public PacketNotification(int packetInterval) {
        this.packetInterval = packetInterval;
    }
}
