/*
 * Builds the assign-channel command (ID 66), whose four payload bytes are the channel number,
 * channel type, network number and an extended-assignment byte. The convenience constructors chain
 * down to the four-argument one, which first calls the no-arg constructor to set the ID. The
 * ChannelType enum converts between type names and their byte values in both directions, and
 * ChannelStatus reuses it.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class AssignChannel {
    public enum ChannelType {
        RECEIVE_BIDIRECTIONAL_CHANNEL(0x00),
        TRANSMIT_BIDIRECTIONAL_CHANNEL(0x10),
        RECEIVE_UNIDIRECTIONAL_CHANNEL(0x40),
        TRANSMIT_UNIDIRECTIONAL_CHANNEL(0x50),
        RECEIVE_SHARED_CHANNEL(0x20),
        TRANSMIT_SHARED_CHANNEL(0x30);

        private int value;
        private ChannelType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
        /**
         * Linear scan over the six types; any value not listed, e.g. 0x60, returns null rather
         * than a default.
         */
        public static ChannelType getChannelType(int value) {
            for (ChannelType channelType : values()) {
                if (channelType.value == value)
                    return channelType;
            }
            return null;
        }
    }
    /**
     * Counts only the payload bytes 1 to 4; the ID byte is not included.
     */
    public int length = 4;

    @Page(66)
    int messageID;

    @U8BIT(1)
    int channelNumber;

    /**
     * 0 Slave
     * 16 (0x10) Master
     * 32 (0x20) Slave – Shared Address
     */
    @U8BIT(2)
    int channelType = 0;

    @U8BIT(3)
    int networkNumber = 0;

    @U8BIT(4)
    int extendedAssignment = 0; // don't use extended data format nor background scan channel

    public AssignChannel() {
        messageID = AntDefinedConstants.Config.ASSIGN_CHANNEL;
    }

    public AssignChannel(int channel, ChannelType channelType, boolean extended) {
        this(channel, channelType, extended, 0);
    }


    /**
     * this() must run first so the ID is set. The extended byte is only ever 0x00 or 0x01.
     */
    public AssignChannel(int channel, ChannelType channelType, boolean extended, int networkNumber) {
        this();
        this.networkNumber = networkNumber;
        this.channelNumber = channel;
        this.channelType = channelType.intValue();
        if (extended)
            extendedAssignment = 0x01;
    }

    public AssignChannel(int channel, boolean receiveOnly) {
        this(channel, receiveOnly, 0);
    }

    /**
     * receiveOnly drives both the type and the extended flag. With true the type is 0x40 and the
     * extended byte is 0x01; with false the type is 0x00 and the extended byte is 0.
     */
    public AssignChannel(int channel, boolean receiveOnly, int networkNumber) {
        this(channel, receiveOnly ? ChannelType.RECEIVE_UNIDIRECTIONAL_CHANNEL : ChannelType.RECEIVE_BIDIRECTIONAL_CHANNEL, receiveOnly, networkNumber);
    }

    /**
     * Decodes the stored byte back through the enum, so it returns null if the field holds an
     * unlisted value.
     */
    public ChannelType getChannelType() {
        return ChannelType.getChannelType(channelType);
    }
}
