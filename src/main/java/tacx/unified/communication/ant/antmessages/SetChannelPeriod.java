/*
 * Builds the channel-period command (ID 67): the channel at byte 1 and the period as a two-byte
 * field at bytes 2 and 3. The constructor does no range check, so a period above 65535 does not
 * fit.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

    public class SetChannelPeriod {
        public int length = 3;

        @Page(67)
        int messageID;

        @U8BIT(1)
        int channelNumber;

        @LSBU16BIT(2)
        int period;

        public SetChannelPeriod(int channel, int period) {
            messageID = AntDefinedConstants.Config.CHANNEL_PERIOD;
            this.channelNumber = channel;
            this.period = period;
        }
    }
