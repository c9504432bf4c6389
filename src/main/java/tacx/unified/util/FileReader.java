/*
 * Declares reading a whole file into memory as a byte array, reporting failures as IOException.
 */
package tacx.unified.util;

import java.io.File;
import java.io.IOException;

public interface FileReader {

    byte[] readBytesFromFile(File fileToRead) throws IOException;
}
