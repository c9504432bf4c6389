/*
 * Maps the channel-status reply (ID 82). Byte 1 is the channel, and byte 2 packs three bit-fields:
 * the channel type, the network number and the state. The getters decode these fields, with the
 * channel type reusing AssignChannel.ChannelType after a shift. setState lets a status be built or
 * changed locally.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class ChannelStatus {
    public enum State {
        UNASSIGNED(0),
        ASSIGNED(1),
        SEARCHING(2),
        TRACKING(3);

        private int value;
        private State(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
        /**
         * A 2-bit channelState only holds 0 to 3, and each of those has a State, so null needs a
         * value outside that range.
         */
        public static State getState(int value) {
            for (State state : values()) {
                if (state.value == value)
                    return state;
            }
            return null;
        }
    }

    /**
     * Payload bytes 1 and 2; byte 2 carries all three bit-fields.
     */
    public int length = 2;

    @Page(82)
    int messageID;

    @U8BIT(1)
    public int channelNumber;

    /**
     * High 4 bits of byte 2 (the codec counts bit 0 as 0x80), read down as 0 to 15, so
     * getChannelType shifts the field back into the upper nibble before matching.
     */
    @UXBIT(startBit = 0, bitLength = 4, value = 2)
    int  channelType;

    /**
     * With bit 0 counted as 0x80, the network number is the 0x08 and 0x04 bits and the state is
     * the 0x02 and 0x01 bits. For example, byte 0x43 decodes to channelType 4, network 0 and state
     * 3 (TRACKING).
     */
    @UXBIT(startBit = 4, bitLength = 2, value = 2)
    int networkNumber;

    @UXBIT(startBit = 6, bitLength = 2, value = 2)
    int  channelState;

    public ChannelStatus() {
        messageID = AntDefinedConstants.RequestedResponse.CHANNEL_STATUS;
    }

    /**
     * Example: channelType 4 shifted left gives 0x40, which is RECEIVE_UNIDIRECTIONAL_CHANNEL.
     */
    public AssignChannel.ChannelType getChannelType() {
        return AssignChannel.ChannelType.getChannelType(channelType << 4);
    }

    public int getNetworkNumber() {
        return networkNumber;
    }

    public State getState() {
        return State.getState(channelState);
    }

    /**
     * Changes only the state field; the type and network fields keep their values.
     */
    public void setState(State state) {
        this.channelState = state.intValue();
    }

    @Override
    public String toString() {
        return "ChannelStatus channelNumber: " + channelNumber + " networkNumber: " + getNetworkNumber() + " channelType: " + getChannelType() + " state: " + getState();
    }
}
