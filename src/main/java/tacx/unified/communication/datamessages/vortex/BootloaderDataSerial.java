/*
 * Page 189 reply requiring subpage 129, with a 16-bit empty field at offset 2 and a 32-bit serial
 * at offset 4.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class BootloaderDataSerial {
    @Page(189)
    public int page = 189;
    @U8BIT(1)
    @Required(129)
    public int subpage = (129);
    @U16BIT(2)
    public int empty;
    @U32BIT(4)
    public int serial;

    @Override
    public String toString() {
        // Prints the serial in decimal, e.g. 40001 gives "serial: 40001 ".
        return String.format("serial: %d ", serial);
    }
}
