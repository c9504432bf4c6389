/*
 * Holds the antbytes software version page and renders it as mayor.minor.build, so 1, 4 and 27
 * give "1.4.27".
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

public class SoftwareVersion
{
    @Page(2) int page;
    @U8BIT(4) public int mayor;
    @U8BIT(5) public int minor;
    @U16BIT(6) public int build;

    public String version()
    {
        return String.format("%d.%d.%d", mayor, minor, build);
    }
}
