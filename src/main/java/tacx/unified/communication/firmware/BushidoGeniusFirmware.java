package tacx.unified.communication.firmware;

import lormetra.rs.antbytes.BitBytes;

/**
 * Firmware image with a little-endian header: CRCs at bits 0 and 16, version at 32–63, length at
 * 64, device type at 128.
 */
public class BushidoGeniusFirmware extends TacxFirmware {

    public final int blockSize;

    public BushidoGeniusFirmware() {
        super();
        this.data = null;
        this.blockSize = 512;
    }

    public BushidoGeniusFirmware(int size, int blockSize) {
        this.data = new byte[size];
        this.blockSize = blockSize;
    }

    public BushidoGeniusFirmware(byte[] data, int blockSize) {
        this.data = data;
        this.blockSize = blockSize;
        version = new Version((int) getVersionMajor(), (int) getVersionMinor(), (int) getVersionBuild(), Version.Type.APPLICATION);
    }

    public long getCRC16() {
        return BitBytes.inputLSB(data, 0, 16, false);
    }

    public long getCRCFE() {
        return BitBytes.inputLSB(data, 16, 16, false);
    }

    public long getVersionMajor() {
        return BitBytes.inputLSB(data, 32, 8, false);
    }

    public long getVersionMinor() {
        return BitBytes.inputLSB(data, 40, 8, false);
    }

    public long getVersionBuild() {
        return BitBytes.inputLSB(data, 48, 16, false);
    }

    @Override
    public int getFirmwareLength() {
        // Header length plus 4 bytes; block count and block copies use this value, not
        // data.length.
        return (int) BitBytes.inputLSB(data, 64, 32, false) + 4;
    }

    public long getDeviceType() {
        return BitBytes.inputLSB(data, 128, 16, false);
    }

    public byte[] getRawBlob() {
        return data;
    }

    public int getNumberFirmwareBlocks() {
        // Rounds up, e.g. length 1030 with block size 512 gives 3 blocks.
        return (getFirmwareLength() + blockSize - 1) / blockSize;
    }

    // returns the bytes of the block, or null past the end of the firmware
    public byte[] getFirmwareBlock(int blockNr) {
        // first block = 1, etc.
        if (blockNr == 0) throw new RuntimeException("block starts at 1");
        --blockNr;
        // The last block is short, e.g. length 1030, block 3 gives min(512, 1030 − 1024) = 6
        // bytes.
        int extra = Math.min(blockSize, getFirmwareLength() - blockSize * blockNr);
        if (extra <= 0) {
            return null;
        }
        byte[] result = new byte[extra];
        System.arraycopy(data, blockSize * blockNr, result, 0, extra);
        return result;
    }

    // will throw exception if block # is out of range
    public void setFirmwareBlock(int blockNr, byte[] block) {
        // first block = 1, etc.
        if (blockNr == 0) throw new RuntimeException("block starts at 1");
        --blockNr;

        // Block 1 also restores the first 18 header bytes before the size-limited copy, so the
        // length read below comes from the new data.
        if (blockNr == 0) {
            // copy beginning of file
            System.arraycopy(block, 0, data, 0, 18);
        }

        // we may not use block.length here, because a block may be padded out with 0's
        int extra = Math.min(blockSize, getFirmwareLength() - blockSize * blockNr);
        // copy exact size to avoid copying trailing zeroes of padding
        System.arraycopy(block, 0, data, blockSize * blockNr, extra);
    }

}
