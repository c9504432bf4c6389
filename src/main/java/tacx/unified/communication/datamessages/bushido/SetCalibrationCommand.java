package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

/**
 * Calibration command on page 0x23 that carries one CalibrationCommand code.
 */
public class SetCalibrationCommand {

	@Page(0x23)
	int page;

	/**
	 * 0 until setCalibrationCommand runs, and 0 is not one of the CalibrationCommand codes.
	 */
	@U8BIT (1)
	int calibrationCommand;

	public void setCalibrationCommand(CalibrationCommand command) {
		this.calibrationCommand = command.intValue();
	}

}
