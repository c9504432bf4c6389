/*
 * Maps the channel response or event message (ID 0x40). It carries a channel number, a second
 * message ID (messageID2) and a result code. The getters turn the raw ints into enums through
 * linear lookups that fall back to UNKNOWN, so the decoded values are never null. The
 * three-argument constructor lets a response be built directly, for example in tests.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class ChannelResponse {
    public enum MessageCode {
        RESPONSE_NO_ERROR(0),
        EVENT_RX_SEARCH_TIMEOUT(1),
        EVENT_RX_FAIL(2),
        EVENT_TX(3),
        EVENT_TRANSFER_RX_FAILED(4),
        EVENT_TRANSFER_TX_COMPLETED(5),
        EVENT_TRANSFER_TX_FAILED(6),
        EVENT_CHANNEL_CLOSED(7),
        EVENT_RX_FAIL_GO_TO_SEARCH(8),
        EVENT_CHANNEL_COLLISION(9),
        CHANNEL_IN_WRONG_STATE(21),
        CHANNEL_NOT_OPENED(22),
        CHANNEL_ID_NOT_SET(24),
        CLOSE_ALL_CHANNELS(25),
        MESSAGE_SIZE_EXCEEDS_LIMIT(39),
        INVALID_MESSAGE(40),
        INVALID_NETWORK_NUMBER(41),
        INVALID_LIST_ID(48),
        INVALID_SCAN_TX_CHANNEL(49),
        INVALID_PARAMETER_PROVIDED(51),
        UNKNOWN(999);

        private int value;
        private MessageCode(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
        /**
         * Codes missing from the list, such as 10 or 23, map to UNKNOWN instead of null, unlike
         * ChannelStatus.State.
         */
        public static MessageCode getMessageCode(int value) {
            for (MessageCode messageCode : values()) {
                if (messageCode.value == value)
                    return messageCode;
            }
            return UNKNOWN;
        }
    }

    public int length = 3;

    @Page(64)
    int messageID;

    @U8BIT(1)
    int channelNumber;

    /**
     * Decoded through MessageID by getmessageID2: 75 gives OPEN_CHANNEL, and an ID not in that
     * enum gives UNKNOWN.
     */
    @U8BIT(2)
    int messageID2;

    @U8BIT(3)
    int messageCode;

    public ChannelResponse() {
        messageID = AntDefinedConstants.Channel;
    }

    public ChannelResponse(int channel, int messageID2, int messageCode) {
        this();
        this.channelNumber = channel;
        this.messageID2 = messageID2;
        this.messageCode = messageCode;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    /**
     * With the 64 stored by the constructor, this yields UNKNOWN, since MessageID has no entry for
     * 64.
     */
    public MessageID getmessageID() {
        return MessageID.getMessageID(messageID);
    }

    public MessageID getmessageID2() {
        return MessageID.getMessageID(messageID2);
    }

    public MessageCode getMessageCode() {
        return MessageCode.getMessageCode(messageCode);
    }

    @Override
    public String toString() {
        // Prints the decoded enum names for messageID2 and the code, not the raw numbers.
        return "ChannelResponse channelNumber: " + channelNumber + " messageID2: " + getmessageID2() + " MessageCode: " + getMessageCode();
    }
}
