/*
 * Bootloader command on page 188 whose subpage byte at offset 1 defaults to, and requires, 2.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class BootLoaderCommandStartAddress {
    @Page(188)
    public int page;
    @U8BIT(1)
    @Required(2)
    public int subpage = 2;
}
