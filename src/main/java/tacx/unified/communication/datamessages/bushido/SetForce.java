package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;

import tacx.unified.communication.datamessages.Sample;

/**
 * Outgoing page 0x01 message with a single 16-bit target force. The incoming PowerAndForce uses
 * the same page number.
 */
@Sample
public class SetForce {

	@Page(0x01)
	int page;
	
	@U16BIT(1)
	public int setForce;

	public SetForce() {
	}
	
	/**
	 * The value is stored as given. Nothing limits it to 16 bits here.
	 */
	public SetForce(int setForce) {
		this.setForce = setForce;
	}


}
