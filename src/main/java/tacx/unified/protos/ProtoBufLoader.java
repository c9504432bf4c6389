/*
 * Loads a workout from up to three protobuf streams (training, course and score) into one shared
 * TCSData, then copies summary values out to a TrainingItemBridge. Each public load method first
 * resolves references to input streams through the user file provider bridge, then
 * processInputStreamsForTcsData parses them in a fixed order. loadTraining fills the segment list,
 * training type, POIs and road-feel entries. loadCourse turns that segment list into setpoint,
 * GPS, elevation, video and climb series for the course window, and loadScore adds recorded
 * samples and caps the max indicator. trainingItem is meant to run after a load, since it only
 * reads what those steps stored.
 */
package tacx.unified.protos;

import com.evrevio.model.CourseProtos;
import com.evrevio.model.DataTrackProtos;
import com.evrevio.model.GpsPointProtos;
import com.evrevio.model.LocationDataTrackProtos;
import com.evrevio.model.LocationTypeProtos;
import com.evrevio.model.PauseProtos;
import com.evrevio.model.RoadSurfaceDataTrackProtos;
import com.evrevio.model.RoadSurfacesProtos;
import com.evrevio.model.ScoreInfoProtos;
import com.evrevio.model.ScoreProtos;
import com.evrevio.model.ScoreSampleProtos;
import com.evrevio.model.SegmentProtos;
import com.evrevio.model.TrainingInfoProtos;
import com.evrevio.model.TrainingProtos;
import com.evrevio.model.VideoPointProtos;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dranoren.plotlib.PlotDataValue;

import tacx.training.RoadType;
import tacx.unified.base.GpsData;
import tacx.unified.base.GpsPoint;
import tacx.unified.base.MeasurementScale;
import tacx.unified.base.MetadataBridge;
import tacx.unified.base.POIData;
import tacx.unified.base.PlatformResourceManager;
import tacx.unified.base.RoadFeelData;
import tacx.unified.base.TrainingFile;
import tacx.unified.base.TrainingItemBridge;
import tacx.unified.base.TrainingType;
import tacx.unified.base.UserFileProviderBridge;
import tacx.unified.base.VideoData;
import tacx.unified.base.VideoPoint;
import tacx.unified.protos.util.DateTimeU;
import tacx.unified.protos.util.FrequencyUtils;
import tacx.unified.protos.util.SegmentTypeUtils;
import tacx.unified.protos.util.SegmentWrapper;
import tacx.unified.protos.util.TimeSpanU;

public class ProtoBufLoader {

	/**
	 * Multiplier on the position gap between two segments, giving the largest altitude jump
	 * accepted when a zero altitude reading follows a known one.
	 */
	private final static float MAX_SLOPE_PERCENTAGE = 1.0f;

	/**
	 * Shared by loadLocationData, which feeds it location tracks, and loadCourse, which builds the
	 * climb series from elevation.
	 */
	final public ClimbDataParser climbDataParser = new ClimbDataParser();
	/**
	 * Every load step writes its results into this object in place, and later steps read what
	 * earlier ones stored.
	 */
	final public TCSData data;

	public ProtoBufLoader(TCSData data){
		this.data = data;
	}

	/**
	 * Needs loadTraining to have run first, because the segment list and training type come from
	 * there; with an empty segment list only the name and course metadata are set.
	 */
	public void loadCourse() throws IOException {

		CourseProtos.Course course = CourseProtos.Course.parseFrom(data.getCourseIS());
		// Multiplier that converts raw segment values into setpoint units; it is applied to both
		// the average target and every plotted setpoint.
		float factor = (float) data.getTrainingType().factor;

		// A partial course gets a shortened name. For example, "Alpine Pass Route" (17 chars)
		// keeps min(16, 15) = 15 chars, then " - " and the course name are appended. A 4-char name
		// keeps only 3 chars, because of the length - 1.
		if (!course.getIsFullCourse()) {// rename
			if (data.getName().length() > 0) {
				data.setName(data.getName().substring(0,
						Math.min(data.getName().length() - 1,
										 15)) + " - ");
			}
			data.setName(data.getName() + course.getName());
		}
		data.setCourseCreated(DateTimeU.getValueAsMillis(
				course.getCreated()));
		data.setClimbingHeight(course.getClimbingHeight());
		data.setClimbingDistance(course.getClimbingDistance());
		data.setAvgTarget(factor * (double) course.getAverageSegmentValue());

		final float start = course.getStart();
		final float end = course.getEnd();
		data.setCourseStart(start);
		data.setCourseEnd(end);

		boolean gpsBased = data.getTrainingType()
							   .isGpsBased();

		boolean isVideo = data.getTrainingType().equals(TrainingType.VIDEO);

		// Returning here also skips maxIndicator, the climb series and the POI and road-feel
		// offsets.
		if (data.getSegmentList()
				.size() == 0) {
			return;
		}

		// val carries the last seen segment value forward, because segments without a value reuse
		// it. prevAlt stays NaN until an altitude is accepted. frameNo and timestamp keep video
		// points non-decreasing.
		double startValue = start;
		double prevTime = startValue;
		float val = 0, timestamp = 0;
		float prevAlt = Float.NaN;
		int frameNo = 0;

		for (SegmentWrapper s :
				data.getSegmentList()) {

			final float time = s.getPositionFromStart();
			// Rebases positions so that plotted series start at 0 at the course start.
			final float timeFromCourseStart = time - start;

			// Segments before the window only update val, so the value in effect at the start is
			// known when the window is entered.
			if (time < start) {
				if (s.hasValue()) {
					val = s.getValue();
				}
				prevTime = time;
				continue;
			}

			// A point is added at offset 0 only when earlier segments were skipped. Example: start
			// 100, segments at 90 (value 5) and 120 give (5*factor, 0) and then a point at offset
			// 20. A segment exactly at 100 is not greater than start, so it plots itself at 0.
			if (time > start && prevTime < startValue) {
				//first cross
				data.getSetpoint()
					.add(new PlotDataValue(val * factor, 0));
			}

			// The first segment past the end adds a point at its own offset (not at end - start)
			// with the previous value, unless the last processed segment sat exactly on the end.
			// The loop then stops.
			if (time > end) {
				//last cross
				if (prevTime != end) {
					data.getSetpoint()
						.add(new PlotDataValue(val * factor,
											timeFromCourseStart));
				}
				break;
			}
			// Segments whose position goes backwards are dropped, so the plotted series stay
			// ordered.
			if (time < prevTime) {
				continue;
			}

			if (s.hasMember() && gpsBased) {
				SegmentWrapper.GpsPointWrapper gpsPoint = s.getMember();
				// A zero latitude or longitude counts as no fix, so neither a GPS point nor an
				// elevation sample is added.
				if ((gpsPoint.getLatitude() != 0) && (gpsPoint.getLongitude() != 0)) {
					data.getGps()
						.add(new GpsData(new GpsPoint(
								gpsPoint.getLatitude(),
								gpsPoint.getLongitude()),
										 timeFromCourseStart));

					float currAlt = gpsPoint.getAltitude();
					boolean acceptAltitude = true;
					// A zero altitude is accepted only if the drop fits the slope limit. With
					// prevAlt 50 and a 30-unit gap, 50 > 30, so it is rejected and 50 is plotted
					// again. With a 60-unit gap it is accepted. A rejected reading leaves prevAlt
					// unchanged.
					if (currAlt == 0 && !Float.isNaN(prevAlt)) {
						final double maxSlopePercentage = (time - prevTime) * MAX_SLOPE_PERCENTAGE;
						acceptAltitude = Math.abs(currAlt - prevAlt) <= maxSlopePercentage;
					}

					data.getElevation()
						.add(new PlotDataValue(acceptAltitude ? currAlt : prevAlt,
											timeFromCourseStart));
					if (acceptAltitude) {
						prevAlt = currAlt;
					}
				}
			}

			if (s.hasMember() && isVideo) {
				SegmentWrapper.VideoPointWrapper videoPointWrapper = s.getVideoPoint();
				// getVideoPoint can yield null even when hasMember is true, so the null check is
				// needed.
				if (videoPointWrapper != null) {
					int currFrame = videoPointWrapper.getFrame();
					float currTimestamp = videoPointWrapper.getTimestamp();
					// Frames or timestamps that go backwards are dropped. After frame 100 at 4.0,
					// a point with frame 98 is ignored.
					if (currFrame >= frameNo && currTimestamp >= timestamp) {
						data.getVideo()
							.add(new VideoData(
									new VideoPoint(currFrame, currTimestamp),
									timeFromCourseStart));
						timestamp = currTimestamp;
						frameNo = currFrame;
					}
				}
			}

			if (s.hasValue()) {
				val = s.getValue();
			}
			float value = factor * val;

			data.getSetpoint()
				.add(new PlotDataValue(value, timeFromCourseStart));

			prevTime = time;
		}

		// The max indicator is the course length, clamped at zero when end precedes start;
		// loadScore may lower it later.
		data.setMaxIndicator(Math.max(0.0f, end - start));

		// Runs after the loop because the climb series needs the complete elevation series.
		data.getClimb()
			.addAll(climbDataParser.loadElevationData(startValue,
													  data.getElevation()));

		// POIs and road-feel entries from loadTraining get the same start value that was
		// subtracted from segment positions above.
		offsetPOIData(startValue);
		offsetRoadFeelData(startValue);
	}

	/**
	 * Each sample is plotted against k, which is distance for DISTANCE and seconds for TIME.
	 * indicatorConvert keeps the pairing to the other axis so that one can be converted to the
	 * other.
	 */
	public void loadScore() throws IOException {
		final ScoreProtos.Score score = ScoreProtos.Score.parseFrom(data.getScoreIS());
		final List<ScoreSampleProtos.ScoreSample> scoreSamples = score.getData()
													.getSampleList();
		final List<PauseProtos.Pause> pauses = score.getData()
										.getPauseList();

		data.setScoreCreated(DateTimeU.getValueAsMillis(
				score.getInfo()
					 .getDateCreated()));

		float limit = 0;
		MeasurementScale scale = data.getMeasurementScale();
		for (ScoreSampleProtos.ScoreSample sample : scoreSamples) {
			// Samples without a time are skipped entirely, so the hasTime check in the DISTANCE
			// case always passes.
			if (!sample.hasTime()) {
				continue;
			}
			final long millis = TimeSpanU.toMillis(TimeSpanU.getValue(sample.getTime())).longValue();
			float k = Float.NaN;

			// Example: a TIME scale with 90500 ms gives k = 90.5. Any other scale throws
			// IllegalArgumentException, which processInputStreamsForTcsData does not wrap, since
			// it only catches IOException.
			switch (scale) {
				case DISTANCE:
					k = sample.getDistance();
					if (sample.hasTime()) {
						data.getIndicatorConvert()
							.add(new PlotDataValue(millis, k));
					}
					break;
				case TIME:
					k = ((float) millis) / 1000f;
					if (sample.hasDistance()) {
						data.getIndicatorConvert()
							.add(new PlotDataValue(sample.getDistance(), k));
					}
					break;
				default:
					throw new IllegalArgumentException(SegmentTypeUtils.UNSUPPORTED_MEASUREMENT_SCALE_ERR_MSG);
			}

			// Heart rate is stored as a frequency in Hz and plotted per minute.
			if (sample.hasHeartRateHz()) {
				data.getHeartrate()
					.add(new PlotDataValue(FrequencyUtils.toPerMinute(
							sample.getHeartRateHz()), k));
			}
			if (sample.hasCadence()) {
				data.getCadence()
					.add(new PlotDataValue(sample.getCadence(), k));
			}
			if (sample.hasSpeed()) {
				data.getSpeed()
					.add(new PlotDataValue(sample.getSpeed(), k));
			}
			if (sample.hasPower()) {
				data.getPower()
					.add(new PlotDataValue(sample.getPower(), k));
			}
			if (sample.hasSlopeMode()) {
				data.getSlopeModifier()
					.add(new PlotDataValue((float) sample.getSlopeMode(), k));
			}
			// Tracks the largest k seen; it stays 0 when no sample has a time.
			limit = Math.max(limit, k);
		}

		for (PauseProtos.Pause pause : pauses) {
			long pauseStart = pause.getStart()
								   .getValue();
			long pauseEnd = pause.getEnd()
								 .getValue();
			// Pause bounds are copied as raw values, without conversion to the k axis.
			data.getPause()
				.add(new TCSData.Pause(pauseStart, pauseEnd));
		}

		ScoreInfoProtos.ScoreInfo1 scoreInfos = score.getInfo()
									 .getMember();

		// The averages come from the score info statistics, not from the samples, and heart rate
		// is converted from Hz as above.
		data.setAvgHeartRate(FrequencyUtils.toPerMinute(
				scoreInfos.getHeartrateStatistics().getAverage()));

		data.setAvgWatt(scoreInfos.getPowerStatistics()
								  .getAverage());

		data.setAvgSpeed(scoreInfos.getSpeedStatistics()
								   .getAverage());

		// Caps the course length by how far the score got. A 40000 course max with k reaching
		// 25000 gives 25000, and no timed samples give 0.
		data.setMaxIndicator(Math.max(0.0f, Math.min(data.getMaxIndicator(), limit)));
	}

	/**
	 * Sets the name and segment type, then rebuilds the segment list from scratch, so a repeated
	 * call does not duplicate segments.
	 */
	public void loadTraining() throws IOException, ProtoBufException {
		final TrainingProtos.Training training = TrainingProtos.Training.parseFrom(data.getTrainingIS());
		final TrainingInfoProtos.TrainingInfo1 trainingInfo = training.getInfo()
												   .getMember();

		data.setName(trainingInfo.getName());

		data.fromSegmentType(trainingInfo.getSegmentType());

		data.getSegmentList()
			.clear();

		// The segments come from the video points, the GPS points or the plain segments, depending
		// on the type. Other types leave the segment list empty and the training type as it was.
		switch (trainingInfo.getTrainingType()) {
			case VIDEO:
				data.setTrainingType(TrainingType.VIDEO);
				loadVideoData(training);
				break;
			case GPS:
				data.setTrainingType(TrainingType.GPS);
				loadGPSData(training);
				break;
			case CATALYST:
				for (SegmentProtos.Segment segment :
						training.getData()
								.getSegmentData()
								.getItemList()) {
					data.getSegmentList()
						.add(new SegmentWrapper(segment));
				}
				break;
			default:
				break;
		}

		List<DataTrackProtos.DataTrack> poiFeelTrack = new ArrayList<>();
		List<DataTrackProtos.DataTrack> roadFeelTrack = new ArrayList<>();

		// The checks are independent, so one track can land in more than one list.
		for (DataTrackProtos.DataTrack dataTrack :
				training.getData()
						.getDataTracksList()) {
			if (dataTrack.hasFreeTextData()) {
				data.getFreeTextDataTrackList()
					.add(dataTrack);
			}
			if (dataTrack.hasRoadSurfaceData()) {
				roadFeelTrack.add(dataTrack);
			}
			if (dataTrack.hasLocationData()) {
				poiFeelTrack.add(dataTrack);
			}
		}
		loadLocationData(poiFeelTrack);
		loadRoadFeelData(roadFeelTrack);
	}

	/**
	 * Each video point becomes one segment, in stored order; loadCourse later reads it back
	 * through getVideoPoint.
	 */
	private void loadVideoData(TrainingProtos.Training training) {
		for (VideoPointProtos.VideoPoint videoPoint :
				training.getData()
						.getVideoData()
						.getItemList()) {
			data.getSegmentList()
				.add(new SegmentWrapper(videoPoint));
		}
	}

	/**
	 * Each GPS point becomes one segment, in stored order; loadCourse reads its position, altitude
	 * and value from there.
	 */
	private void loadGPSData(TrainingProtos.Training training) {
		for (GpsPointProtos.GpsPoint gpsPoint :
				training.getData()
						.getGpsData()
						.getItemList()) {
			data.getSegmentList()
				.add(new SegmentWrapper(gpsPoint));
		}
	}


	/**
	 * The parser receives every location track, but only LOCATION_PLACE tracks become POIs, using
	 * each track's start and end offsets.
	 */
	private void loadLocationData(List<DataTrackProtos.DataTrack> poiFeelTrack) {
		climbDataParser.parseLocationData(poiFeelTrack);

		for (DataTrackProtos.DataTrack dataTrack : poiFeelTrack) {
			final LocationDataTrackProtos.LocationDataTrack location = dataTrack.getLocationData();
			final float start = dataTrack.getStartOffset();
			final float end = dataTrack.getEndOffset();

			if (location.getLocationType() == LocationTypeProtos.LocationType.LOCATION_PLACE) {
				final POIData poi = new POIData(location.getName(), start, end);
				data.getPOI().add(poi);
			}
		}
	}

	private void loadRoadFeelData(List<DataTrackProtos.DataTrack> roadFeelTrack) {
		for (DataTrackProtos.DataTrack dataTrack : roadFeelTrack) {

			final RoadSurfaceDataTrackProtos.RoadSurfaceDataTrack surface = dataTrack.getRoadSurfaceData();
			final float start = dataTrack.getStartOffset();
			final float end = dataTrack.getEndOffset();
			// A surface number that forNumber does not recognise yields RoadType.NONE with
			// intensity 0, instead of the stored intensity.
			final RoadSurfacesProtos.RoadSurfaces roadSurface = RoadSurfacesProtos.RoadSurfaces.forNumber(surface.getSurface());
			final RoadType surfaceType = roadSurface == null ? RoadType.NONE : SegmentTypeUtils.getRoadType(roadSurface);
			final int intensity = roadSurface == null ? 0 : surface.getIntensity();
			final RoadFeelData roadFeelData = new RoadFeelData(start, end, surfaceType, intensity);

			data.getRoadFeelList().add(roadFeelData);
		}
	}

	/**
	 * Called only from loadCourse, after the segment window has been processed.
	 */
	private void offsetPOIData(double offset){
		for (POIData poiData : data.getPOI()){
			poiData.offset(offset);
		}
	}

	private void offsetRoadFeelData(double offset){
		for (RoadFeelData roadFeelData : data.getRoadFeelList()){
			roadFeelData.offset(offset);
		}
	}

	/**
	 * Resolves the given reference as a course, score or training and follows the links score →
	 * course → training, storing each reference and its metadata. It then opens a stream for every
	 * reference that is known and lets data.validate decide whether the set is complete.
	 */
	protected void prepareForLoading(String refOrUUID) throws ProtoBufException {

		MetadataBridge metadata = getFileBridge().metadataWithRefOrUUID(refOrUUID);
		if (metadata == null) {
			throw new ProtoBufException("No metadata could be found for " + refOrUUID);
		}
		// Uppercasing with Locale.ENGLISH avoids locale-specific case mapping. valueOf throws
		// IllegalArgumentException for a type with no matching constant.
		data.setFileType(TrainingFile
				.valueOf(metadata.getType()
								 .toUpperCase(Locale.ENGLISH)));
		// A course without a training link, or a score without a course link, matches no branch,
		// so no references are set for it here.
		if ((metadata.getForTraining() != null) && TrainingFile.COURSE.type.equals(metadata.getType())) {

			// a course guid given and valid training guid found

			data.setRefOrUUIDForCourse(refOrUUID);
			data.setCourseMetadata(metadata);

			data.setRefOrUUIDForTraining(metadata.getForTraining());
			data.setTrainingMetadata(
					getFileBridge().metadataWithRefOrUUID(data.getRefOrUUIDForTraining()));

			if (data.getTrainingMetadata() == null) {
				throw new ProtoBufException("Could not load training metadata (" +
											data.getRefOrUUIDForTraining() +
											") for course (" +
											data.getRefOrUUIDForCourse() +
											"), perhaps this file was deleted");
			}
		} else if (metadata.getForCourse() != null && TrainingFile.SCORE.type.equals(metadata.getType())) {

			// a score guid given and valid course guid found

			data.setRefOrUUIDForScore(refOrUUID);
			data.setScoreMetadata(metadata);

			// A score reaches its training only through its course, so each hop must find metadata
			// or loading stops with a message naming the refs involved.
			data.setRefOrUUIDForCourse(data.getScoreMetadata().getForCourse());
			data.setCourseMetadata(
					getFileBridge().metadataWithRefOrUUID(data.getRefOrUUIDForCourse()));
			if (data.getCourseMetadata() == null) {
				throw new ProtoBufException("Could not load course metadata (" +
											data.getRefOrUUIDForCourse() +
											") for score (" +
											data.getRefOrUUIDForScore() +
											"), perhaps this file was deleted");
			}

			data.setRefOrUUIDForTraining(data.getCourseMetadata().getForTraining());
			data.setTrainingMetadata(
					getFileBridge().metadataWithRefOrUUID(data.getRefOrUUIDForTraining()));
			if (data.getTrainingMetadata() == null) {
				throw new ProtoBufException("Could not load training metadata (" +
											data.getRefOrUUIDForTraining() +
											") for score (" +
											data.getRefOrUUIDForScore() +
											") by ways of course (" +
											data.getRefOrUUIDForCourse() +
											"), perhaps this file was deleted");
			}
		} else if (TrainingFile.TRAINING.type.equals(metadata.getType())) {

			data.setRefOrUUIDForTraining(refOrUUID);

		}

		if (data.getRefOrUUIDForScore() != null) {
			data.setScoreIS(
					getFileBridge().inputStreamWithRefOrUUIDForScore(
							data.getRefOrUUIDForScore()));
		}
		if (data.getRefOrUUIDForCourse() != null) {
			data.setCourseIS(
					getFileBridge().inputStreamWithRefOrUUIDForCourse(
							data.getRefOrUUIDForCourse()));
		}
		if (data.getRefOrUUIDForTraining() != null) {
			data.setTrainingIS(
					getFileBridge().inputStreamWithRefOrUUIDForTraining(
							data.getRefOrUUIDForTraining()));
		}

		if (!data.validate()) {
			throw new ProtoBufException("Can not find files for all referenced data");
		}

	}

	/**
	 * Like prepareForLoading, but only the course branch follows links. The score stream comes
	 * from recovery storage through the separate scoreRecoveryRef.
	 */
	private void prepareForLoadingWorkoutRecoveryData(String refOrUUID, String scoreRecoveryRef)
			throws ProtoBufException {

		MetadataBridge metadata = getFileBridge().metadataWithRefOrUUID(refOrUUID);
		if (metadata == null) {
			throw new ProtoBufException("No metadata could be found for " + refOrUUID);
		}
		data.setFileType(TrainingFile.valueOf(metadata.getType().toUpperCase(Locale.ENGLISH)));

		if ((metadata.getForTraining() != null) && TrainingFile.COURSE.type.equals(metadata.getType())) {

			// a course guid given and valid training guid found

			data.setRefOrUUIDForCourse(refOrUUID);
			data.setCourseMetadata(metadata);

			data.setRefOrUUIDForTraining(metadata.getForTraining());
			data.setTrainingMetadata(
					getFileBridge().metadataWithRefOrUUID(data.getRefOrUUIDForTraining()));

			if (data.getTrainingMetadata() == null) {
				throw new ProtoBufException("Could not load training metadata (" +
											data.getRefOrUUIDForTraining() +
											") for course (" +
											data.getRefOrUUIDForCourse() +
											"), perhaps this file was deleted");
			}
		}

		if (scoreRecoveryRef != null) {
			data.setScoreIS(getFileBridge().inputStreamWithRefOrUUIDForRecoveryScore(scoreRecoveryRef));
		}

		if (data.getRefOrUUIDForCourse() != null) {
			data.setCourseIS(getFileBridge().inputStreamWithRefOrUUIDForCourse(data.getRefOrUUIDForCourse()));
		}
		if (data.getRefOrUUIDForTraining() != null) {
			data.setTrainingIS(getFileBridge().inputStreamWithRefOrUUIDForTraining(data.getRefOrUUIDForTraining()));
		}

		if (!data.validate()) {
			throw new ProtoBufException("Can not find files for all referenced data");
		}

	}

	/**
	 * Does no metadata lookup: the file type is forced to SCORE and each non-null reference is
	 * opened directly from recovery storage.
	 */
	private void prepareForLoadingFreeTrainingRecoveryData(String trainingRef, String courseRef, String scoreRef)
			throws ProtoBufException {

		data.setFileType(TrainingFile.SCORE);

		if (scoreRef != null) {
			data.setScoreIS(getFileBridge().inputStreamWithRefOrUUIDForRecoveryScore(scoreRef));
		}
		if (courseRef != null) {
			data.setCourseIS(getFileBridge().inputStreamWithRefOrUUIDForRecoveryCourse(courseRef));
		}
		if (trainingRef != null) {
			data.setTrainingIS(getFileBridge().inputStreamWithRefOrUUIDForRecoveryTraining(trainingRef));
		}

		if (!data.validate()) {
			throw new ProtoBufException("Can not find files for all referenced data");
		}

	}

	/**
	 * Fetched from the shared singleton on every call rather than cached.
	 */
	private UserFileProviderBridge getFileBridge() {
		return PlatformResourceManager.sharedInstance()
									  .getUserFileProviderBridge();
	}

	/**
	 * Training must load before course, since loadCourse reads the segment list and training type.
	 * Score must load last, since it caps the max indicator that the course set. A stream is
	 * closed only after its load succeeds.
	 */
	private void processInputStreamsForTcsData() throws ProtoBufException {
		try {
			if (data.getTrainingIS() != null) {
				loadTraining();
				data.getTrainingIS()
					.close();
			}

			if (data.getCourseIS() != null) {
				loadCourse();
				data.getCourseIS()
					.close();
			}

			if (data.getScoreIS() != null) {
				loadScore();
				data.getScoreIS()
					.close();
			}

		} catch (IOException e) {
			throw new ProtoBufException("Error loading protobuf files", e);
		}
	}

	/**
	 * NaN and infinities become 0. Other values are rounded to 2 decimals from their exact binary
	 * value, half-even; for example, 7.126 gives 7.13 and 0.125 gives 0.12.
	 */
	private double nanInfinitySafeAndClipPrecision(double d){
		if (Double.isNaN(d) || Double.isInfinite(d)){
			return 0;
		}
		 return new BigDecimal(d).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
	}

	/**
	 * The fields set depend on the file type. SCORE sets date and total distance or time from the
	 * measurement scale, and COURSE sets them from the segment type. TRAINING gets only the common
	 * fields and the averages.
	 */
	public void trainingItem(TrainingItemBridge bridge) throws ProtoBufException {
		bridge.setFileType(data.getFileType());
		bridge.setTrainingType(data.getTrainingType());
		bridge.setName(data.getName());
		bridge.setMaxIndicator(nanInfinitySafeAndClipPrecision(data.getMaxIndicator()));
		bridge.setMeasurementScale(data.getMeasurementScale());

		if( data.getFileType() == TrainingFile.SCORE ) {
			bridge.setDateInMillis(data.getScoreCreated());
			// This switch has no default, so any other scale leaves both totals unset. Unlike the
			// COURSE branch, the distance is passed without clipping.
			switch( data.getMeasurementScale() ) {
				case DISTANCE:
					bridge.setTotalDistanceInMeters(data.getMaxIndicator());
					break;
				case TIME:
					// Seconds to milliseconds, truncated: 3605.5 gives 3605500.
					bridge.setTotalTimeInMillis((long) (data.getMaxIndicator() * 1000));
					break;
			}
		}
		if( data.getFileType() == TrainingFile.COURSE ) {
			bridge.setDateInMillis(data.getCourseCreated());
			switch (data.getSegmentType()) {
				case SLOPE_DISTANCE:
					bridge.setClimbingDistanceInMeters(nanInfinitySafeAndClipPrecision(data.getClimbingDistance()));
					bridge.setClimbingHeightInMeters(nanInfinitySafeAndClipPrecision(data.getClimbingHeight()));
					bridge.setTotalDistanceInMeters(nanInfinitySafeAndClipPrecision(data.getMaxIndicator()));
					break;
				case HEART_RATE_DISTANCE:
				case POWER_DISTANCE:
				case RELATIVE_POWER_DISTANCE:
					bridge.setTotalDistanceInMeters(nanInfinitySafeAndClipPrecision(data.getMaxIndicator()));
					break;
				case SLOPE_TIME:
				case POWER_TIME:
				case HEART_RATE_TIME:
				case RELATIVE_POWER_TIME:
					// Rounding happens before the scaling, so 12.345678 s becomes 12.35 and then
					// 12350 ms.
					bridge.setTotalTimeInMillis((long) (nanInfinitySafeAndClipPrecision(data.getMaxIndicator()) * 1000));
					break;
				default:
					// Any other segment type aborts, after the common fields above have already
					// been written to the bridge.
					throw new ProtoBufException("Unsupported type of training: " + data.getSegmentType());
			}
		}

		bridge.setAvgTarget(nanInfinitySafeAndClipPrecision(data.getAvgTarget()));
		bridge.setAvgHeartRate(nanInfinitySafeAndClipPrecision(data.getAvgHeartRate()));
		bridge.setAvgSpeed(nanInfinitySafeAndClipPrecision(data.getAvgSpeed()));
		bridge.setAvgWatt(nanInfinitySafeAndClipPrecision(data.getAvgWatt()));
	}

	/**
	 * Main entry point: resolve streams from metadata, then parse them in order.
	 */
	public void loadData(String refOrUUID) throws ProtoBufException {
		prepareForLoading(refOrUUID);
		processInputStreamsForTcsData();
	}

	/**
	 * Each argument may be null; only the non-null ones are opened from recovery storage.
	 */
	public void loadFreeTrainingRecoveryData(String trainingMetadataRef, String courseMetaDataRef, String scoreMetadataRef)
			throws ProtoBufException {
		prepareForLoadingFreeTrainingRecoveryData(trainingMetadataRef, courseMetaDataRef, scoreMetadataRef);
		processInputStreamsForTcsData();
	}

	/**
	 * The first argument goes through metadata, while the score is read from recovery storage.
	 */
	public void loadWorkoutRecoveryData(String trainingOrCourseMetadataRef, String scoreMetadataRef)
			throws ProtoBufException {
		prepareForLoadingWorkoutRecoveryData(trainingOrCourseMetadataRef, scoreMetadataRef);
		processInputStreamsForTcsData();
	}
}
