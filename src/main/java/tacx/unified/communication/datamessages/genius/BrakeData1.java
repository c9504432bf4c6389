/*
 * Decodes subpage 1 of page 0xdd, which holds unsigned speed and power words and a cadence byte;
 * the subpage is marked required and preset to 1.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

public class BrakeData1 {

    @Page(0xdd)
    int page;

    @Required(1)
    @U8BIT(1)
    int subpage = 1;

    @U16BIT(2)
    public int speed;

    @U16BIT(4)
    public int power;

    @U8BIT(6)
    public int cadence;
}
