/*
 * Collects the numeric ANT message IDs and flag values as int constants, grouped into nested
 * holder classes by role: control, configuration, data, notification, requested-response,
 * extended-data flags and burst markers. The message classes in this package set their messageID
 * from these constants, and each value matches that class's @Page number. MessageID mirrors the
 * control, config, data and notification values as an enum for reverse lookup. Values mix hex and
 * decimal, so compare them numerically.
 */
package tacx.unified.communication.ant.antmessages;

public class AntDefinedConstants {
    public static final int  SYNC = 0xA4;
    public static final int  Channel  = 0x40;

    public static class Burst {
        public static final int FIRST   = 0x00;
        public static final int LAST    = 0xC0;
    }

    /**
     * 82 and 84 are the IDs that ChannelStatus and Capabilities carry.
     */
    public static class RequestedResponse {
        public static final int CHANNEL_STATUS= 82;
        public static final int CAPABILITIES = 84;
    }

    public static class ExtendedDataFlags {
        public static final int CHANNEL_ID = 0x80;
        public static final int RSSI = 0x40;
        public static final int TIMESTAMP = 0x20;
    }

    public static class Data {
        public static final int  ACKNOWLEDGED_DATA = 0x4F;
        public static final int  ACKNOWLEDGED_EXTENDED_DATA = 0x5E;
        public static final int  BROADCAST_DATA = 0x4E;
        public static final int  BROADCAST_EXTENDED_DATA = 0x5D;
    }

    public static class Control {
        public static final int RESET_SYSTEM = 74;
        public static final int OPEN_CHANNEL = 75;
        public static final int CLOSE_CHANNEL = 76;
        public static final int REQUEST_MESSAGE = 77;
        public static final int OPEN_RX_SCAN_MODE = 91;
    }

    public static class Notifications {
        public static final int START_UP_MESSAGE = 0x6F;
        public static final int SERIAL_ERROR_MESSAGE = 0xAE;
    }

    public static class Config {
        public static final int UNASSIGN_CHANNEL = 65;
        public static final int ASSIGN_CHANNEL = 66;
        public static final int CHANNEL_ID = 81;
        public static final int CHANNEL_PERIOD = 67;
        public static final int SEARCH_TIMEOUT = 68;
        public static final int CHANNEL_RF_FREQUENCY = 69;
        public static final int SET_NETWORK_KEY = 70;
        public static final int TRANSMIT_POWER = 71;
        public static final int SEARCH_LOW_PRIORITY_TIMEOUT = 99;
        public static final int LIB_CONFIG = 110;
        public static final int ENABLE_EXT_RX_MESSAGES = 102;
        public static final int CHANNEL_SEARCH_PRIORITY = 117;
        public static final int SET_128_BIT_NETWORK_KEY = 118;
    }
}
