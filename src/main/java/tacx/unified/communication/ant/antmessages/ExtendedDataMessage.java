/*
 * Maps a flag byte, 0x80 (128, matching @Page(128)), followed by a two-byte device number at bytes
 * 1 and 2, then the device type and transmission type. Unlike the other messages it has no length
 * field.
 */
package tacx.unified.communication.ant.antmessages;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class ExtendedDataMessage {
    @Page(128)
    public int flag;

    @LSBU16BIT(1)
    public int deviceNumber;

    @U8BIT(3)
    public int  deviceType;

    @U8BIT(4)
    public int transmissionType;

    public ExtendedDataMessage() {
        flag = AntDefinedConstants.ExtendedDataFlags.CHANNEL_ID;
    }
}
