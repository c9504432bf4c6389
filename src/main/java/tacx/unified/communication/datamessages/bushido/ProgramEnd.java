package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

/**
 * Closes a programming run with a checksum, source, data length and destination. Page and subpage
 * are plain bytes set to 0xBC and 0xE7 (Bushido.SUBPAGE_PROG_END).
 */
public class ProgramEnd {

	@U8BIT( 0)
	public int page = 0xBC;

	@U8BIT( 1)
	public int subpage = 0xE7;

	@U16BIT( 2)
	public long crc;

	@U32BIT( 4)
	public long source;

	@U32BIT( 8)
	public long dataLength;

	@U32BIT( 12)
	public long destination;



	/**
	 * The parameter order (crc, dataLength, source, destination) differs from the field order
	 * (crc, source, dataLength, destination), so check argument positions when calling.
	 */
	public ProgramEnd(int crc, long dataLength, long source, long destination) {
		this.dataLength = dataLength;
		this.crc = crc;
		this.source = source;
		this.destination = destination;
	}

}
