/*
 * Builds the unassign-channel command (ID 65), whose single payload byte is the channel number.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class UnassignChannel {
    public int length = 1;

    @Page(65)
    int messageID;

    @U8BIT(1)
    int channelNumber;

    public UnassignChannel(int channel) {
        messageID = AntDefinedConstants.Config.UNASSIGN_CHANNEL;
        this.channelNumber = channel;
    }
}
