package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.BitBytes;

import tacx.unified.communication.datamessages.Burst;

/**
 * Splits a block of bytes into burst parts and reassembles received parts into blockData. A block
 * is sent as a header part with byte 0 = 0x00 that carries the 16-bit length, then data parts
 * tagged 0x08 with a 1-based ordinal, then a closing part tagged 0xC8. On receipt, addPart uses
 * the same first-byte tags, so the header must arrive before any data part, because only the
 * header allocates blockData.
 */
public class BushidoBurst extends Burst {

	public BushidoBurst() {
		super(7);
	}

	public BushidoBurst(int length) {
		super(length, 7);
	}

	public BushidoBurst(byte[] blockData) {
		super(blockData, 7);
	}

	/**
	 * The length written at byte 3 is read back from the same place by addPart. The message array
	 * is burstDataSize + 2 bytes long.
	 */
	public byte[] getBlockStartPage() {
		byte[] startMessage = new byte[burstDataSize + 2];

		startMessage[0] = 0x00; // page
		startMessage[1] = 0x00;
		startMessage[2] = 0x00;
		BitBytes.output(startMessage, 3, 0, blockLength, 16); // block length
		startMessage[5] = 0x00; // always 0
		startMessage[6] = 0x00;
		startMessage[7] = 0x00;
		startMessage[8] = 0x00;

		return startMessage;
	}

	@Override
	public byte[] getMessagePart(int index) {
		byte[] message = new byte[burstDataSize + 2];

		// Tag 0x08 matches Bushido.FIRMWARE_BLOCK_PAGE. Byte 1 carries index + 1, so the receiver
		// subtracts 1 again.
		message[0] = (byte) 0x08;

		message[1] = (byte) (index + 1);

		// The last part may be short. For example, with burstDataSize 7 and blockLength 20, index
		// 2 copies from offset 14 and takes only 6 bytes, and the final byte stays 0.
		System.arraycopy(blockData, index * burstDataSize, message, 2,
				Math.min(burstDataSize, blockData.length - (index * burstDataSize)));

		return message;
	}

	/**
	 * Every part carries burstDataSize bytes, so this is a plain ceiling division.
	 */
	@Override
	public int getNumberOfBurstMessages() {
		// With blockLength 20 and burstDataSize 7 this gives (20 + 6) / 7 = 3. With blockLength 0
		// it gives 0.
		return (blockLength + burstDataSize - 1) / burstDataSize;
	}

	public byte[] getBlockLastPage() {
		byte[] startMessage = new byte[burstDataSize + 2];

		// Byte 1 is set to 0xFF. The rest of the part stays zero.
		startMessage[0] = (byte) 0xC8; // last message of block
		startMessage[1] = (byte) 0xFF;
		return startMessage;
	}

	@Override
	public boolean addPart(byte[] data) {
		// last message of block
		if (data[0] == (byte) 0xC8) {
			return true;
		}

		// start of block
		else if (data[0] == (byte) 0) {
			// Replaces blockData, so a new header discards whatever an earlier block had
			// collected.
			blockLength = (int) BitBytes.input(data, 3, 0, 16);
			blockData = new byte[blockLength];

			return false;

		}

		// data parts
		else {

			// The ordinal is read unsigned and made 0-based, so parts may arrive in any order. For
			// example, byte 1 = 3 with burstDataSize 7 writes at offset 14.
			int partOrdinal = (data[1] & 0xFF) - 1;
			int partPosition = partOrdinal * burstDataSize;
			// Any first byte other than 0xC8 or 0 is treated as data, not only 0x08. An ordinal
			// past the block end makes this negative, and arraycopy then throws
			// IndexOutOfBoundsException.
			int partLength = blockData.length - partPosition;

			System.arraycopy(data, 2, blockData, partPosition, Math.min(burstDataSize, partLength));
			
			return false;

		}
	}

	@Override
	public boolean addPart2(byte[] data) {
		return addPart(data);
	}

}
