package tacx.unified.communication.datamessages.bushido;

/**
 * Calibration command codes. SetCalibrationCommand copies intValue() into its command byte.
 */
public enum CalibrationCommand {

	REQUEST_FRICTION(0x4D),
	REQUEST_ERROR(0x58),
	START_CALIBRATION(0x63);

	CalibrationCommand(int command) {
		this.command = command;
	}

	public int intValue() {
		return command;
	}

	private int command;

}
