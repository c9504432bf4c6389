package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

/**
 * Brake status message on page 0x22. It holds raw brake, fan and calibration status bytes plus a
 * 16-bit calibration value. No decoding is done here.
 */
public class BrakeStatus {

	@Page(0x22)
	public int page;

	@U8BIT(0x1)
	public int brakeStatus;

	@U8BIT(0x2)
	public int fanStatus;

	@U8BIT(0x3)
	public int calibrationStatus;

	@U16BIT(0x4)
	public int calibrationValue;

	public BrakeStatus() {
	}

}
