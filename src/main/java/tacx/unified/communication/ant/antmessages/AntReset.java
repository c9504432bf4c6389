/*
 * Builds the reset-system command: message ID 74 followed by one filler byte that stays 0.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class AntReset {
    public int length = 1;

    @Page(74)
    int messageID;

    @SuppressWarnings("unused")
    @U8BIT(1)
    int filler;

    public AntReset() {
        messageID = AntDefinedConstants.Control.RESET_SYSTEM;
    }
}
