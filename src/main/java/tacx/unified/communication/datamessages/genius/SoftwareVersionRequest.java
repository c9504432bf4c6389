/*
 * Same as the serial request on page 172 but with subpage 2, and both values are preset by their
 * initializers.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class SoftwareVersionRequest {
    @Page(172)
    public int page = 172;

    @Required(2)
    @U8BIT(1)
    public int subpage = 2;
}
