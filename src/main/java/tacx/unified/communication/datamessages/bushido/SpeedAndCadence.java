package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

/**
 * Page 0x02 message with raw speed, cadence and balance values. Nothing is scaled or converted
 * here.
 */
public class SpeedAndCadence {

	@Page(0x02)
	int page;

	@U16BIT(1)
	public int speed;

	@U8BIT(3)
	public int cadence;

	@U8BIT(4)
	public int balance;

	public SpeedAndCadence() {
	}

}
