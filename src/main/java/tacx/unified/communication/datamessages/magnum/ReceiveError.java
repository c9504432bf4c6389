/*
 * Page 240 error report holding event source, boot count, timestamp, error code, priority, index
 * and a three-part firmware version at fixed offsets.
 */
package tacx.unified.communication.datamessages.magnum;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.LSBU32BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.firmware.Version;

public class ReceiveError {
    @Page(240)
    public int page;
    @U8BIT(3)
    public int eventSource;
    @LSBU16BIT(4)
    public int bootcount;
    @U8BIT(10)
    public int firmwareVersionMayor;
    @U8BIT(11)
    public int firmwareVersionMinor;
    @LSBU16BIT(12)
    public int firmwareVersionBuild;
    @LSBU32BIT(6)
    public int timestampMS;
    @LSBU16BIT(14)
    public int errorCode;
    @LSBU16BIT(16)
    public int priority;
    @LSBU16BIT(1)
    public int index;

    /**
     * Builds a Version with type UNKNOWN, because the message holds no type; e.g. 2, 5 and 310
     * give major 2, minor 5, build 310.
     */
    public Version getVersion() {
        return new Version(firmwareVersionMayor, firmwareVersionMinor, firmwareVersionBuild, Version.Type.UNKNOWN);
    }
}
