package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.BitBytes;

/**
 * Builds and parses one programming data block. Each block has an 8-byte header (page 0xBC,
 * subpage 0xE3, 16-bit data length at byte 2, 32-bit address at byte 4), then the data, a 16-bit
 * block number and a 16-bit checksum, so blockData is always data length + 12 bytes. The getters
 * locate the trailer through dataLength, so it must match the block contents.
 */
public class ProgramData {

    private int blockLength;
    private byte[] blockData; //raw bytes, including crc, blocknr, etc
    /**
     * Stays 0 when only the int constructor runs. In that case getChecksum and getBlockNr read
     * from the start of the trailer positions for empty data.
     */
    private int dataLength;

    public ProgramData(int length) {
        this.blockLength = length;
        blockData = new byte[blockLength];
    }

    public byte[] getBlockData() {
        return blockData;
    }

    public ProgramData(byte[] data)
    {
        this(data.length);
        System.arraycopy(data, 0, blockData, 0, blockLength);
        // Reads the length back from bytes 2 and 3 of the copied block, so a received block sets
        // up the same trailer offsets as a built one.
        dataLength = getDataLength();
    }

    // layout: page, subpage, data length, start address, data, block number, checksum
    public ProgramData(int blockNum, byte[] bytes, long destinationAddress, int blockSize)
    {
        this(bytes.length + 12);
        dataLength = bytes.length;
        blockData[0] = (byte)0xBC;
        blockData[1] = (byte)0xE3;
        BitBytes.output(blockData, 2, 0, dataLength, 16);
        // Block numbers are 1-based. For example, blockNum 3, blockSize 256 and destination 0x1000
        // give address 0x1200.
        BitBytes.output(blockData, 4, 0, destinationAddress + ((blockNum - 1) * blockSize), 32); // start address

        System.arraycopy(bytes, 0, blockData, 8, dataLength);
        BitBytes.output(blockData, 8 + dataLength, 0, blockNum, 16);


        // Sums from index 2 over 8 + dataLength bytes, i.e. up to index 9 + dataLength. That
        // covers the length, address, data and block number, but not the page and subpage. With 4
        // data bytes the block is 16 bytes and the checksum goes at bytes 14 and 15.
        int crc = calculateChecksum(blockData, 2, 8 + dataLength);

        BitBytes.output(blockData, 8 + dataLength + 2, 0, crc, 16);
    }

    private int calculateChecksum(byte[] block, int from, int length) {
        int sum = 0;
        for (int i = from; i < from + length; i++) {
            // Bytes are masked to 0..255, so values of 0x80 and above add as positive numbers.
            sum += block[i] & 0xFF;
        }
        return sum;
    }

    public byte[] getFirmwareData()
    {
        // Uses the array length, not dataLength, to size the result.
        byte[] bytes = new byte[blockData.length - 12];
        System.arraycopy(blockData, 8, bytes, 0, blockData.length - 12);
        return bytes;
    }

    public int getDataLength() {
        // BitBytes.input takes a bit offset here, so 2*8 reads the 16 bits that the constructor
        // wrote at byte 2.
        return (int)BitBytes.input(blockData, 2*8, 16);
    }

    public int getChecksum() {
        return (int)BitBytes.input(blockData, (8 + dataLength + 2) * 8, 16);
    }

    public int getBlockNr() {
        return (int)BitBytes.input(blockData, (8 + dataLength) * 8, 16);
    }

    int calculateRealBlock(int progDataBlockNr)
    {
        // Rounds down to 12 plus a multiple of 8. For example, 23 gives 23 - 3 = 20 and 20 stays
        // 20. Below 12, Java's signed % gives larger results: 5 gives 5 - (-7) = 12.
        return progDataBlockNr - ((progDataBlockNr - 12) % 8);
    }

}
