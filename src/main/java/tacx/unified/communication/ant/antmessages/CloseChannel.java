/*
 * Builds the close-channel command (ID 76), whose single payload byte is the channel number.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class CloseChannel {
    public int length = 1;

    @Page(76)
    int messageID;

    @U8BIT(1)
    int channelNumber;

    public CloseChannel(int channel) {
        messageID = AntDefinedConstants.Control.CLOSE_CHANNEL;
        this.channelNumber = channel;
    }
}
