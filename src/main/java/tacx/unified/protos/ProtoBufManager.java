/*
 * Records a cycling session as protobuf messages and writes them out as training, course and score
 * files. Callers start collection, then feed live values through the inner CurrentValues object.
 * That object checks collection and pause state on each update and accumulates samples, set-point
 * segments, statistics and data tracks into builders held as fields. Callers then stop collection
 * and save. Saving builds Training and Course messages for non-workout sessions and a Score
 * message for every session, each written to a stream obtained from the platform's
 * UserFileProviderBridge. Saving does not reset the builders, so each save writes everything
 * accumulated up to that point.
 */
package tacx.unified.protos;

import com.google.protobuf.Message;
import com.evrevio.model.AppInfoProtos;
import com.evrevio.model.CourseProtos;
import com.evrevio.model.DataTrackProtos;
import com.evrevio.model.FreeTextDataTrackProtos;
import com.evrevio.model.PauseProtos;
import com.evrevio.model.RoadSurfaceDataTrackProtos;
import com.evrevio.model.RoadSurfacesProtos;
import com.evrevio.model.ScoreBicycleInfoProtos;
import com.evrevio.model.ScoreDataProtos;
import com.evrevio.model.ScoreDeviceInfoProtos;
import com.evrevio.model.ScoreDeviceTypeProtos;
import com.evrevio.model.ScoreHeartrateSettingsProtos;
import com.evrevio.model.ScoreInfoProtos;
import com.evrevio.model.ScoreProtocolTypeProtos;
import com.evrevio.model.ScoreProtos;
import com.evrevio.model.ScoreSampleProtos;
import com.evrevio.model.ScoreStatisticsProtos;
import com.evrevio.model.ScoreTypeProtos;
import com.evrevio.model.SegmentDataProtos;
import com.evrevio.model.SegmentProtos;
import com.evrevio.model.SegmentTypeProtos;
import com.evrevio.model.TrainingDataProtos;
import com.evrevio.model.TrainingInfoProtos;
import com.evrevio.model.TrainingProtos;
import com.evrevio.model.TrainingTagsProtos;
import com.evrevio.model.TrainingTypeProtos;
import com.evrevio.util.DateTimeProtos;
import com.evrevio.util.TimeSpanProtos;
import com.evrevio.util.UuidProtos;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.base.MeasurementScale;
import tacx.unified.base.PlatformResourceManager;
import tacx.unified.base.TrainingType;
import tacx.unified.base.UserFileProviderBridge;
import tacx.unified.protos.util.FrequencyUtils;
import tacx.unified.protos.util.RangeCalculator;
import tacx.unified.protos.util.SegmentTypeUtils;
import tacx.util.PrimitiveUtils;

public class ProtoBufManager {

    private static final String FULL_COURSE_NAME = "Full course";

    /**
     * Static builders shared by every instance; each helper overwrites the fields it sets before
     * calling build(), so the built message carries only the latest values.
     */
    protected final static UuidProtos.Uuid.Builder uuid = UuidProtos.Uuid.newBuilder();
    private final static DateTimeProtos.DateTime.Builder dateTime = DateTimeProtos.DateTime.newBuilder();

    /**
     * Stamps wall-clock milliseconds since the epoch with a MILLISECONDS scale; a save uses the
     * result as the created date of every message it writes.
     */
    private static DateTimeProtos.DateTime getCurrentDateTime() {
        return dateTime.setValue(System.currentTimeMillis()).setScale(DateTimeProtos.DateTime.TimeSpanScale.MILLISECONDS).build();
    }

    /**
     * Splits a fresh random java.util.UUID into its high and low 64-bit halves on the shared uuid
     * builder.
     */
    private static UuidProtos.Uuid randomUuid() {
        UUID uuid = UUID.randomUUID();
        return ProtoBufManager.uuid
                .setHi(uuid.getMostSignificantBits())
                .setLo(uuid.getLeastSignificantBits())
                .build();
    }

    /**
     * Joins the two signed halves as decimal text, e.g. hi 5 and lo -7 give "5_-7"; these strings
     * serve as file references.
     */
    private static String toPrettyString(UuidProtos.Uuid uuid) {
        return uuid.getHi() + "_" + uuid.getLo();
    }

    /**
     * Multiplier applied in updateCalories to the incoming value before it is stored as energy
     * output.
     */
    private static final double CALORIES_PER_JOULE = 0.239005736;
    /**
     * Minimum spacing in seconds between recorded samples; CurrentValues.time starts at its
     * negative so that a first update at time 0 passes the check.
     */
    private static final double TIME_COOL_DOWN = 0.2;

    private static final String LOG_TAG = "ProtoBufManager";

    private static final String UNKNOWN_MEASUREMENT_SCALE = "Unknown " + MeasurementScale.class.getSimpleName() + "!";

    private static final String SEGMENT_TYPE_ERR_MSG = SegmentTypeProtos.SegmentType.class.getSimpleName() + " changed during execution of the training!" +
            " Refusing to build Training ProtoBuf file!";

    private final String appName;
    private final String appVersion;
    private final String deviceName;
    private final String osVersion;
    /**
     * Entry point for live updates; the inner class writes straight into this manager's builders
     * and counters.
     */
    public final CurrentValues currentValues = new CurrentValues();
    /**
     * Supplies the segment type, the course and training references for workouts, and the maximum
     * indicator that ends collection.
     */
    private final TCSData scoreSet;
    private final UserFileProviderBridge userFileProviderBridge;
    private final CourseProtos.Course.Builder course = CourseProtos.Course.newBuilder().setIsFullCourse(true);
    private final ScoreDataProtos.ScoreData.Builder scoreData = ScoreDataProtos.ScoreData.newBuilder();
    private final ScoreInfoProtos.ScoreInfo1.Builder scoreInfo = ScoreInfoProtos.ScoreInfo1.newBuilder();
    private final ScoreBicycleInfoProtos.ScoreBicycleInfo.Builder scoreBicycleInfo = ScoreBicycleInfoProtos.ScoreBicycleInfo.newBuilder();
    private final ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.Builder scoreHeartrateSettings = ScoreHeartrateSettingsProtos.ScoreHeartrateSettings.newBuilder();
    private final ScoreSampleProtos.ScoreSample.Builder scoreSample = ScoreSampleProtos.ScoreSample.newBuilder();
    private final ScoreStatisticsProtos.ScoreStatistics.Builder heartRateStats = ScoreStatisticsProtos.ScoreStatistics.newBuilder();
    private final ScoreStatisticsProtos.ScoreStatistics.Builder rpmStats = ScoreStatisticsProtos.ScoreStatistics.newBuilder();
    private final ScoreStatisticsProtos.ScoreStatistics.Builder speedStats = ScoreStatisticsProtos.ScoreStatistics.newBuilder();
    private final ScoreStatisticsProtos.ScoreStatistics.Builder wattStats = ScoreStatisticsProtos.ScoreStatistics.newBuilder();
    private final SegmentProtos.Segment.Builder segment = SegmentProtos.Segment.newBuilder();
    private final SegmentDataProtos.SegmentData.Builder segmentData = SegmentDataProtos.SegmentData.newBuilder();
    private final TimeSpanProtos.TimeSpan.Builder timeSpanBuilder = TimeSpanProtos.TimeSpan.newBuilder().setScale(TimeSpanProtos.TimeSpan.TimeSpanScale.MILLISECONDS);
    /**
     * Collects set-point values and the training times they occur at; its average, maximum and
     * minimum become the course's segment statistics.
     */
    private final RangeCalculator spRangeCalculator = new RangeCalculator();
    private DateTimeProtos.DateTime dateCreated;
    private MeasurementScale measurementScale;
    private TrainingType trainingType;
    private final Purpose purpose;
    /**
     * Running maxima over every accepted distance/time update, including updates that the sample
     * cool-down skips.
     */
    private float maxDistance;
    private float maxRawDistance;
    private float maxTime;
    private float maxAltitude;
    private float climbingDistance;
    private float descendingDistance;
    /**
     * Largest distance or time seen, depending on the measurement scale; road-surface data tracks
     * start and end at this value.
     */
    private double indicator;
    /**
     * Like indicator, but built from training time when the scale is TIME; it is compared against
     * the score set's maximum to end collection.
     */
    private double trainingIndicator;
    /**
     * Set by startDataCollection and cleared by stopDataCollection; every update checks it.
     */
    private boolean collectData;
    private boolean paused = false;
    private SegmentTypeProtos.SegmentType segmentType;
    private boolean workout;
    /**
     * Workout sessions reuse references from the score set; other sessions get fresh random ones
     * in startDataCollection.
     */
    private String trainingRefOrUUID;
    private String courseRefOrUUID;
    private String scoreRef;

    /**
     * Finished road-surface and free-text tracks in the order they were closed or added; all of
     * them are copied into the training file.
     */
    private final ArrayList<DataTrackProtos.DataTrack> dataTracks = new ArrayList<DataTrackProtos.DataTrack>();

    /**
     * Converts a set point to its stored form by dividing by the training type's factor, e.g. 4.0
     * with a factor of 2 stores 2.0. It needs trainingType, so it only works after
     * startDataCollection.
     */
    private float setPointStorageValue(double setPoint) {
        return (float) (setPoint / trainingType.factor);
    }

    /**
     * volatile so that a discard made on another thread is seen by hasImportantData and by the
     * save methods, which then refuse to save.
     */
    private volatile boolean discarded = false;

    /**
     * Keyed by device name; the name serves only as the key and is not stored in the device
     * message.
     */
    private final HashMap<String, ScoreDeviceInfoProtos.ScoreDeviceInfo> scoreDevices = new HashMap<String, ScoreDeviceInfoProtos.ScoreDeviceInfo>();

    public enum Purpose {
        TRAINING, WORKOUT
    }

    /**
     * All sensor availability flags start false; the matching update methods set them true once a
     * valid value arrives. The file bridge is fetched once, here, from the shared platform
     * resource manager.
     */
    public ProtoBufManager(@Nonnull String appName, @Nonnull String appVersion, @Nonnull String deviceName,
                           @Nonnull String osVersion, Purpose purpose, TCSData scoreSet) {
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceName = deviceName;
        this.osVersion = osVersion;
        this.purpose = purpose;
        this.scoreSet = scoreSet;
        userFileProviderBridge = PlatformResourceManager.sharedInstance().getUserFileProviderBridge();

        this.scoreInfo.setPowerAvailable(false);
        this.scoreInfo.setCadenceAvailable(false);
        this.scoreInfo.setHeartrateAvailable(false);
        this.scoreInfo.setHasVirtualSpeed(false);
    }

    /**
     * Must run before any update, because it fixes the segment type, measurement scale and
     * training type that every later computation uses. It throws IllegalStateException when the
     * score set has no segment type yet.
     */
    public void startDataCollection() throws ProtoBufException {
        final SegmentTypeProtos.SegmentType segmentType = scoreSet.getSegmentType();
        if (segmentType == null)
            throw new IllegalStateException(SegmentTypeProtos.SegmentType.class.getSimpleName() + " has not been set!");
        workout = purpose == Purpose.WORKOUT;
        // The score always gets a new reference, even for workouts.
        scoreRef = toPrettyString(randomUuid());
        if(workout) {
            courseRefOrUUID = scoreSet.getRefOrUUIDForCourse();
            trainingRefOrUUID = scoreSet.getRefOrUUIDForTraining();
        } else {
            courseRefOrUUID = toPrettyString(randomUuid());
            trainingRefOrUUID = toPrettyString(randomUuid());
        }
        this.segmentType = segmentType;
        measurementScale = SegmentTypeUtils.getMeasurementScale(segmentType);
        trainingType = SegmentTypeUtils.getTrainingType(segmentType);

        resumeDataCollection();
    }

    private void resumeDataCollection() {
        collectData = true;
    }

    /**
     * Also closes any open pause, so that pause is recorded as ending at the last sampled time.
     */
    public void stopDataCollection() {
        collectData = false;
        if (paused) {
            resumeTraining();
        }
    }

    /**
     * Only remembers the last sampled time; the Pause entry is added later, when training resumes,
     * collection stops or a recovery save runs.
     */
    public void pauseTraining() {
        currentValues.pauseTime = currentValues.time;
        paused = true;
    }

    /**
     * Adds a Pause from the time noted by pauseTraining to the last sampled time. It does nothing
     * when not paused, so repeated calls add a single entry.
     */
    public void resumeTraining() {
        if (this.paused) {
            scoreData.addPause(PauseProtos.Pause.newBuilder()
                    .setStart(currentValues.createTimeSpan(currentValues.pauseTime))
                    .setEnd(currentValues.createTimeSpan(currentValues.time)));
            paused = false;
        }
    }

    /**
     * Returns null without saving while collection is still active, so callers must call
     * stopDataCollection first, or the training indicator must already have passed the maximum.
     */
    public FileSaved finishDataCollection(String trainingMetaName, String trainingMetaDescription)
            throws ProtoBufException {
        if (isCollectingData()) {
            return null;
        }
        return saveActivity(trainingMetaName, trainingMetaDescription);
    }

    /**
     * Picks distance or time according to the measurement scale; a value rejected by
     * PrimitiveUtils.isNormal yields null, and the caller then drops the whole update.
     */
    private Double getNormalIndicator(double distance, double time) {
        double indicator = 0d;
        switch (measurementScale) {
            case DISTANCE:
                indicator = distance;
                break;
            case TIME:
                indicator = time;
                break;
            default:
                throw new IllegalStateException(UNKNOWN_MEASUREMENT_SCALE);
        }
        if(PrimitiveUtils.isNormal(indicator)) {
            return indicator;
        } else {
            return null;
        }
    }

    /**
     * Both indicator updaters keep only the largest value, so the indicators never move backwards
     * even when a smaller update arrives.
     */
    protected void updateIndicator(double indicator) {
        this.indicator = Math.max(this.indicator, indicator);
    }

    protected void updateTrainingIndicator(double trainingIndicator) {
        this.trainingIndicator = Math.max(this.trainingIndicator, trainingIndicator);
    }

    /**
     * Accepts an update only when a measurement scale is set, every given number passes
     * PrimitiveUtils.isNormal, and collection is active.
     */
    private boolean isCollectingData(double ... numbers) {
        if(measurementScale == null)
            return false;
        for(double number : numbers) {
            if(!PrimitiveUtils.isNormal(number)) {
                return false;
            }
        }
        return isCollectingData();
    }

    private boolean isPaused(){
        return paused;
    }

    /**
     * A non-positive maximum means no limit. Otherwise collection ends once the training indicator
     * exceeds the maximum, e.g. a maximum of 3600 stops at 3600.5 but not at exactly 3600.
     */
    private boolean isCollectingData() {
        return collectData && (scoreSet.getMaxIndicator() <= 0 || trainingIndicator <= scoreSet.getMaxIndicator());
    }

    public void discard() {
        discarded = true;
    }

    /**
     * Only samples count, so a session with segments or data tracks but no samples reports nothing
     * worth saving.
     */
    public boolean hasImportantData() {
        if (discarded) {
            return false;
        }
        switch (purpose) {
            case WORKOUT:
            case TRAINING:
                return scoreData.getSampleCount() > 0;
            default:
                return false;
        }
    }

    /**
     * Receives live values. Average, maximum, calories, elevation, slope and set-point updates are
     * ignored while paused. Per-sample heart rate, cadence, speed and power are still accepted, so
     * samples keep carrying their latest readings.
     */
    public class CurrentValues {
        private Double setPoint = null;
        private float trainingTime;
        private double distance = 0;
        private double rawDistance = 0;
        private double pauseTime = 0;
        /**
         * Starts one cool-down before zero, so the first update at time 0 or later is recorded.
         */
        private double time = -TIME_COOL_DOWN;
        /**
         * The road-surface track still open, if any; it began at dataTrackStartIndicator.
         */
        RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack roadSurfaceDataTrack = null;
        double dataTrackStartIndicator;
        double dataTrackEndIndicator;

        /**
         * Core update. After validation it raises the running maxima and indicators on every call,
         * but appends a sample only when at least TIME_COOL_DOWN seconds have passed since the
         * last one.
         */
        public void updateDistanceTime(double nextDistance, double nextRawDistance, float nextTime, float nextTrainingTime)
                throws ProtoBufException {
            if(!isCollectingData(nextDistance, nextTime))
                return;

            // Non-workout sessions need a set point before the first sample, because the climbing
            // and descending logic below reads it.
            if(!workout && setPoint == null)
                throw new ProtoBufException("SetPoint must be set before the first distance/time update");
            final Double nextIndicator = getNormalIndicator(nextDistance, nextTime);
            final Double nextTrainingIndicator = getNormalIndicator(nextDistance, nextTrainingTime);
            if (nextIndicator == null || nextTrainingIndicator == null) {
                return;
            }
            // The maxima are raised before the cool-down check, so the course end and the score
            // distance reflect updates that produce no sample.
            maxDistance = Math.max(maxDistance, (float) nextDistance);
            maxRawDistance = Math.max(maxRawDistance, (float) nextRawDistance);
            // Any non-zero raw distance marks the score as having virtual speed, and the flag is
            // never cleared.
            if(nextRawDistance != 0)
                scoreInfo.setHasVirtualSpeed(true);
            maxTime = Math.max(maxTime, nextTime);
            updateTrainingIndicator(nextTrainingIndicator);
            updateIndicator(nextIndicator);

            // Samples are recorded at most once per TIME_COOL_DOWN seconds
            if (time + TIME_COOL_DOWN > nextTime)
                return;
            // With the last sample at 1.0 s, an update at 1.1 s returned above, while an update at
            // 1.25 s reaches this point.
            trainingTime = nextTrainingTime;
            time = nextTime;
            // The distance step is truncated to whole units, so a move from 10.0 to 10.9 adds 0 to
            // climbing or descending distance.
            int delta = (int) (nextDistance - distance);
            distance = nextDistance;
            rawDistance = nextRawDistance;

            // Climbing and descending distance grow only for non-workout, unpaused sessions whose
            // training type maps to slope, according to the sign of the last stored set point; a
            // zero set point adds to neither.
            if(!workout && !isPaused()) {
                boolean addClimbingDistance = false, addDescendingDistance = false;
                if (trainingType.typeForStructuredWorkout().getReal() == TrainingType.SLOPE) {
                    if (setPoint > 0) {
                        addClimbingDistance = true;
                    } else if (setPoint < 0) {
                        addDescendingDistance = true;
                    }
                }
                if (addClimbingDistance) {
                    climbingDistance += delta;
                }
                if (addDescendingDistance) {
                    descendingDistance += delta;
                }

            }

            // Feeds the current training time to the set-point range calculator before the sample
            // is built.
            spRangeCalculator.handleIndicator(trainingTime);
            // The sample builder is never cleared, so heart rate, cadence, power, speed and slope
            // set by other updates carry into every later sample until overwritten.
            scoreSample.setDistance((float)currentValues.distance);
            scoreSample.setRawDistance((float)currentValues.rawDistance);
            scoreSample.setTime(createTimeSpan(currentValues.time));
            ScoreSampleProtos.ScoreSample sample = scoreSample.build();
            scoreData.addSample(sample);
        }

        /**
         * Converts seconds to whole milliseconds by truncation, e.g. 12.3456 s becomes 12345.
         */
        private TimeSpanProtos.TimeSpan createTimeSpan(double time) {
            timeSpanBuilder.clear();
            timeSpanBuilder.setValue((long) (time*1000));
            timeSpanBuilder.setScale(TimeSpanProtos.TimeSpan.TimeSpanScale.MILLISECONDS);
            return timeSpanBuilder.build();
        }

        public void updateCalories(double calories) {
            if (!isCollectingData(calories) || isPaused()) {
                return;
            }
            // Only the latest value is kept: energy output is overwritten, not summed.
            scoreInfo.setEnergyOutput((float) (CALORIES_PER_JOULE * calories));
        }

        public void updateElevationGain(double elevationGain) {
            if (!isCollectingData(elevationGain) || isPaused()) {
                return;
            }
            // Climbing height is overwritten with the latest total; maximum altitude is derived
            // only when the course already holds a start altitude.
            course.setClimbingHeight((float) elevationGain);
            if (course.hasStartAltitude()) {
                course.setMaxAltitude((float) (course.getStartAltitude() + elevationGain));
            }
        }

        public void updateHrAverage(double hrAverage) {
            if (!isCollectingData(hrAverage) || isPaused()) {
                return;
            }
            // The rounded value is converted by FrequencyUtils before being stored.
            heartRateStats.setAverage(FrequencyUtils.toHz(Math.round(hrAverage)));
        }

        public void updateHr(double hr) {
            if(!isCollectingData(hr)) {
                return;
            }
            scoreSample.setHeartRateHz(FrequencyUtils.toHz(Math.round(hr)));
            scoreInfo.setHeartrateAvailable(true);
        }

        public void updateHrMaximum(double hrMaximum) {
            if (!isCollectingData(hrMaximum) || isPaused()) {
                return;
            }
            heartRateStats.setMaximum(FrequencyUtils.toHz(Math.round(hrMaximum)));
        }

        public void updateRpmAverage(double rpmAverage) {
            if(!isCollectingData(rpmAverage) || isPaused()) {
                return;
            }
            rpmStats.setAverage((float) rpmAverage);
        }

        public void updateRpm(double rpm) {
            if(!isCollectingData(rpm)) {
                return;
            }
            scoreSample.setCadence((int)rpm);
            scoreInfo.setCadenceAvailable(true);
        }

        public void updateRpmMaximum(double rpmMaximum) {
            if(!isCollectingData(rpmMaximum) || isPaused()) {
                return;
            }
            rpmStats.setMaximum((float) rpmMaximum);
        }

        public void updateSpeedAverage(double speedAverage) {
            if(!isCollectingData(speedAverage) || isPaused()) {
                return;
            }
            speedStats.setAverage((float) speedAverage);
        }

        /**
         * Speed and raw speed are validated separately, so one can be stored while the other is
         * rejected.
         */
        public void updateSpeed(double speed, double rawSpeed) {
            if(isCollectingData(speed)) {
                scoreSample.setSpeed((float) speed);
            }
            if(isCollectingData(rawSpeed)) {
                scoreSample.setRawSpeed((float) rawSpeed);
            }
        }

        public void updateSpeedMaximum(double speedMaximum) {
            if(!isCollectingData(speedMaximum) || isPaused()) {
                return;
            }
            speedStats.setMaximum((float) speedMaximum);
        }

        public void updateWattAverage(double wattAverage) {
            if(!isCollectingData(wattAverage) || isPaused()) {
                return;
            }
            wattStats.setAverage((float) wattAverage);
        }

        public void updateWatt(double watt) {
            if(!isCollectingData(watt)) {
                return;
            }
            scoreSample.setPower((int)watt);
            scoreInfo.setPowerAvailable(true);
        }

        public void updateWattMaximum(double wattMaximum) {
            if(!isCollectingData(wattMaximum) || isPaused()) {
                return;
            }
            wattStats.setMaximum((float) wattMaximum);
        }

        /**
         * Checks no numbers. It records the set point in the range calculator and appends a
         * segment at the given position, unless the session is a workout or is paused.
         */
        public void updateSetPoint(double setPoint, float indicator) {
            if(!isCollectingData() || workout || isPaused()) {
                return;
            }
            spRangeCalculator.handleValue(setPoint);
            addAsSegment(setPointStorageValue(setPoint), indicator);
        }

        public void updateSlopeModifier(double slopeModifier) {
            if(!isCollectingData(slopeModifier)  || isPaused()) {
                return;
            }
            scoreSample.setSlopeMode(slopeModifier);
        }

        /**
         * Closes any open surface track at the current indicator, then opens a new one starting
         * there; the surface is stored by its enum ordinal.
         */
        public void updateRoadSurfaces(final RoadSurfacesProtos.RoadSurfaces roadSurfaces, final int intensity) {
            closeDataTrack();
            roadSurfaceDataTrack = roadSurfaceDataTrack(intensity, roadSurfaces.ordinal());
            dataTrackStartIndicator = indicator;
        }

        /**
         * Ends the open track at the current indicator and appends it; an open track that is never
         * closed this way is not written to the training file.
         */
        public void closeDataTrack() {
            if(roadSurfaceDataTrack == null)
                return;
            dataTrackEndIndicator = indicator;
            dataTracks.add(dataTrack(dataTrackStartIndicator, dataTrackEndIndicator, roadSurfaceDataTrack));
            roadSurfaceDataTrack = null;
        }

        /**
         * Free-text tracks are added at once with caller-supplied offsets, and they skip the
         * collection and pause checks.
         */
        public void updateFreeText(String message, double startOffset, double endOffset, double duration) {
            dataTracks.add(dataTrack(startOffset, endOffset, freeTextDataTrack(message, duration)));
        }

        /**
         * Profile values like this one and the ones below are stored at any time, even before
         * collection starts or while paused.
         */
        public void updateFtp(double ftp) {
            scoreInfo.setFunctionalThresholdPower((float) ftp);
        }

        public void updateUserMass(double userMass) {
            scoreInfo.setUserMass((float) userMass);
        }

        public void updateBikeMass(double bikeMass) {
            scoreBicycleInfo.setMass((float) bikeMass);
        }

        public void updateAirResistanceCoefficient(double aerodynamicDragCoefficient) {
            scoreBicycleInfo.setAirResistanceCoefficient((float) aerodynamicDragCoefficient);
        }

        public void updateProjectedFrontalSurface(double projectedFrontalSurface) {
            scoreBicycleInfo.setProjectedFrontalSurface((float) projectedFrontalSurface);
        }
    }

    /**
     * Stores the set point for the climbing logic, appends a segment at the given position, and
     * clears the reusable segment builder for the next call.
     */
    protected void addAsSegment(float setPoint, float indicator) {
        currentValues.setPoint = (double) setPoint;
        segment.setPositionFromStart(indicator);
        segment.setValue(setPoint);
        segmentData.addItem(segment);
        segment.clear();
    }

    // Method aiming to save data collected so far.
    private FileSaved saveActivity(String wattNodeName, String wattNodeDescription) throws ProtoBufException {
        if(discarded)
            throw new ProtoBufException("Data was discarded");
        try {
            if(segmentType != scoreSet.getSegmentType()) {
                throw new ProtoBufException(SEGMENT_TYPE_ERR_MSG);
            }
            dateCreated = getCurrentDateTime();
            TrainingProtos.Training training = null;
            CourseProtos.Course course = null;
            // These locals shadow the fields and stay null for workouts; the score stream still
            // receives the course reference from the field.
            String ref = null, courseRefOrUUID = null;
            if (this.purpose != Purpose.WORKOUT) {
                training = buildTraining(wattNodeName, wattNodeDescription);
                course = buildCourse(wattNodeName, wattNodeDescription);
                ref = this.trainingRefOrUUID;
                courseRefOrUUID = this.courseRefOrUUID;
                saveTraining(training, userFileProviderBridge.getOutputStreamForTraining(ref), ref, true);
                saveCourse(course, userFileProviderBridge.getOutputStreamForCourse(this.courseRefOrUUID, this.trainingRefOrUUID), this.courseRefOrUUID, true);
            }
            ScoreProtos.Score score = buildScore(this.scoreData);
            saveScore(score, userFileProviderBridge.getOutputStreamForScore(this.scoreRef, this.courseRefOrUUID), this.scoreRef, true);
            return new FileSaved(ref, courseRefOrUUID, this.scoreRef);
        } catch(IOException ioe) {
            throw new ProtoBufException("Could not save data", ioe);
        }
    }

    /**
     * Recovery save that writes to the recovery streams under caller-given references and marks
     * nothing ready for upload. Unlike finishDataCollection, it does not require collection to
     * have stopped.
     */
    public FileSaved saveRecoveryActivity(final String trainingRef, final String courseRef, final String recoveryScoreRef) throws ProtoBufException {
        if(discarded)
            throw new ProtoBufException("Data was discarded");
        try {
            if(segmentType != scoreSet.getSegmentType()) {
                throw new ProtoBufException(SEGMENT_TYPE_ERR_MSG);
            }
            dateCreated = getCurrentDateTime();
            TrainingProtos.Training training = null;
            CourseProtos.Course course = null;
            String trainingFileRef = null, courseFileRef = null;
            if (this.purpose != Purpose.WORKOUT) {
                training = buildTraining("recovery", "recovery");
                course = buildCourse("recovery", "recovery");
                trainingFileRef = trainingRef;
                courseFileRef = courseRef;
                saveTraining(training, userFileProviderBridge.getOutputStreamForRecoveryTraining(trainingFileRef), trainingFileRef, false);
                saveCourse(course, userFileProviderBridge.getOutputStreamForRecoveryCourse(courseFileRef), courseFileRef, false);
            }
            // An open pause is added to the score data only for building this snapshot. The
            // earlier list is then restored, so a later resumeTraining does not record the same
            // pause twice.
            final List<PauseProtos.Pause> earlierPauses = new ArrayList<PauseProtos.Pause>(this.scoreData.getPauseList());
            if(paused) {
                scoreData.addPause(PauseProtos.Pause.newBuilder()
                        .setStart(currentValues.createTimeSpan(currentValues.pauseTime))
                        .setEnd(currentValues.createTimeSpan(currentValues.time)));
            }
            ScoreProtos.Score score = buildScore(this.scoreData);
            if(paused) {
                scoreData.clearPause();
                scoreData.addAllPause(earlierPauses);
            }
            saveScore(score, userFileProviderBridge.getOutputStreamForRecoveryScore(recoveryScoreRef), this.scoreRef, false);
            return new FileSaved(trainingFileRef, courseFileRef, recoveryScoreRef);
        } catch(IOException ioe) {
            throw new ProtoBufException("Could not save data", ioe);
        }
    }

    /**
     * The course end is the largest distance or time, by scale, and its start is always 0. Segment
     * statistics come from the range calculator, converted by setPointStorageValue.
     */
    private CourseProtos.Course buildCourse(String name, String description) {
        float end;
        switch(measurementScale) {
            case DISTANCE:
                end = maxDistance;
                break;
            case TIME:
                end = maxTime;
                break;
            default:
                throw new IllegalStateException(SegmentTypeUtils.UNSUPPORTED_MEASUREMENT_SCALE_ERR_MSG);
        }
        return course.setAverageSegmentValue(setPointStorageValue(spRangeCalculator.getAverage()))
                .setMaxSegmentValue(setPointStorageValue(spRangeCalculator.getMaximum()))
                .setMinSegmentValue(setPointStorageValue(spRangeCalculator.getMinimum()))
                .setClimbingDistance(climbingDistance)
                .setCreated(dateCreated)
                .setDescendingDistance(descendingDistance)
                .setEnd(end)
                .setMaxAltitude(course.getMaxAltitude())
                .setName(FULL_COURSE_NAME)
                .setStart(0).setAppInfo(appInfo()).build();
    }

    /**
     * The duration is the last sampled time in milliseconds; the distance fields use the running
     * maxima.
     */
    private ScoreProtos.Score buildScore(ScoreDataProtos.ScoreData.Builder scoreData) {

        timeSpanBuilder.setValue((long) (currentValues.time * 1000));
        timeSpanBuilder.setScale(TimeSpanProtos.TimeSpan.TimeSpanScale.MILLISECONDS);
        TimeSpanProtos.TimeSpan duration = timeSpanBuilder.build();
        timeSpanBuilder.clear();

        // Devices are cleared before being re-added because scoreInfo is a long-lived field;
        // without this, each save would append the devices again.
        ScoreInfoProtos.ScoreInfo1 member = scoreInfo.setCadenceStatistics(rpmStats).setHeartrateStatistics(heartRateStats).setPowerStatistics(wattStats)
                .setSpeedStatistics(speedStats).setDistance(maxDistance).setRawDistance(maxRawDistance).setDuration(duration).setScoreType(ScoreTypeProtos.ScoreType.SCORE_TYPE_CYCLING)
                .setAppInfo(appInfo()).setBicycleInfo(scoreBicycleInfo()).setHeartrateSettings(heartrateSettings())
                .clearDevices().addAllDevices(scoreDevices())
                .build() ;
        ScoreInfoProtos.ScoreInfo scoreInfo = ScoreInfoProtos.ScoreInfo.newBuilder()
                .setMember(member).setDateCreated(dateCreated).build();
        return ScoreProtos.Score.newBuilder().setInfo(scoreInfo).setData(scoreData).build();
    }

    private ScoreBicycleInfoProtos.ScoreBicycleInfo scoreBicycleInfo() {
        return scoreBicycleInfo.build();
    }

    private ScoreHeartrateSettingsProtos.ScoreHeartrateSettings heartrateSettings() {
        return scoreHeartrateSettings.build();
    }

    /**
     * The first registration for a device name wins; later calls with that name are ignored even
     * if the serial or firmware differ. A null serial or firmware becomes an empty string, and the
     * device type is stored by its ordinal.
     */
    public void addScoreDevice(final String deviceName, String serialNumber, String firmwareVersion,  ScoreDeviceTypeProtos.ScoreDeviceType deviceType, ScoreProtocolTypeProtos.ScoreProtocolType protocolType) {
        if(firmwareVersion == null)
            firmwareVersion = "";
        if(serialNumber == null)
            serialNumber = "";
        if(!scoreDevices.containsKey(deviceName)) {
            ScoreDeviceInfoProtos.ScoreDeviceInfo.Builder
                    scoreDevice = ScoreDeviceInfoProtos.ScoreDeviceInfo.newBuilder().setSerial(serialNumber).setVersion(firmwareVersion)
                    .setDeviceType(deviceType.ordinal()).setProtocolType(protocolType);
            scoreDevices.put(deviceName, scoreDevice.build());
        }
    }

    private Collection<ScoreDeviceInfoProtos.ScoreDeviceInfo> scoreDevices() {
        return scoreDevices.values();
    }

    private RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack roadSurfaceDataTrack(int intensity, int surface) {
        return RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack.newBuilder().setIntensity(intensity).setSurface(surface).build();
    }

    private DataTrackProtos.DataTrack dataTrack(final double startOffset, final double endOffset, RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack roadSurfaceDataTrack) {
        return DataTrackProtos.DataTrack.newBuilder().setEndOffset((float) endOffset).setStartOffset((float) startOffset).setRoadSurfaceData(roadSurfaceDataTrack).build();
    }

    /**
     * A zero duration leaves the duration field unset.
     */
    private FreeTextDataTrackProtos.FreeTextDataTrack freeTextDataTrack(String freeText, double duration) {
        final FreeTextDataTrackProtos.FreeTextDataTrack.Builder builder = FreeTextDataTrackProtos.FreeTextDataTrack.newBuilder().setMessage(freeText);
        if(duration != 0)
            builder.setDuration((float) duration);
        return builder.build();
    }

    private DataTrackProtos.DataTrack dataTrack(final double startOffset, final double endOffset, FreeTextDataTrackProtos.FreeTextDataTrack freeTextDataTrack) {
        return DataTrackProtos.DataTrack.newBuilder().setEndOffset((float) endOffset).setStartOffset((float) startOffset).setFreeTextData(freeTextDataTrack).build();
    }
    private AppInfoProtos.AppInfo appInfo() {
        return AppInfoProtos.AppInfo.newBuilder().setName(appName).setVersion(appVersion).setOs(osVersion).setDevice(deviceName).build();
    }

    /**
     * The training info records the name, description and segment type captured at start; the data
     * carries every segment and any closed data tracks.
     */
    private TrainingProtos.Training buildTraining(String name, String description) {
        TrainingInfoProtos.TrainingInfo1 member = TrainingInfoProtos.TrainingInfo1.newBuilder().setName(name).setDescription(description)
                .setTrainingType(TrainingTypeProtos.TrainingType.CATALYST).setTags(TrainingTagsProtos.TrainingTags.TRAINING_TAG_CYCLING)
                .setSegmentType(segmentType).setAppInfo(appInfo()).build();
        TrainingDataProtos.TrainingData.Builder dataBuilder =
                TrainingDataProtos.TrainingData.newBuilder().setSegmentData(segmentData);
        if(!dataTracks.isEmpty())
            dataBuilder.addAllDataTracks(dataTracks);
        TrainingDataProtos.TrainingData data = dataBuilder.build();
        TrainingInfoProtos.TrainingInfo trainingInfo = TrainingInfoProtos.TrainingInfo.newBuilder().setMember(member).setDateCreated(dateCreated).build();
        return TrainingProtos.Training.newBuilder().setInfo(trainingInfo).setData(data).build();
    }

    /**
     * Logs the segment count, then hands off to the shared writer.
     */
    private void saveTraining(TrainingProtos.Training training, OutputStream trainingFile, String fileName, boolean readyForUpload) throws IOException, ProtoBufException {
        System.out.println(LOG_TAG + ": Building training file: segments=" + segmentData.getItemCount());
        saveProtoBufMessage(training, trainingFile, fileName, readyForUpload);
    }

    private void saveCourse(CourseProtos.Course course, OutputStream courseFile, String fileName, boolean readyForUpload) throws IOException, ProtoBufException {
        System.out.println(LOG_TAG + ": Building course file");
        saveProtoBufMessage(course, courseFile, fileName, readyForUpload);
    }

    private void saveScore(ScoreProtos.Score score, OutputStream scoreFile, String fileName, boolean readyForUpload) throws IOException, ProtoBufException {
        System.out.println(LOG_TAG + ": Building score file: samples=" + scoreData.getSampleCount());
        saveProtoBufMessage(score, scoreFile, fileName, readyForUpload);
    }

    /**
     * Serializes once just to log the size, then writes only when a stream exists. The finally
     * block runs whether or not the write succeeded: it closes the stream and, when readyForUpload
     * is set, announces the file, ignoring IOException from those two steps. A failed write still
     * surfaces as ProtoBufException.
     */
    private void saveProtoBufMessage(Message protoBuf, OutputStream outputStream, String fileName, boolean readyForUpload) throws IOException, ProtoBufException {
        int size = protoBuf.toByteArray().length;
        System.out.println(LOG_TAG + ": Writing " + size + " bytes");

        try {
            if(outputStream != null) {
                protoBuf.writeTo(outputStream);
            }
        } catch (IOException e) {
            System.err.println(LOG_TAG + ": Failed to write buffer");
            throw new ProtoBufException("Failed saving a file; " + e.getMessage(), e);
        } finally {
            try {
                if(outputStream != null) {
                    outputStream.close();
                }
                if(readyForUpload) {
                    userFileProviderBridge.readyForUpload(fileName);
                }
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
