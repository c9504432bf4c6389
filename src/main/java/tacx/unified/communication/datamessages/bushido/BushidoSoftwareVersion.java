/*
 * Software version message on page 0xAD with subpage 2. It holds version parts, a protocol byte
 * and a hardware byte.
 */
package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

public class BushidoSoftwareVersion {

	@Page(0xAD)
	public int page;

	@Required(2)
	@U8BIT(1)
	public int subpage = 2;

	@U8BIT(0x2)
	public int mayor;

	@U8BIT(0x3)
	public int minor;

	@U16BIT(0x4)
	public int build;

	@U8BIT(0x6)
	public int protocol;

	@U8BIT(0x7)
	public int hardware;

	public BushidoSoftwareVersion() {
	}

	/**
	 * With mayor 1, minor 2 and build 345 this returns "1.2.345". The protocol and hardware bytes
	 * are left out.
	 */
	public String version() {
		return String.format("%d.%d.%d", mayor, minor, build);
	}
}
