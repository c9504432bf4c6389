/*
 * Declares one hook that produces a File for a filename within a given directory.
 */
package tacx.unified.util;

import java.io.File;

public interface FileFactory {
    File create(File dir, String filename);
}
