/*
 * Tests the generated protobuf classes. Three builders make full course, training and score
 * messages that must serialize, parse back equal and keep nested values. A second test checks that
 * every descriptor's declared imports match its resolved dependencies. It also checks that every
 * message or enum field refers to a type in its own file or a direct dependency.
 */
package com.evrevio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evrevio.util.DateTimeProtos;
import com.evrevio.util.TimeSpanProtos;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProtosTest {

    /**
     * One fixed timestamp shared by all builders, so repeated builder calls give equal messages.
     */
    static final DateTimeProtos.DateTime NOW = DateTimeProtos.DateTime.newBuilder()
            .setValue(1429500000000L).setScale(DateTimeProtos.DateTime.TimeSpanScale.MILLISECONDS).build();

    /**
     * Builds a millisecond time span, used for durations, sample times and pause bounds.
     */
    static TimeSpanProtos.TimeSpan ms(long value) {
        return TimeSpanProtos.TimeSpan.newBuilder().setValue(value).setScale(TimeSpanProtos.TimeSpan.TimeSpanScale.MILLISECONDS).build();
    }

    public static CourseProtos.Course course() {
        // setAppInfo takes a builder here, which the generated setter builds into the nested
        // message.
        return CourseProtos.Course.newBuilder().setName("Full course").setCreated(NOW).setStart(0).setEnd(600)
                .setAppInfo(AppInfoProtos.AppInfo.newBuilder().setName("app").setOs("15")).build();
    }

    public static TrainingProtos.Training training() {
        // Fills the training info member that the outer TrainingInfo wraps with its creation date.
        TrainingInfoProtos.TrainingInfo1 member = TrainingInfoProtos.TrainingInfo1.newBuilder().setName("ride")
                .setTrainingType(TrainingTypeProtos.TrainingType.GPS).setSegmentType(SegmentTypeProtos.SegmentType.SLOPE_DISTANCE).build();
        // One segment, one GPS point and one free text track, so every kind of nested list is
        // serialized.
        TrainingDataProtos.TrainingData data = TrainingDataProtos.TrainingData.newBuilder()
                .setSegmentData(SegmentDataProtos.SegmentData.newBuilder().addItem(SegmentProtos.Segment.newBuilder().setPositionFromStart(10).setValue(2)))
                .setGpsData(GpsDataProtos.GpsData.newBuilder().addItem(GpsPointProtos.GpsPoint.newBuilder().setPositionFromStart(10)
                        .setMember(GpsPointProtos.GpsPoint1.newBuilder().setLatitude(52.1f).setLongitude(4.3f))))
                .addDataTracks(DataTrackProtos.DataTrack.newBuilder().setStartOffset(5).setEndOffset(9)
                        .setFreeTextData(FreeTextDataTrackProtos.FreeTextDataTrack.newBuilder().setMessage("go").setDuration(4)).build())
                .build();
        return TrainingProtos.Training.newBuilder().setInfo(TrainingInfoProtos.TrainingInfo.newBuilder().setMember(member).setDateCreated(NOW))
                .setData(data).build();
    }

    public static ScoreProtos.Score score() {
        ScoreInfoProtos.ScoreInfo1 member = ScoreInfoProtos.ScoreInfo1.newBuilder().setDistance(1200).setDuration(ms(600000))
                .setScoreType(ScoreTypeProtos.ScoreType.SCORE_TYPE_CYCLING)
                .setPowerStatistics(ScoreStatisticsProtos.ScoreStatistics.newBuilder().setAverage(210).setMaximum(480))
                .addDevices(ScoreDeviceInfoProtos.ScoreDeviceInfo.newBuilder().setSerial("1234")
                        .setProtocolType(ScoreProtocolTypeProtos.ScoreProtocolType.SCORE_PROTOCOL_TYPE_NEO).build()).build();
        ScoreDataProtos.ScoreData data = ScoreDataProtos.ScoreData.newBuilder()
                .addSample(ScoreSampleProtos.ScoreSample.newBuilder().setTime(ms(200)).setPower(250).build())
                .addPause(PauseProtos.Pause.newBuilder().setStart(ms(1000)).setEnd(ms(3000)).build()).build();
        return ScoreProtos.Score.newBuilder().setInfo(ScoreInfoProtos.ScoreInfo.newBuilder().setMember(member).setDateCreated(NOW))
                .setData(data).build();
    }

    @Test
    public void courseTrainingAndScoreSurviveTheWire() throws Exception {
        // Round trip through bytes; a second course() call gives a new message with the same
        // content to compare with.
        CourseProtos.Course course = CourseProtos.Course.parseFrom(course().toByteArray());
        // Generated messages compare by field values, so this fails if any field is lost or
        // changed on the wire.
        assertEquals(course(), course);
        assertEquals("app", course.getAppInfo().getName());

        TrainingProtos.Training training = TrainingProtos.Training.parseFrom(training().toByteArray());
        assertEquals(training(), training);
        // A delta of 0 needs the float to come back bit for bit, which the wire format keeps.
        assertEquals(52.1f, training.getData().getGpsData().getItem(0).getMember().getLatitude(), 0f);
        assertEquals("go", training.getData().getDataTracks(0).getFreeTextData().getMessage());
        // Tags were never set, so this checks that an unset enum field reads as
        // TRAINING_TAG_UNKNOWN.
        assertEquals(TrainingTagsProtos.TrainingTags.TRAINING_TAG_UNKNOWN, training.getInfo().getMember().getTags());

        ScoreProtos.Score score = ScoreProtos.Score.parseFrom(score().toByteArray());
        assertEquals(score(), score);
        // Compared as a float, though the builder was given the int 480.
        assertEquals(480f, score.getInfo().getMember().getPowerStatistics().getMaximum(), 0f);
        assertEquals(3000L, score.getData().getPause(0).getEnd().getValue());

        // A free text track without its message leaves the data track uninitialized.
        assertFalse(DataTrackProtos.DataTrack.newBuilder()
                .setFreeTextData(FreeTextDataTrackProtos.FreeTextDataTrack.newBuilder().buildPartial()).isInitialized());
    }

    @Test
    public void existingDescriptorsResolveTheirDependencies() {
        // Lists the descriptor of every generated file to check; a file missing here goes
        // untested.
        FileDescriptor[] files = {CourseProtos.getDescriptor(), DataTrackProtos.getDescriptor(), GpsDataProtos.getDescriptor(),
                PauseProtos.getDescriptor(), PowerModeChangeProtos.getDescriptor(), RoadSurfaceDataTrackProtos.getDescriptor(),
                ScoreDataProtos.getDescriptor(), ScoreDeviceInfoProtos.getDescriptor(), ScoreHeartrateSettingsProtos.getDescriptor(),
                ScoreProtocolTypeProtos.getDescriptor(), ScoreSampleProtos.getDescriptor(), SegmentTypeProtos.getDescriptor(),
                TestTypeProtos.getDescriptor(), TrainingDataProtos.getDescriptor(), TrainingInfoProtos.getDescriptor(),
                TrainingProtos.getDescriptor(), VideoDataProtos.getDescriptor()};
        for (FileDescriptor file : files) {
            List<String> names = new ArrayList<>();
            // Names of the dependencies as resolved at load time, in order.
            for (FileDescriptor dependency : file.getDependencies()) {
                names.add(dependency.getName());
            }
            // The import list in the file's own proto must match the resolved names in the same
            // order; the file name labels a failure.
            assertEquals(file.getName(), file.toProto().getDependencyList(), names);
            for (Descriptor type : file.getMessageTypes()) {
                for (FieldDescriptor field : type.getFields()) {
                    // Fields that are neither message nor enum map to the file itself, so they
                    // always pass.
                    FileDescriptor target = field.getJavaType() == FieldDescriptor.JavaType.MESSAGE ? field.getMessageType().getFile()
                            : field.getJavaType() == FieldDescriptor.JavaType.ENUM ? field.getEnumType().getFile() : file;
                    // Only direct dependencies count, so a type reachable only through a
                    // dependency's own imports fails here.
                    assertTrue(field.getFullName(), target == file || file.getDependencies().contains(target));
                }
            }
        }
    }
}
