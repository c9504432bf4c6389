/*
 * Converts between ANT message ID numbers and named constants. Each entry takes its number from
 * AntDefinedConstants, so the two stay in step. getMessageID does the reverse lookup used by
 * ChannelResponse, and intValue gives the number back.
 */
package tacx.unified.communication.ant.antmessages;

public enum MessageID {
    /**
     * ID 0 and every unlisted ID both decode to UNKNOWN, so the two cannot be told apart after
     * lookup.
     */
    UNKNOWN(0),
    UNASSIGN_CHANNEL(AntDefinedConstants.Config.UNASSIGN_CHANNEL),
    ASSIGN_CHANNEL(AntDefinedConstants.Config.ASSIGN_CHANNEL),
    CHANNEL_ID(AntDefinedConstants.Config.CHANNEL_ID),
    CHANNEL_PERIOD(AntDefinedConstants.Config.CHANNEL_PERIOD),
    SEARCH_TIMEOUT(AntDefinedConstants.Config.SEARCH_TIMEOUT),
    CHANNEL_RF_FREQUENCY(AntDefinedConstants.Config.CHANNEL_RF_FREQUENCY),
    SET_NETWORK_KEY(AntDefinedConstants.Config.SET_NETWORK_KEY),
    TRANSMIT_POWER(AntDefinedConstants.Config.TRANSMIT_POWER),
    SEARCH_LOW_PRIORITY_TIMEOUT(AntDefinedConstants.Config.SEARCH_LOW_PRIORITY_TIMEOUT),
    LIB_CONFIG(AntDefinedConstants.Config.LIB_CONFIG),
    ENABLE_EXT_RX_MESSAGES(AntDefinedConstants.Config.ENABLE_EXT_RX_MESSAGES),
    CHANNEL_SEARCH_PRIORITY(AntDefinedConstants.Config.CHANNEL_SEARCH_PRIORITY),
    SET_128_BIT_NETWORK_KEY(AntDefinedConstants.Config.SET_128_BIT_NETWORK_KEY),
    START_UP_MESSAGE(AntDefinedConstants.Notifications.START_UP_MESSAGE),
    SERIAL_ERROR_MESSAGE(AntDefinedConstants.Notifications.SERIAL_ERROR_MESSAGE),
    RESET_SYSTEM(AntDefinedConstants.Control.RESET_SYSTEM),
    OPEN_CHANNEL(AntDefinedConstants.Control.OPEN_CHANNEL),
    CLOSE_CHANNEL(AntDefinedConstants.Control.CLOSE_CHANNEL),
    REQUEST_MESSAGE(AntDefinedConstants.Control.REQUEST_MESSAGE),
    OPEN_RX_SCAN_MODE(AntDefinedConstants.Control.OPEN_RX_SCAN_MODE),
    BROADCAST_DATA(AntDefinedConstants.Data.BROADCAST_DATA),
    ACKNOWLEDGED_DATA(AntDefinedConstants.Data.ACKNOWLEDGED_DATA),
    BROADCAST_EXTENDED_DATA(AntDefinedConstants.Data.BROADCAST_EXTENDED_DATA),
    ACKNOWLEDGED_EXTENDED_DATA(AntDefinedConstants.Data.ACKNOWLEDGED_EXTENDED_DATA);

    int id;
    private MessageID (int id) {
        this.id = id;
    }

    public int intValue() {
        return id;
    }

    /**
     * Linear scan over values(). All listed IDs are distinct, so order does not matter. For
     * example, 77 gives REQUEST_MESSAGE, while 82, 84 and 64 give UNKNOWN because they are not
     * listed.
     */
    public static MessageID getMessageID(int id) {
        for (MessageID messageID : values()) {
            if (messageID.id == id)
                return messageID;
        }
        return UNKNOWN;
    }
}
