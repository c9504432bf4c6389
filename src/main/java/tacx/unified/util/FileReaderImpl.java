/*
 * Reads an entire file into one byte array whose size comes from the file's reported length. It
 * fills the array in a loop of partial reads, and it rejects files that are too long or that end
 * early. The stream is closed on every path.
 */
package tacx.unified.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileReaderImpl implements FileReader {

    @Override
    public byte[] readBytesFromFile(File fileToRead) throws IOException {
        final InputStream inputStream = new FileInputStream(fileToRead);
        try {
            final long lengthOfFile = fileToRead.length();
            // Java arrays are indexed by int, so a file longer than Integer.MAX_VALUE bytes cannot
            // fit in one array and is rejected before any allocation.
            if (lengthOfFile > Integer.MAX_VALUE) {
                throw new IOException(
                    "Could not completely read file "
                        + fileToRead.getName()
                        + " as it is too long ("
                        + lengthOfFile
                        + " bytes, max supported "
                        + Integer.MAX_VALUE
                        + ")");
            }

            byte[] outputData = new byte[(int) lengthOfFile];
            int numberOfReadBytes = 0;
            // A single read may return fewer bytes than requested, so the loop keeps reading at
            // the current offset until the array is full; for a 10-byte file, a first read of 6
            // leaves 4 to request next.
            while (numberOfReadBytes < lengthOfFile) {
                final int newReadBytes =
                    inputStream.read(outputData, numberOfReadBytes, (int) lengthOfFile - numberOfReadBytes);
                // End of stream before the expected length ends the loop early, for example when
                // the file shrank after length() was taken.
                if (newReadBytes < 0) {
                    break;
                }
                numberOfReadBytes += newReadBytes;
            }

            // A short read is reported as a failure rather than returning a partly filled array;
            // bytes beyond the original length are never read.
            if (numberOfReadBytes < lengthOfFile) {
                throw new IOException("Could not completely read file " + fileToRead.getName());
            }

            return outputData;
        } finally {
            inputStream.close();
        }
    }
}
