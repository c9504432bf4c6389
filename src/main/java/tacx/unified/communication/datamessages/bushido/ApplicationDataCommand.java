/*
 * Outgoing command on page 0xAC that carries only a subpage number, which the caller sets.
 */
package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class ApplicationDataCommand {

	@Page(0xAC)
	public int page = 0xAC;

	@U8BIT(1)
	public int subpage; 

	public ApplicationDataCommand() {
	}

}
