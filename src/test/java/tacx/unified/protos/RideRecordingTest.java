/*
 * Records a simulated slope ride with ProtoBufManager into fake user storage and checks what it
 * writes: the upload order, the score's contents, and a reload of the ride from its score through
 * ProtoBufLoader. The storage is a UserFileProviderBridge set on the shared
 * PlatformResourceManager. It keeps each written file as a ByteArrayOutputStream under its ref,
 * with its type and links beside it, and hands out no recovery streams. newRecorder installs it
 * and tearDown removes it, since the singleton outlives each test.
 */
package tacx.unified.protos;

import static org.junit.Assert.assertEquals;

import com.evrevio.model.ScoreDeviceTypeProtos.ScoreDeviceType;
import com.evrevio.model.ScoreProtocolTypeProtos.ScoreProtocolType;
import com.evrevio.model.ScoreProtos.Score;
import com.evrevio.model.SegmentTypeProtos.SegmentType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;

import dranoren.plotlib.PlotDataValue;
import tacx.unified.base.MetadataBridge;
import tacx.unified.base.PlatformResourceManager;
import tacx.unified.base.UserFileProviderBridge;

public class RideRecordingTest {
    /**
     * Written files by ref. A second save under the same ref replaces the first.
     */
    final Map<String, ByteArrayOutputStream> files = new HashMap<>();
    /** Per reference: its file type, the course a score is for, the training a course is for. */
    final Map<String, String[]> metadata = new HashMap<>();
    /**
     * Refs in the order readyForUpload was called.
     */
    final List<String> uploads = new ArrayList<>();

    /** The user's files, kept in memory as a platform keeps them on disk. */
    final UserFileProviderBridge storage = new UserFileProviderBridge() {
        // Stores {type, forCourse, forTraining}, matching the m[0], m[1] and m[2] that
        // metadataWithRefOrUUID reads back.
        OutputStream save(String ref, String type, String forCourse, String forTraining) {
            metadata.put(ref, new String[] {type, forCourse, forTraining});
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            files.put(ref, file);
            return file;
        }

        InputStream load(String ref) {
            // Copies the bytes written so far, so a load sees exactly what was saved. An unknown
            // ref gives null.
            return files.containsKey(ref) ? new ByteArrayInputStream(files.get(ref).toByteArray()) : null;
        }

        // Training, course and score loads share one lookup, so all refs live in one namespace.
        public InputStream inputStreamWithRefOrUUIDForTraining(String ref) {
            return load(ref);
        }

        public InputStream inputStreamWithRefOrUUIDForCourse(String ref) {
            return load(ref);
        }

        public InputStream inputStreamWithRefOrUUIDForScore(String ref) {
            return load(ref);
        }

        public MetadataBridge metadataWithRefOrUUID(String ref) {
            String[] m = metadata.get(ref);
            // An unknown ref gives null, and status and in-app purchase are always null.
            return m == null ? null : new MetadataBridge() {
                public String getForCourse() {
                    return m[1];
                }

                public String getForTraining() {
                    return m[2];
                }

                public String getStatus() {
                    return null;
                }

                public String getType() {
                    return m[0];
                }

                public String getInAppPurchase() {
                    return null;
                }
            };
        }

        public OutputStream getOutputStreamForTraining(String ref) {
            return save(ref, "training", null, null);
        }

        public OutputStream getOutputStreamForCourse(String ref, String training) {
            // A course is linked to its training in slot 2, and a score to its course in slot 1.
            return save(ref, "course", null, training);
        }

        public OutputStream getOutputStreamForScore(String ref, String course) {
            return save(ref, "score", course, null);
        }

        public UUID uuidFromRefOrUUID(String ref) {
            return null;
        }

        public void readyForUpload(String ref) {
            uploads.add(ref);
        }

        // No recovery file is ever kept: recovery streams are null and deleteRecoveryFile does
        // nothing.
        public InputStream inputStreamWithRefOrUUIDForRecoveryTraining(String ref) {
            return null;
        }

        public OutputStream getOutputStreamForRecoveryTraining(String ref) {
            return null;
        }

        public void deleteRecoveryFile(String ref) {
        }

        public InputStream inputStreamWithRefOrUUIDForRecoveryCourse(String ref) {
            return null;
        }

        public OutputStream getOutputStreamForRecoveryCourse(String ref) {
            return null;
        }

        public InputStream inputStreamWithRefOrUUIDForRecoveryScore(String ref) {
            return null;
        }

        public OutputStream getOutputStreamForRecoveryScore(String ref) {
            return null;
        }
    };

    @After
    public void tearDown() {
        // Unsets the bridge so the singleton keeps no reference to this test's storage.
        PlatformResourceManager.sharedInstance().setUserFileProviderBridge(null);
    }

    /** A recorder of a slope ride that saves to this test's storage. */
    private ProtoBufManager newRecorder() throws ProtoBufException {
        // Set on the singleton before the recorder is created.
        PlatformResourceManager.sharedInstance().setUserFileProviderBridge(storage);
        TCSData ride = new TCSData(TCSData.RequestFields.PROMISCUOUS);
        ride.fromSegmentType(SegmentType.SLOPE_DISTANCE);
        return new ProtoBufManager("utility", "1.0", "phone", "15", ProtoBufManager.Purpose.TRAINING, ride);
    }

    @Test
    public void aRecordedRideIsSavedAsTrainingCourseAndScoreAndLoadsBackFromItsScore() throws Exception {
        ProtoBufManager recorder = newRecorder();
        recorder.startDataCollection();
        // The recorder's current values, updated once per simulated second below.
        ProtoBufManager.CurrentValues values = recorder.currentValues;
        // a 2 % climb of 80 m in 10 s, with a pause from 4 to 6 s
        values.updateSetPoint(2, 0);
        for (int second = 0; second <= 10; second++) {
            // The loop makes 11 passes, for seconds 0 to 10, giving 200 to 210 W and 0 to 80 m.
            values.updateWatt(200 + second);
            values.updateDistanceTime(8 * second, 0, second, second);
            // Each pause or resume comes after that second's update, so the pause spans 4 to 6 s,
            // which is 8 × 2 = 16 m.
            if (second == 4) recorder.pauseTraining();
            if (second == 6) recorder.resumeTraining();
        }
        values.updateWattAverage(205);
        recorder.stopDataCollection();
        FileSaved saved = recorder.finishDataCollection("Morning ride", "hill");
        // Exactly one upload of each kind, in the order training, course, score.
        assertEquals(List.of(saved.trainingRef, saved.courseRef, saved.scoreRef), uploads);

        TCSData loaded = new TCSData(TCSData.RequestFields.PROMISCUOUS);
        new ProtoBufLoader(loaded).loadData(saved.scoreRef);
        assertEquals("Morning ride", loaded.getName());
        assertEquals(SegmentType.SLOPE_DISTANCE, loaded.getSegmentType());
        // 80 is the final distance, 8 × 10.
        assertEquals(80, loaded.getMaxIndicator(), 0);
        List<PlotDataValue> power = loaded.getPower();
        // One power sample per pass, with the paused seconds included.
        assertEquals(11, power.size());
        assertEquals(new PlotDataValue(210, 80), power.get(10));
        assertEquals(205, loaded.getAvgWatt(), 0);
        // Pause times come back in thousandths of a second, so 4 s reads 4000.
        assertEquals(4000, loaded.getPause().get(0).getStart(), 0);
        assertEquals(6000, loaded.getPause().get(0).getEnd(), 0);
        assertEquals(List.of(new PlotDataValue(2, 0)), loaded.getSetpoint());
        // the 16 m ridden while paused do not count as climbed
        assertEquals(64, loaded.getClimbingDistance(), 0);
    }

    @Test
    public void aRecoverySaveDuringAPauseRepeatsNeitherThePauseNorTheDevices() throws Exception {
        ProtoBufManager recorder = newRecorder();
        // One device, added before recording starts.
        recorder.addScoreDevice("Neo", "123", "1.0", ScoreDeviceType.SCORE_DEVICE_TYPE_UNKNOWN,
                ScoreProtocolType.SCORE_PROTOCOL_TYPE_UNKNOWN);
        recorder.startDataCollection();
        ProtoBufManager.CurrentValues values = recorder.currentValues;
        values.updateSetPoint(2, 0);
        for (int second = 0; second <= 10; second++) {
            values.updateDistanceTime(8 * second, 0, second, second);
            // The pauses run from 2 to 3 s and from 5 to 7 s, so the recovery save at 6 s falls
            // inside the second one.
            if (second == 2 || second == 5) recorder.pauseTraining();
            if (second == 3 || second == 7) recorder.resumeTraining();
            // the app's recovery copy, written during the second pause
            if (second == 6) recorder.saveRecoveryActivity("recovery training", "recovery course", "recovery score");
        }
        recorder.stopDataCollection();
        FileSaved saved = recorder.finishDataCollection("Morning ride", "hill");

        // Parses the saved score straight from storage as protobuf bytes.
        Score score = Score.parseFrom(files.get(saved.scoreRef).toByteArray());
        // Only the two real pauses remain: the recovery save added none.
        assertEquals(2, score.getData().getPauseCount());
        // The device added once appears once.
        assertEquals(1, score.getInfo().getMember().getDevicesCount());
    }
}
