/*
 * Builds the request-message command (ID 77). Byte 1 is the channel and byte 2 the requested
 * message ID, for example RequestedResponse.CHANNEL_STATUS (82), which ChannelStatus decodes.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class RequestMessage {
    public int length = 2;

    @Page(77)
    int messageID;

    @U8BIT(1)
    int channelID;

    @U8BIT(2)
    int messageIDRequested;

    public RequestMessage(int channelID, int messageIDRequested) {
        messageID = AntDefinedConstants.Control.REQUEST_MESSAGE;
        this.channelID = channelID;
        this.messageIDRequested = messageIDRequested;
    }
}
