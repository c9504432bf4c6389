/*
 * Builds one firmware block as an antbytes-encoded header from a FirstBlockPart, followed at byte
 * 8 by the payload. The block is then read back in fixed-size parts, with the last part
 * zero-padded.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.AntBytesImpl;

public class VortexFirmwareBlock
{
	public long progAddress;
	public int sequenceNr;
	byte[] blockData;
	int length;

	public byte[] getBlockData() {
		return this.blockData;
	}

	public VortexFirmwareBlock(int sequenceNr, long progAddress, byte[] data)
	{
		this(data.length + 8);
		this.sequenceNr = sequenceNr;
		this.progAddress = progAddress;
		
		// Runs after sequenceNr and progAddress are set, because getFirstPart reads both.
		byte[] dataPart = new AntBytesImpl().toAntBytes(getFirstPart(16));
		
		System.arraycopy(dataPart, 0, this.blockData, 0, dataPart.length);
		
		System.arraycopy(data, 0, this.blockData, 8, data.length);
		
	}

	public VortexFirmwareBlock(int blockLength)
	{
		this.blockData = new byte[blockLength];
		this.length = blockLength;
	}

	public byte[] getDataPart(int index, int partLength)
	{
		byte[] partData = new byte[partLength];
		// index must stay below getNumParts: with 40 bytes and 16-byte parts, index 2 copies 8
		// bytes and leaves 8 zeros.
		System.arraycopy(this.blockData, index * partLength, partData, 0, Math.min(partLength, this.length - (index * partLength)));
		return partData;
	}
	public FirstBlockPart getFirstPart(int partLength)
	{
		// Offset of the last part: a 40-byte block in 16-byte parts has 3 parts, so the offset is
		// (3-1)*16 = 32.
		return new FirstBlockPart(this.progAddress, (getNumParts(partLength) - 1) * partLength, this.sequenceNr);
	}

	public int getNumParts(int partLength)
	{
		// Rounds up, so 40 bytes in 16-byte parts give 3.
		return (this.length + partLength - 1) / partLength;
	}

	public int getLength()
	{
		return this.length;
	}

	public boolean addPart(byte[] data)
	{
		return false;
	}
}
