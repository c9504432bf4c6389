/*
 * Platform view of a stored training item. Most setters return the bridge so calls can be chained,
 * as in setAvgWatt(210).setAvgSpeed(30). setDateInMillis and setName return nothing and end a
 * chain.
 */
package tacx.unified.base;

public interface TrainingItemBridge {
    String getUUID();

    TrainingFile getFileType();

    String getRef();

    TrainingItemBridge setFileType(TrainingFile fileType);

    TrainingType getTrainingType();

    TrainingItemBridge setTrainingType(TrainingType type);

    MeasurementScale getMeasurementScale();

    TrainingItemBridge setMeasurementScale(MeasurementScale measurementScale);

    /**
     * The date is handled as a millisecond count, both when read and when set.
     */
    long getDateInMillis();

    void setDateInMillis(long date);

    TrainingItemBridge setTotalTimeInMillis(long time);

    TrainingItemBridge setTotalDistanceInMeters(double distance);

    TrainingItemBridge setClimbingHeightInMeters(double height);

    TrainingItemBridge setClimbingDistanceInMeters(double distance);

    TrainingItemBridge setAvgHeartRate(double heartRate);

    TrainingItemBridge setAvgWatt(double watt);

    TrainingItemBridge setAvgSpeed(double speed);

    TrainingItemBridge setAvgTarget(double indicator);

    TrainingItemBridge setMaxIndicator(double indicator);

    void setName(String name);
}
