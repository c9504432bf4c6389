package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;

/**
 * Incoming page 0x01 message with measured force, power and set force. Its page number is shared
 * with the outgoing SetForce.
 */
public class PowerAndForce {

	@Page(0x01)
	int page;

	@U16BIT(1)
	public int measuredForce;

	@U16BIT(3)
	public int power;

	@U16BIT(5)
	public int setForce;

	public PowerAndForce() {
	}

}
