/*
 * Page 189 reply requiring subpage 7, with device type at offset 3 and a 24-bit serial number
 * starting at offset 4.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class BootloaderDataDevice {
    @Page(189)
    public int page = 189;
    @U8BIT(1)
    @Required(7)
    public int subpage = 7;
    @U8BIT(2)
    public int empty;
    @U8BIT(3)
    int deviceType;
    @UXBIT(bitLength = 24, value = 4)
    public int serialNumber;

    /**
     * Prints both values in decimal, e.g. type 2 and serial 12345 give "device type: 2 serial:
     * 12345 ".
     */
    @Override
    public String toString() { return String.format("device type: %d serial: %d ", deviceType, serialNumber); }

}
