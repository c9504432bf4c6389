/*
 * Page 189 message requiring subpage 6, carrying a 32-bit start address at offset 2 and clb and
 * firmware enable bytes at offsets 6 and 7; it can be built with all three values or left empty.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class BootloaderDataStartAddress {
    @Page(189)
    public int page = 189;
    @U8BIT(1)
    @Required(6)
    public int subpage = 6;
    @U32BIT(2)
    public long startAddress;
    @U8BIT(6)
    public int clbEnabled;
    @U8BIT(7)
    public int firmwareEnabled;


    /**
     * Sets the three payload fields; page and subpage keep their defaults of 189 and 6.
     */
    public BootloaderDataStartAddress(long startAddress, int clbEnabled, int firmwareEnabled) {
        this.startAddress = startAddress;
        this.clbEnabled = clbEnabled;
        this.firmwareEnabled = firmwareEnabled;
    }

    public BootloaderDataStartAddress() {
    }

    @Override
    public String toString() {
        // Prints the address and both flags in decimal, so an address of 0x8000 shows as 32768.
        return String.format("startAddress: %d clbEnabled %d firmwareEnabled %d", startAddress, clbEnabled, firmwareEnabled);
    }
}
