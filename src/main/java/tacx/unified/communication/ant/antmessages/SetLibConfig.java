/*
 * Builds the lib-config command (ID 110). The channel byte stays 0, and the config byte ORs in
 * 0x20 for timestamp, 0x40 for RSSI and 0x80 for channel ID, the same bits as ExtendedDataFlags.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class SetLibConfig {
    public int length = 2;

    @Page(110)
    int messageID;

    @U8BIT(1)
    int channelNumber = 0;

    @U8BIT(2)
    int config = 0;

    public SetLibConfig(boolean enableTimestamp, boolean enableRSSI, boolean enableChannelId) {
        messageID = AntDefinedConstants.Config.LIB_CONFIG;
        // Example: timestamp and RSSI enabled without channel ID gives 0x60; all three give 0xE0.
        if (enableTimestamp)
            config |= 0x20;
        if (enableRSSI)
            config |= 0x40;
        if (enableChannelId)
            config |= 0x80;
    }
}
