/*
 * Normalizer for score records: it parses input with the Score parser and reports "score" as its
 * file type name.
 */
package com.evrevio.model.util;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Parser;
import com.evrevio.model.ScoreProtos;

public class ScoreNormalizer extends AbstractNormalizer {

    @Override
    protected Parser<? extends AbstractMessage> getParser() {
        return ScoreProtos.Score.PARSER;
    }

    @Override
    public String getFileTypeName() {
        return "score";
    }

}
