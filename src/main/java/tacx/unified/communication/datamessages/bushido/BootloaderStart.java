/*
 * Bootloader message on page 0xBD. Its required subpage is 0x55, the value of
 * Bushido.SUBPAGE_BOOT_START.
 */
package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class BootloaderStart {
	@Page(0xBD)
	public int page;

	@Required(0x55)
	@U8BIT(1)
	public int subPage = 0x55;

	public BootloaderStart() {
	}

}
