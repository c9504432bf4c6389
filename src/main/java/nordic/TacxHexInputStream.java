package nordic;

import java.io.IOException;

public class TacxHexInputStream {

    /**
     * Returns the flash binary buffer from the passed bytes of a Hex file
     */
    public static byte[] convert(byte[] bytes) throws IOException {
        // Reads the whole image at once: the output array is sized from available(), so a single
        // read fills the flash buffer.
        HexInputStream hexInputStream = new HexInputStream(bytes, 4096);
        byte[] hexBinary = new byte[hexInputStream.available()];

        hexInputStream.read(hexBinary);
        hexInputStream.close();

        return hexBinary;
    }
}
