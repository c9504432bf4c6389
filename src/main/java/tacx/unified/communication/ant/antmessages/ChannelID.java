/*
 * Builds the channel-ID configuration command (ID 81). Byte 1 is the channel and bytes 2 and 3
 * hold the device number as a two-byte field, which is why deviceType sits at byte 4 and
 * transmissionType at byte 5. That gives a length of 5.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class ChannelID {
    public int length = 5;

    @Page(81)
    int messageID;

    @U8BIT(1)
    int channelNumber;

    @LSBU16BIT(2)
    int deviceNumber;

    @U8BIT(4)
    int deviceType;

    @U8BIT(5)
    int transmissionType;

    public ChannelID(int channel, int deviceNumber, int deviceType, int transmissionType) {
        messageID = AntDefinedConstants.Config.CHANNEL_ID;
        this.channelNumber = channel;
        this.deviceNumber = deviceNumber;
        this.deviceType = deviceType;
        this.transmissionType = transmissionType;
    }
}
