/*
 * Holds one training in memory: the request mode fixed at construction, up to three input streams
 * (training, course, score) with their metadata and references, summary figures, and many sample
 * lists. The getters hand out the live lists, so callers fill this object by adding to what they
 * return. validate checks, according to the file type, that each stream the request mode asks for
 * is present and each one it does not ask for is absent. fromSegmentType sets the measurement
 * scale, segment type and training type together, and valueAtInterval and the start and end point
 * helpers read back from the filled lists.
 */
package tacx.unified.protos;

import com.evrevio.model.DataTrackProtos;
import com.evrevio.model.SegmentTypeProtos;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import dranoren.plotlib.PlotDataValue;

import tacx.unified.base.GpsData;
import tacx.unified.base.GpsPoint;
import tacx.unified.base.MeasurementScale;
import tacx.unified.base.MetadataBridge;
import tacx.unified.base.POIData;
import tacx.unified.base.RoadFeelData;
import tacx.unified.base.TrainingFile;
import tacx.unified.base.TrainingType;
import tacx.unified.base.VideoData;
import tacx.unified.protos.util.SegmentTypeUtils;
import tacx.unified.protos.util.SegmentWrapper;

public class TCSData {

    /**
     * Fixed at construction; validate reads its three flags to decide which input streams must be
     * present.
     */
    private final RequestFields requestFields;

    public TCSData(RequestFields requestFields) {
        this.requestFields = requestFields;
    }

    /**
     * A LinkedList that is visible only inside the package; code there appends to the returned
     * list directly.
     */
    private final List<SegmentWrapper> segmentList = new LinkedList<>();

    List<SegmentWrapper> getSegmentList() {
        return segmentList;
    }

    private final List<DataTrackProtos.DataTrack> freeTextDataTrackList = new LinkedList<>();

    public List<DataTrackProtos.DataTrack> getFreeTextDataTrackList() {
        return freeTextDataTrackList;
    }

    private final List<RoadFeelData> mRoadFeel = new LinkedList<>();

    public List<RoadFeelData> getRoadFeelList() {
        return mRoadFeel;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private long courseCreated;

    long getCourseCreated() {
        return courseCreated;
    }

    void setCourseCreated(long courseCreated) {
        this.courseCreated = courseCreated;
    }

    private long scoreCreated;

    long getScoreCreated() {
        return scoreCreated;
    }

    void setScoreCreated(long scoreCreated) {
        this.scoreCreated = scoreCreated;
    }

    /**
     * The three streams are only stored here; nothing in this class opens, reads or closes them,
     * and validate only tests them for null.
     */
    private InputStream trainingIS;

    InputStream getTrainingIS() {
        return trainingIS;
    }

    public void setTrainingIS(InputStream trainingIS) {
        this.trainingIS = trainingIS;
    }

    private InputStream courseIS;

    InputStream getCourseIS() {
        return courseIS;
    }

    public void setCourseIS(InputStream courseIS) {
        this.courseIS = courseIS;
    }

    private InputStream scoreIS;

    InputStream getScoreIS() {
        return scoreIS;
    }

    public void setScoreIS(InputStream scoreIS) {
        this.scoreIS = scoreIS;
    }

    private MetadataBridge trainingMetadata;

    MetadataBridge getTrainingMetadata() {
        return trainingMetadata;
    }

    void setTrainingMetadata(MetadataBridge trainingMetadata) {
        this.trainingMetadata = trainingMetadata;
    }

    private MetadataBridge courseMetadata;

    MetadataBridge getCourseMetadata() {
        return courseMetadata;
    }

    void setCourseMetadata(MetadataBridge courseMetadata) {
        this.courseMetadata = courseMetadata;
    }

    private MetadataBridge scoreMetadata;

    MetadataBridge getScoreMetadata() {
        return scoreMetadata;
    }

    void setScoreMetadata(MetadataBridge scoreMetadata) {
        this.scoreMetadata = scoreMetadata;
    }

    /**
     * Each constant says which of the score, course and training streams must be supplied: NONE
     * asks for none and PROMISCUOUS asks for all three.
     */
    public enum RequestFields {
        NONE(false, false, false),
        SCORE_SAMPLES(true, false, false),
        SEGMENT_DATA(false, true, true),
        PROMISCUOUS(true, true, true);

        private final boolean score;
        private final boolean training;
        private final boolean course;

        /**
         * Arguments are positional in the order score, course, training, which differs from the
         * field order, so SEGMENT_DATA(false, true, true) requires course and training but not
         * score.
         */
        RequestFields(boolean score, boolean course, boolean training) {
            this.score = score;
            this.training = training;
            this.course = course;
        }

    }

    public RequestFields getRequestFields() {
        return requestFields;
    }

    private TrainingFile fileType;

    public TrainingFile getFileType() {
        return fileType;
    }

    public void setFileType(TrainingFile fileType) {
        this.fileType = fileType;
    }

    private TrainingType trainingType;

    public TrainingType getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(TrainingType trainingType) {
        this.trainingType = trainingType;
    }

    private float maxIndicator;

    public void setMaxIndicator(float maxIndicator) {
        this.maxIndicator = maxIndicator;
    }

    public float getMaxIndicator() {
        return maxIndicator;
    }

    private double climbingDistance;

    double getClimbingDistance() {
        return climbingDistance;
    }

    void setClimbingDistance(double climbingDistance) {
        this.climbingDistance = climbingDistance;
    }

    private double climbingHeight;

    double getClimbingHeight() {
        return climbingHeight;
    }

    void setClimbingHeight(double climbingHeight) {
        this.climbingHeight = climbingHeight;
    }

    private double avgWatt;

    double getAvgWatt() {
        return avgWatt;
    }

    void setAvgWatt(double avgWatt) {
        this.avgWatt = avgWatt;
    }

    private double avgHeartRate;

    double getAvgHeartRate() {
        return avgHeartRate;
    }

    void setAvgHeartRate(double avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    private double avgSpeed;

    double getAvgSpeed() {
        return avgSpeed;
    }

    void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    private double avgTarget;

    double getAvgTarget() {
        return avgTarget;
    }

    void setAvgTarget(double avgTarget) {
        this.avgTarget = avgTarget;
    }

    private Long timestamp;

    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Both this field and segmentType stay null until fromSegmentType succeeds.
     */
    private MeasurementScale measurementScale = null;

    public MeasurementScale getMeasurementScale() {
        return measurementScale;
    }

    protected SegmentTypeProtos.SegmentType segmentType = null;

    public SegmentTypeProtos.SegmentType getSegmentType() {
        return segmentType;
    }

    /**
     * valueAtInterval stops at the first entry whose indicator reaches the query, so entries must
     * be added in ascending indicator order for it to return the step value.
     */
    private final List<PlotDataValue> indicatorConvert = new ArrayList<>();

    public List<PlotDataValue> getIndicatorConvert() {
        return indicatorConvert;
    }

    private final List<PlotDataValue> heartrate = new ArrayList<>();

    public List<PlotDataValue> getHeartrate() {
        return heartrate;
    }

    private final List<PlotDataValue> cadence = new ArrayList<>();

    public List<PlotDataValue> getCadence() {
        return cadence;
    }

    private final List<PlotDataValue> setpoint = new ArrayList<>();

    public List<PlotDataValue> getSetpoint() {
        return setpoint;
    }

    private final List<PlotDataValue> speed = new ArrayList<>();

    public List<PlotDataValue> getSpeed() {
        return speed;
    }

    private final List<PlotDataValue> power = new ArrayList<>();

    public List<PlotDataValue> getPower() {
        return power;
    }

    private final List<GpsData> gps = new ArrayList<>();

    public List<GpsData> getGps() {
        return gps;
    }

    private final List<PlotDataValue> elevation = new ArrayList<>();

    public List<PlotDataValue> getElevation() {
        return elevation;
    }

    private final List<VideoData> video = new ArrayList<>();

    public List<VideoData> getVideo() {
        return video;
    }

    private final List<Pause> pause = new ArrayList<>();

    /**
     * A pause interval stored as two long bounds; the getters return them as float.
     */
    public static class Pause {

        private final long mStart;
        private final long mEnd;

        public Pause(long start, long end) {
            this.mStart = start;
            this.mEnd = end;
        }

        public float getStart() {
            return mStart;
        }

        public float getEnd() {
            return mEnd;
        }
    }

    public List<Pause> getPause() {
        return pause;
    }

    private final List<PlotDataValue> slopeModifier = new ArrayList<>();

    public List<PlotDataValue> getSlopeModifier() {
        return slopeModifier;
    }

    private final List<ClimbData> mClimb = new ArrayList<>();

    public List<ClimbData> getClimb() {
        return mClimb;
    }

    private final List<POIData> mPOI = new ArrayList<>();

    public List<POIData> getPOI() {
        return mPOI;
    }

    private String refOrUUIDForTraining;

    public String getRefOrUUIDForTraining() {
        return refOrUUIDForTraining;
    }

    void setRefOrUUIDForTraining(String refOrUUIDForTraining) {
        this.refOrUUIDForTraining = refOrUUIDForTraining;
    }

    private String refOrUUIDForCourse;

    public String getRefOrUUIDForCourse() {
        return refOrUUIDForCourse;
    }

    void setRefOrUUIDForCourse(String refOrUUIDForCourse) {
        this.refOrUUIDForCourse = refOrUUIDForCourse;
    }

    private String refOrUUIDForScore;

    String getRefOrUUIDForScore() {
        return refOrUUIDForScore;
    }

    void setRefOrUUIDForScore(String refOrUUIDForScore) {
        this.refOrUUIDForScore = refOrUUIDForScore;
    }

    /**
     * Returns true only when each stream that matters for the current file type is present exactly
     * when the request mode asks for it; a stream that does not matter for the file type is not
     * checked.
     */
    public boolean
    validate() {
        // The score stream is checked only for SCORE files: with SCORE_SAMPLES a SCORE file
        // without scoreIS fails, and with SEGMENT_DATA a SCORE file that has scoreIS also fails.
        if (requestFields.score != (scoreIS != null) && fileType == TrainingFile.SCORE)
            return false;
        // The course stream matters for both COURSE and SCORE files; for example, PROMISCUOUS with
        // a COURSE file fails if courseIS is null, whatever scoreIS holds.
        if (requestFields.course != (courseIS != null) &&
                (fileType == TrainingFile.COURSE || fileType == TrainingFile.SCORE))
            return false;
        // The training stream is checked for every file type, a null fileType included, so NONE
        // requires trainingIS to be null.
        return (requestFields.training == (trainingIS != null));
    }

    /**
     * Returns the value of the last entry that comes before the first entry whose indicator is at
     * least the query, or 0 if there is no such entry. With entries (0, 100) and (10, 200), a
     * query of 5 returns 100, a query of 0 returns 0 because the first entry already reaches it,
     * and a query of 15 returns 200 once the loop ends.
     */
    public float valueAtInterval(final double indicator) {
        float result = 0;
        for (final PlotDataValue item : indicatorConvert) {
            if (item.getIndicator() >= indicator) {
                return result;
            }
            result = item.getValue();
        }
        return result;
    }

    // region Course Properties
    private float courseStart;

    public float getCourseStart() {
        return courseStart;
    }

    public void setCourseStart(float courseStart) {
        this.courseStart = courseStart;
    }

    private float courseEnd;

    public float getCourseEnd() {
        return courseEnd;
    }

    public void setCourseEnd(float courseEnd) {
        this.courseEnd = courseEnd;
    }
    // endregion Course Properties

    // region Segment Type conversion
    public void fromSegmentType(SegmentTypeProtos.SegmentType segType) throws ProtoBufException {
        // Runs first because it throws ProtoBufException for an unsupported type, which leaves all
        // three fields unchanged; getTrainingType accepts the same eight types, so it cannot throw
        // once this line has passed.
        measurementScale = SegmentTypeUtils.getMeasurementScale(segType);
        segmentType = segType;
        trainingType = SegmentTypeUtils.getTrainingType(segType);
    }
    // endregion Segment Type conversion

    public GpsPoint getStartPoint() {
        // Both endpoint helpers return null for an empty track instead of throwing.
        if (gps.size() == 0) return null;
        return gps.get(0).getGpsPoint();
    }

    public GpsPoint getEndPoint() {
        if (gps.size() == 0) return null;
        return gps.get(gps.size() - 1).getGpsPoint();
    }

    /**
     * True once any RoadFeelData has been added to the list returned by getRoadFeelList.
     */
    public boolean isRoadFeelAvailable() {
        return !mRoadFeel.isEmpty();
    }

}
