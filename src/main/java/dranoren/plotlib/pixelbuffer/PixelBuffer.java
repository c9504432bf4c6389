/*
 * Pixel storage read and written per offset, with byte sub-ranges and release.
 */
package dranoren.plotlib.pixelbuffer;

public interface PixelBuffer {
    void destroy();

    PixelBuffer getSubByteBuffer(int byteOffset, int size);
    void setPixelAsInt16(int offset, int[] abgr);
    int[] getPixelAsInt16(int offset);
}
