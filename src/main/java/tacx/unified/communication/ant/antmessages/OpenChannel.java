/*
 * Builds the open-channel command (ID 75), whose single payload byte is the channel number.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class OpenChannel {
    public int length = 1;

    @Page(75)
    int messageID;

    @U8BIT(1)
    int channelNumber;

    public OpenChannel(int channel) {
        messageID = AntDefinedConstants.Control.OPEN_CHANNEL;
        this.channelNumber = channel;
    }
}
