/*
 * Builds the search timeout command (ID 68): the channel at byte 1 and a one-byte timeout at byte
 * 2, with no range check.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

    public class SetSearchTimeout {
        public int length = 2;

        @Page(68)
        int messageID;

        @U8BIT(1)
        int channelNumber;

        @U8BIT(2)
        int timeout;

        public SetSearchTimeout(int channel, int timeout) {
            messageID = AntDefinedConstants.Config.SEARCH_TIMEOUT;
            this.channelNumber = channel;
            this.timeout = timeout;
        }
    }
