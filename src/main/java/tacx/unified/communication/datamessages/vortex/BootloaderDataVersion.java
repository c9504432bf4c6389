/*
 * Page 189 reply requiring subpage 5, with mayor and minor bytes at offsets 2 and 3 and a 16-bit
 * build at offset 4.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

public class BootloaderDataVersion {
    @Page(189)
    public int page = 189;
    @U8BIT(1)
    @Required(5)
    public int subpage = 5;
    @U8BIT(2)
    public int mayor;
    @U8BIT(3)
    public int minor;
    @U16BIT(4)
    public int build;

    @Override
    public String toString() {
        // Joins the parts with dots, e.g. 1, 4 and 27 print "version: 1.4.27".
        return String.format("version: %d.%d.%d", mayor, minor, build);
    }

}
