/*
 * Holds fields decoded from data page 250 at the annotated byte positions, and getParameterType
 * turns the raw type byte into an enum.
 */
package tacx.unified.communication.datamessages.fec.specific.magnum;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class MagnumStatus1 {

	@Page(250)
	int page;

	public enum ParameterType
	{
		NONE,
		INACTIVE,
		ACTIVE,
		ACTIVE_BELT,
		ACTIVE_ELEVATION;
	}

	@U8BIT(1)
	public int parameterType;

	@U32BIT(2)
	public long parameterValue;

	@U8BIT(6)
	public int bootloaderState;

	@U8BIT(7)
	public int bootloaderCommand;

	public ParameterType getParameterType()
	{
		// Indexes by ordinal: 0 is NONE and 4 is ACTIVE_ELEVATION.
		return ParameterType.values()[ parameterType ];
	}
}
