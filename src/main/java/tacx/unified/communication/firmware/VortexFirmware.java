/*
 * Splits a firmware image into fixed-size blocks and wraps each one as a VortexFirmwareBlock. The
 * wrapper carries a count of remaining blocks and the block's target address.
 */
package tacx.unified.communication.firmware;

import tacx.unified.communication.datamessages.vortex.VortexFirmwareBlock;

public class VortexFirmware extends TacxFirmware {


    /**
     * Static and not final, so it is shared by all instances and drives every block calculation
     * below.
     */
    static int BLOCKSIZE = 256;

    public VortexFirmware() {
        super();
        data = null;
    }

    public VortexFirmware(int size) {
        super();
        data = new byte[size];
    }

    public VortexFirmware(byte[] blob) {
        data = blob;
    }


    public byte[] getRawBlob() {
        return data;
    }

    public int getNumberFirmwareBlocks() {
        // Rounds up: a 600-byte image gives (600 + 255) / 256 = 3 blocks.
        return ((getFirmwareLength() + BLOCKSIZE - 1) / BLOCKSIZE);
    }

    public byte[] getFirmwareBlockdata(int i) {
        // For 600 bytes, block 2 gets min(256, 88) = 88 bytes, which are copied into a full
        // 256-byte array whose tail stays zero. Block 3 gives -168 and returns null.
        int blocksize = Math.min(BLOCKSIZE, getFirmwareLength() - BLOCKSIZE * i);

        if (blocksize <= 0) {
            return null;
        } else {
            byte[] d = new byte[BLOCKSIZE];

            System.arraycopy(data, i * BLOCKSIZE, d, 0, blocksize);

            return d;
        }
    }

    public VortexFirmwareBlock getFirmwareBlock(int i, long startAddress) {

        // With 3 blocks, block 0 reports 2 remaining and block 2 reports 0.
        int remainingBlocks = getNumberFirmwareBlocks() - (i + 1);

        // This local shadows the data field.
        byte[] data = getFirmwareBlockdata(i);
        // the first block is flagged with bit 15
        if (i != 0)
            return new VortexFirmwareBlock(remainingBlocks, startAddress + BLOCKSIZE * i, data);
        else
            return new VortexFirmwareBlock(remainingBlocks | 0x8000, startAddress + BLOCKSIZE * i, data);
    }


    public void setFirmwareBlock(int i, byte[] data) {

    }
}
