/*
 * Builds the RF-frequency command (ID 69): the channel at byte 1 and the frequency at byte 2.
 * There is no range check, so the frequency must fit in 0 to 255.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

    public class SetChannelRF {
        public int length = 2;

        @Page(69)
        int messageID;

        @U8BIT(1)
        int channelNumber;

        @U8BIT(2)
        int frequency;

        public SetChannelRF(int channel, int frequency) {
            messageID = AntDefinedConstants.Config.CHANNEL_RF_FREQUENCY;
            this.channelNumber = channel;
            this.frequency = frequency;
        }
}
