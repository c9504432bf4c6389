/*
 * Builds the low-priority search timeout command (ID 99): the channel at byte 1 and a one-byte
 * timeout at byte 2, with no range check.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

    public class SetLowPrioritySearchTimeout {
        public int length = 2;

        @Page(99)
        int messageID;

        @U8BIT(1)
        int channelNumber;

        @U8BIT(2)
        int timeout;

        public SetLowPrioritySearchTimeout(int channel, int timeout) {
            messageID = AntDefinedConstants.Config.SEARCH_LOW_PRIORITY_TIMEOUT;
            this.channelNumber = channel;
            this.timeout = timeout;
        }
}
