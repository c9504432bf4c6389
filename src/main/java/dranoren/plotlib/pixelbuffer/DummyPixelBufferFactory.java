package dranoren.plotlib.pixelbuffer;

/**
 * A pixel buffer factory that creates pixel buffers which store nothing
 */
public class DummyPixelBufferFactory implements PixelBufferFactory {

    /**
     * Creates a dummy pixel buffer; the size is ignored
     * @param byteSize the size of the buffer
     * @return the pixel buffer
     */
    @Override
    public PixelBuffer createPixelBuffer(int byteSize) {
        // Every operation is a no-op; reads return a fresh two-element zero array and sub-buffers
        // are null.
        return new PixelBuffer() {
            @Override
            public void destroy() {

            }

            @Override
            public PixelBuffer getSubByteBuffer(int byteOffset, int size) {
                return null;
            }

            @Override
            public void setPixelAsInt16(int offset, int[] abgr) {

            }

            @Override
            public int[] getPixelAsInt16(int offset) {
                return new int[2];
            }
        };
    }
}
