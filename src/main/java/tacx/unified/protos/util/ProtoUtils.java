/*
 * Opens file streams by path and creates a TCSData whose request mode asks for all three input
 * streams.
 */
package tacx.unified.protos.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import tacx.unified.protos.TCSData;

public class ProtoUtils {
    public static OutputStream getOutputStreamFrom(String filePath) {
        File file = new File(filePath);
        // A path that cannot be opened gives null instead of an exception, so callers must check
        // for null before use; getInputStreamFrom behaves the same way.
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public static InputStream getInputStreamFrom(String filePath) {
        File file = new File(filePath);
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * With PROMISCUOUS, validate requires the training, course and score streams, as far as the
     * file type checks each one.
     */
    public static TCSData createPromiscuous() {
        return new TCSData(TCSData.RequestFields.PROMISCUOUS);
    }
}
