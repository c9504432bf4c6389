/*
 * Creates pixel buffers of a requested size in bytes.
 */
package dranoren.plotlib.pixelbuffer;

public interface PixelBufferFactory {
    PixelBuffer createPixelBuffer(int byteSize);
}
