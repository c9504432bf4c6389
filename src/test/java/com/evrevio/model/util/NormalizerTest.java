/*
 * Checks that normalizers rewrite protobuf bytes so that unknown fields on singular messages
 * disappear while those on elements of repeated fields survive. It also checks that input lacking
 * a Course's required fields is refused. Each case attaches the same unknown field to a ProtosTest
 * fixture and pipes the message's bytes through a normalizer with normalize. It then parses the
 * output back and compares it with the untouched fixture or with the altered element.
 */
package com.evrevio.model.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrevio.model.CourseProtos;
import com.evrevio.model.ProtosTest;
import com.evrevio.model.ScoreProtos;
import com.evrevio.model.ScoreSampleProtos;
import com.evrevio.model.SegmentProtos;
import com.evrevio.model.TrainingProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class NormalizerTest {

    /**
     * Holds one varint 7 under field number 999. Protobuf message equality includes unknown
     * fields, so any copy of this set that survives normalization makes a message unequal to its
     * fixture.
     */
    private static final UnknownFieldSet UNKNOWN = UnknownFieldSet.newBuilder()
            .addField(999, UnknownFieldSet.Field.newBuilder().addVarint(7).build()).build();

    /**
     * Feeds the serialized message to the normalizer as an in-memory stream and returns all it
     * wrote; the caller parses the result with the matching type's parseFrom.
     */
    private static byte[] normalize(Normalizer normalizer, Message message) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        normalizer.execute(new ByteArrayInputStream(message.toByteArray()), out);
        return out.toByteArray();
    }

    @Test
    public void unknownFieldsAreDroppedExceptInsideRepeatedFields() throws IOException {
        CourseProtos.Course.Builder course = ProtosTest.course().toBuilder().setUnknownFields(UNKNOWN);
        course.getAppInfoBuilder().setUnknownFields(UNKNOWN);
        // The unknown fields at the top level and on the nested app info must both be gone for the
        // result to equal the plain fixture.
        CourseProtos.Course normalCourse = CourseProtos.Course.parseFrom(normalize(new CourseNormalizer(), course.build()));
        assertEquals(ProtosTest.course(), normalCourse);

        TrainingProtos.Training.Builder training = ProtosTest.training().toBuilder();
        training.getInfoBuilder().getMemberBuilder().setUnknownFields(UNKNOWN);
        SegmentProtos.Segment segment = training.getData().getSegmentData().getItem(0).toBuilder().setUnknownFields(UNKNOWN).build();
        training.getDataBuilder().getSegmentDataBuilder().setItem(0, segment);
        TrainingProtos.Training normalTraining = TrainingProtos.Training.parseFrom(normalize(new TrainingNormalizer(), training.build()));
        // The member is a singular nested message, so its unknown field must be removed, while the
        // repeated segment at index 0 keeps its unknown field and still equals the altered copy.
        assertTrue(normalTraining.getInfo().getMember().getUnknownFields().asMap().isEmpty());
        assertEquals(segment, normalTraining.getData().getSegmentData().getItem(0));

        ScoreProtos.Score.Builder score = ProtosTest.score().toBuilder();
        score.getInfoBuilder().setUnknownFields(UNKNOWN);
        ScoreSampleProtos.ScoreSample sample = score.getData().getSample(0).toBuilder().setUnknownFields(UNKNOWN).build();
        score.getDataBuilder().setSample(0, sample);
        ScoreProtos.Score normalScore = ScoreProtos.Score.parseFrom(normalize(new ScoreNormalizer(), score.build()));
        assertEquals(ProtosTest.score().getInfo(), normalScore.getInfo());
        assertEquals(sample, normalScore.getData().getSample(0));
    }

    /**
     * A training's bytes lack fields that Course requires, so running them through the course
     * normalizer throws InvalidProtocolBufferException.
     */
    @Test(expected = InvalidProtocolBufferException.class)
    public void courseWithoutRequiredFieldsIsRejected() throws IOException {
        normalize(new CourseNormalizer(), ProtosTest.training());
    }
}
