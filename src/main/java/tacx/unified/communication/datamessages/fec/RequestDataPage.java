/*
 * Builds request page 0x46, which asks for page requestPage. Byte 5 packs an acknowledge bit (bit
 * 0) with a 7-bit transmit count (bits 1-7), and byte 7 holds command type 1.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class RequestDataPage {

    private static final int DEFAULT_TRANSMIT_TIMES = 0x01;

    @Page(0x46)
    int page;

    //bytes 1-2 reserved
    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    /** Descriptorbyte 1  byte 2 must both be set to 0xff if not used **/
    @U8BIT(3)
    public int descriptorByte1 = 0xff;

    @U8BIT(4)
    public int descriptorByte2 = 0xff;

    @UXBIT(value = 5, startBit = 1, bitLength = 7)
    public int numberOfTimesToTransmit = DEFAULT_TRANSMIT_TIMES;

    @UXBIT(value = 5, startBit = 0, bitLength = 1)
    public int acknowledge = 0x00;

    /* fixed to 0x01 */
    @U8BIT(7)
    public int commandType = 0x01;

    @U8BIT(6)
    public int requestPage;

    /**
     * Leaves requestPage at 0, with one transmission and no acknowledge.
     */
    public RequestDataPage() {

    }

    public RequestDataPage(int requestPage) {
        this(requestPage, false);
    }

    /**
     * Acknowledge and transmit count are set together: true gives count 0 with the bit set, and
     * false gives count 1 with the bit clear.
     */
    public RequestDataPage(int requestPage, boolean acknowledge) {
        this.requestPage = requestPage;
        this.numberOfTimesToTransmit = acknowledge ? 0 : 1;
        this.acknowledge = acknowledge ? 1 : 0;
    }

    /**
     * As above, but also sets descriptor byte 1; descriptor byte 2 stays 0xff.
     */
    public RequestDataPage(int requestPage, int descriptorByte1, boolean acknowledge) {
        this.requestPage = requestPage;
        this.numberOfTimesToTransmit = acknowledge ? 0 : 1;
        this.acknowledge = acknowledge ? 1 : 0;
        this.descriptorByte1 = descriptorByte1;
    }
}
