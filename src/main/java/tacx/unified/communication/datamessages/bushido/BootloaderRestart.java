package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.U8BIT;

public class BootloaderRestart {

	@U8BIT(0)
	public int page2 = 0xBC;

	@U8BIT(1)
	public int page3 = 0xEA;

	public BootloaderRestart() {
	}

}
