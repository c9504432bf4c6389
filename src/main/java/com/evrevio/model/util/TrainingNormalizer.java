/*
 * Normalizer for training records: it parses input with the Training parser and reports "training"
 * as its file type name.
 */
package com.evrevio.model.util;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Parser;
import com.evrevio.model.TrainingProtos;

public class TrainingNormalizer extends AbstractNormalizer {

    @Override
    protected Parser<? extends AbstractMessage> getParser() {
        return TrainingProtos.Training.PARSER;
    }

    @Override
    public String getFileTypeName() {
        return "training";
    }

}
