/*
 * Page 189 reply requiring subpage 8, with main and sub hardware type bytes at offsets 3 and 4.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class BootloaderDataHardware {
    @Page(189)
    public int page = 189;
    @U8BIT(1)
    @Required(8)
    public int subpage = 8;
    @U8BIT(2)
    public int empty;
    @U8BIT(3)
    int hardwareTypeMain;
    @U8BIT(4)
    int hardwareTypeSub;

    @Override
    public String toString() {
        // Joins the two types with a dot, e.g. main 3 and sub 1 print "hardware type: 3.1 ".
        return String.format("hardware type: %d.%d ", hardwareTypeMain, hardwareTypeSub);
    }

}
