/*
 * Holds a version record decoded from data page 251 and classifies its board-type byte into a
 * Version.Type.
 */
package tacx.unified.communication.datamessages.fec.specific.magnum;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.firmware.Version;

public class MagnumVersion {

	@Page(251)
	int page;

	@U8BIT(1)
	public int boardType;

	@U8BIT(2)
	public int mayor;

	@U8BIT(3)
	public int minor;

	@U16BIT(4)
	public int build;

	@U8BIT(6)
	public int pack;

	public Version.Type getVersionType() {
		// Codes 1, 2, 3, 5 and 7 are mapped; 4, 6 and any other byte, for example 0x04, give
		// UNKNOWN.
		switch(boardType)
		{
			case 0x01:
				return Version.Type.DFU_NORDIC_APPLICATION;

			case 0x02:
				return Version.Type.DFU_NORDIC_BOOTLOADER;

			case 0x03:
				return Version.Type.MAIN_APPLICATION;

			case 0x05:
				return Version.Type.SENSOR_APPLICATION;

			case 0x07:
				return Version.Type.MOTOR_APPLICATION;

			default:
				return Version.Type.UNKNOWN;
		}
	}
}
