/*
 * Page 189 message requiring subpage 50 at offset 1, with a state byte at offset 2 and a block
 * sequence at offset 6.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class BootLoaderCommandReceiveState {
    @Page(189)
    public int page;
    @U8BIT(1)
    @Required(50)
    public int subpage = (50);
    @U8BIT(2)
    public int state;
    @U8BIT(6)
    public int blockSequence;
}
