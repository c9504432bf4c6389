/*
 * Contract for tools that read one serialized record from a file or stream and write a normalized
 * copy, with a file type name.
 */
package com.evrevio.model.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Normalizer {

    void execute(File inputFile, File outputFile) throws IOException;

    void execute(InputStream inputStream, File outputFile) throws IOException;

    void execute(InputStream inputStream, OutputStream outputStream) throws IOException;

    String getFileTypeName();

}
