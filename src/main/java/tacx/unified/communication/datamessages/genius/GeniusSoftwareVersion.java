/*
 * Decodes subpage 2 of page 173, which carries mayor, minor and build version numbers plus a
 * protocol byte and a hardware byte.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

@SuppressWarnings("unused")
public class GeniusSoftwareVersion {
    @Page(173)
    public int page;

    @Required(2)
    @U8BIT(1)
    public int subpage = 2;

    @U8BIT(2)
    public int mayor;

    @U8BIT(3)
    public int minor;

    @U16BIT(4)
    public int build;

    @U8BIT(6)
    public int protocol;

    @U8BIT(7)
    public int hardware;


    public String version(){
        // Joins mayor, minor and build with dots, so 1, 4 and 230 give "1.4.230"; protocol and
        // hardware are left out.
        return String.format("%d.%d.%d",mayor, minor, build);
    }
}
