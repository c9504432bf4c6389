package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

/**
 * Capabilities reply; eight option bytes follow the id.
 */
public class Capabilities {
    public int length = 8;

    @Page(84)
    int messageID;

    /**
     * ANT_MAX_CHANNELS. 8 bits.
     * The total number of RF channels available to the ANT chip.
     */
    @U8BIT(1)
    public int availableChannels;

    /**
     * ANT_MAX_NETWORKS. 8 bits.
     */
    @U8BIT(2)
    int maxNetworks;

    /**
     * Standard Options.  8 bits. For internal and Development use (Device Specific).
     */
    @U8BIT(3)
    int standardOptions;

    /**
     * Advanced Options.  8 bits. For internal and Development use (Device Specific).
     */
    @U8BIT(4)
    int advancedOptions;


    /**
     * Advanced Options 2.  8 bits.
     */
    @U8BIT(5)
    int advancedOptions2;

    /**
     * Maximum number of sensRcore channels supported by the ANT
     * chip.
     */
    @U8BIT(6)
    int sensRcoreChannelsAvailable;

    /**
     * Advanced Options 3.  8 bits.
     */
    @U8BIT(7)
    int advancedOptions3;

    /**
     * Advanced Options 4.  8 bits.
     */
    @U8BIT(8)
    int advancedOptions4;

     public Capabilities() {
        messageID = AntDefinedConstants.RequestedResponse.CAPABILITIES;
    }

    /**
     * Sets only availableChannels, leaving the other bytes at zero.
     */
    public Capabilities(int channel) {
        this();
        this.availableChannels = channel;
    }
}
