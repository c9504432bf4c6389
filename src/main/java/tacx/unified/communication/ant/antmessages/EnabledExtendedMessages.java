/*
 * Builds the enable-extended-receive-messages command (ID 102). Byte 1 is a filler and byte 2 is
 * Enable; the constructor sets only the ID, so both bytes start at 0.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class EnabledExtendedMessages {
    public int length = 2;

    @Page(102)
    int messageID;

    @SuppressWarnings("unused")
    @U8BIT(1)
    int Filler;

    @U8BIT(2)
    int Enable;

    public EnabledExtendedMessages() {
        messageID = AntDefinedConstants.Config.ENABLE_EXT_RX_MESSAGES;
    }
}
