/*
 * Normalizer for course records: it parses input with the Course parser and reports "course" as
 * its file type name.
 */
package com.evrevio.model.util;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Parser;
import com.evrevio.model.CourseProtos;

public class CourseNormalizer extends AbstractNormalizer {

    @Override
    protected Parser<? extends AbstractMessage> getParser() {
        return CourseProtos.Course.PARSER;
    }

    @Override
    public String getFileTypeName() {
        return "course";
    }

}
