package tacx.unified.communication.datamessages;

import lormetra.rs.le.LeUtil;

import java.util.ArrayList;

import tacx.unified.communication.ant.ANTUtil;

/**
 * Class providing burst creation and reception
 */
public class Burst {

	/**
	 * Bytes collected so far by addPart and addPart2. The list is created only when a part with
	 * sequence byte 0 arrives.
	 */
	ArrayList<Byte> incomingBytes;
	protected int burstDataSize;
	protected int blockLength;
	protected byte[] blockData;

	/**
	 * Create empty burst object
	 */
	public Burst(int burstDataSize) {
		this.burstDataSize = burstDataSize;
	}

	/**
	 * Create blank burst object, of a specific size
	 * 
	 * @param size
	 *            the size of the data
	 */
	public Burst(int size, int burstDataSize) {
		this.blockLength = size;
		this.blockData = new byte[size];
		this.burstDataSize = burstDataSize;

	}

	/**
	 * Create burst object, with existing block data
	 * 
	 * @param blockData
	 *            the block data
	 */
	public Burst(byte[] blockData, int burstDataSize) {
		this.blockLength = blockData.length;
		this.blockData = blockData;
		this.burstDataSize = burstDataSize;

	}

	/**
	 * Get data associated with this burst object
	 * 
	 * @return the data associated with this burst object
	 */
	public byte[] getBlockData() {
		return this.blockData;
	}

	/**
	 * Set data associated with this burst object
	 * 
	 * @param blockData
	 *            the data associated with this burst object
	 */
	public void setBlockData(byte[] blockData) {
		this.blockData = blockData;
	}

	/**
	 * Get message associated with the given index. The first message carries
	 * 8 data bytes, the following ones burstDataSize bytes each, every one
	 * preceded by a sequence number. For the index equal to the number of
	 * burst messages a dummy message starting with 0xC0 is returned.
	 * 
	 * @param index
	 *            the nth packet of this burst object to get.
	 * @return the segmented message associated with that index*/

	public byte[] getMessagePart2(int index) {
		byte[] messageData;

		// The first message carries 8 bytes, so later messages are shifted by burstDataSize - 8.
		// With burstDataSize 16, message 1 starts at byte 8 and message 2 at byte 24.
		int start = (burstDataSize - 8);

		if (index == 0) {
			messageData = new byte[9];
			messageData[0] = ANTUtil.getSequencNr(index,
					getNumberOfBurstMessages());
			System.arraycopy(blockData, 0, messageData, 1, 8);

		} else if (index == getNumberOfBurstMessages()) {
			// For the index one past the last message, a fixed message of 0xC0 followed by eight
			// zero bytes is returned.
			messageData = LeUtil.hexStringToBytes("C00000000000000000");
		} else {// IMPORTANT NOTE: Make sure the +8 offset for the
			// remaining messages is taken
			// into account.
			messageData = new byte[burstDataSize + 1];
			messageData[0] = ANTUtil.getSequencNr(index,
					getNumberOfBurstMessages() + 1);
			// The last message copies only the bytes that remain. The rest of the array stays
			// zero.
			int copyCount = Math.min(burstDataSize, blockData.length - index
					* burstDataSize + start);
			System.arraycopy(blockData, index * burstDataSize - start,
					messageData, 1, copyCount);

		}

		return messageData;
	}

	/**
	 * This works like getMessagePart2, but without the extra 0xC0 message and with the same
	 * sequence count for every index.
	 */
	public byte[] getMessagePart(int index) {
		byte[] messageData;

		int start = (burstDataSize - 8);

		if (index == 0) {
			messageData = new byte[9];
			// always include a sequence nr
			messageData[0] = ANTUtil.getSequencNr(index,
					getNumberOfBurstMessages());

			System.arraycopy(blockData, 0, messageData, 1, 8);

		} else {
			messageData = new byte[burstDataSize + 1];
			// always include a sequence nr
			messageData[0] = ANTUtil.getSequencNr(index,
					getNumberOfBurstMessages());
			int copyCount = Math.min(burstDataSize, blockData.length - index
					* burstDataSize + start);
			System.arraycopy(blockData, index * burstDataSize - start,
					messageData, 1, copyCount);

		}

		return messageData;
	}

	/**
	 * returns the number of packets associated with this burst
	 * 
	 * @return the number of packets
	 */
	public int getNumberOfBurstMessages() {

		// This is a ceiling division. For example, 20 bytes with 8 per message gives 3 messages.
		// It adds burstDataSize - 8 to the length, because the first message carries only 8 bytes.
		return ((blockLength + (burstDataSize - 8) + burstDataSize - 1) / burstDataSize);
	}

	/**
	 * Get the page for this Burst.
	 * 
	 * @return the page of this packet.
	 */
	public int getPage() {
		// The mask gives a value from 0 to 255 instead of a negative byte.
		return (blockData[0] & 0x0FF);
	}

	/**
	 * Get the sub-page for this page.
	 * 
	 * @return the sub-page
	 */
	public int getSubpage() {
		return (blockData[1] & 0x0FF);
	}

	/**
	 * Adds a received message part to this burst
	 * 
	 * @param data
	 *            the next message part
	 * @return true if the final segment was received, otherwise returns false
	 */
	public boolean addPart(byte[] data) {

		// A sequence byte of 0 starts a new burst and throws away any bytes collected before. A
		// part arriving before that would fail on a null list.
		if (data[0] == (byte) 0) {
			incomingBytes = new ArrayList<Byte>();
		}

		// A message of one byte is accepted, but every longer message must be exactly
		// burstDataSize + 1 bytes.
		if (data.length > 1 && data.length != (burstDataSize + 1))
			throw new RuntimeException("invalid size");

		for (int i = 1; i < data.length; i++) {
			incomingBytes.add(data[i]);

		}

		// In this method the 0xC0 message's payload is added to the block before it is finished.
		if (data[0] == (byte) 0xC0) {
			this.blockLength = incomingBytes.size();
			this.blockData = new byte[blockLength];

			for (int i = 0; i < incomingBytes.size(); i++) {
				this.blockData[i] = incomingBytes.get(i);
			}

			return true;
		}

		return false;

	}

	public boolean addPart2(byte[] data) {

		if (data[0] == (byte) 0) {
			incomingBytes = new ArrayList<Byte>();
		}

		// Here the 0xC0 message only ends the burst, and its payload is neither checked nor
		// stored.
		if (data[0] != (byte) 0xC0) {
			if (data.length > 1 && data.length != (burstDataSize + 1))
				throw new RuntimeException("invalid size");

			for (int i = 1; i < data.length; i++) {
				incomingBytes.add(data[i]);

			}

			return false;

		} else {
			this.blockLength = incomingBytes.size();
			this.blockData = new byte[blockLength];

			for (int i = 0; i < incomingBytes.size(); i++) {
				this.blockData[i] = incomingBytes.get(i);
			}

			return true;
		}

	}

}
