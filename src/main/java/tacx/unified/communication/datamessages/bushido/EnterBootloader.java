package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

/**
 * Command on page 0xBC whose subpage 0xEB equals Bushido.SUBPAGE_ENTER_BOOT. It comes with two
 * preset check bytes.
 */
public class EnterBootloader {

	@Page(0xBC)
	public int page = 0xBC;

	@Required(0xEB)
	@U8BIT(0x1)
	public int subpage = 0xEB;

	/**
	 * 0xAA and 0x55 are defaults only. Code that changes these fields sends whatever values they
	 * hold.
	 */
	@U8BIT(0x2)
	public int safetyCheck1 = 0xAA;

	@U8BIT(0x3)
	public int safetyCheck2 = 0x55;

	public EnterBootloader() {
	}

}
