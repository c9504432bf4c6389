/*
 * Declares antbytes page 188 with a subpage marked @Required(0xeb) and two check bytes 0xaa and
 * 0x55, all preset by initializers.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class VortexEnterBootloader
{
    @Page(188) public int page = 188;
    @U8BIT(1) @Required(0xeb) public int  subpage = 0xeb; //const
    @U8BIT(2) public int safetyCheck1 = 0xaa;
    @U8BIT(3) public int safetyCheck2 = 0x55;

}
