/*
 * Reads one protobuf message with the parser a subclass supplies, clears unknown fields from it
 * and from each nested message held in a singular field, and writes the rebuilt message out. The
 * stream overloads chain from file to stream to stream, and each closes only the stream it opened.
 * Two recursive execute methods walk each set field.
 */
package com.evrevio.model.util;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public abstract class AbstractNormalizer implements Normalizer {

    /**
     * Get parser.
     *
     * @return parser.
     */
    protected abstract Parser<? extends Message> getParser();

    @Override
    public void execute(final File inputFile, final File outputFile) throws IOException {
        try (final FileInputStream inputStream = new FileInputStream(inputFile)) {
            execute(inputStream, outputFile);
        }
    }

    @Override
    public void execute(final InputStream inputStream, final File outputFile) throws IOException {
        try (final FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            execute(inputStream, outputStream);
        }
    }

    @Override
    public void execute(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        // Reads to the end of the stream; malformed bytes raise InvalidProtocolBufferException,
        // which is an IOException.
        final Message message = getParser().parseFrom(inputStream);
        final Message.Builder builder = message.toBuilder();
        execute(builder).writeTo(outputStream);
    }

    public Object execute(final Object value) throws IOException {
        // A nested message is copied to a builder and normalized recursively, so its own unknown
        // fields are cleared too.
        if (value instanceof Message) {
            final Message message = (Message) value;
            return execute(message.toBuilder());
        }
        if (value instanceof List) {
            // List values are passed through unchanged.
        }
        return value;
    }

    public Message execute(final Message.Builder builder) throws IOException {
        // Clears only this level's unknown fields; deeper levels are handled by the per-field
        // recursion below.
        builder.setUnknownFields(UnknownFieldSet.getDefaultInstance());
        for (final Map.Entry<Descriptors.FieldDescriptor, Object> fieldEntry : builder.getAllFields().entrySet()) {
            builder.setField(fieldEntry.getKey(), execute(fieldEntry.getValue()));
        }
        return builder.build();
    }

}
