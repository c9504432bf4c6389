/*
 * Holds a snapshot of one training session: measured and virtual speed, measured power, distances,
 * elapsed time, elevation gain and loss, slope sums, targets, and per-channel statistics as
 * TrainingStatMeasurement objects. It only stores and returns values. Derived figures such as
 * pace, average speed, average slope and power-to-mass ratio are recomputed from the stored fields
 * on every call, so they follow the latest setters with nothing cached. The setters for training
 * state, virtual speed, estimated slope and modified targets are package-private, so only code in
 * tacx.training can change those values.
 */
package tacx.training;

public class TrainingOutput {

    /**
     * Running slope sum read only by getAvgSlope, which divides it by total distance;
     * mTotalSlopeVirtual pairs with the virtual distance in the same way.
     */
    private double mTotalSlope;
    private double mTotalSlopeVirtual;
    private double mMaxSlope;
    private double mModifiedTargetBrakeForceNM;
    private double mMeasuredSpeedMPS;
    private double mMeasuredWatt;
    /**
     * This and the five statistics fields are references that start as null, and their getters
     * return null until a setter runs.
     */
    private TrainingState mTrainingState;
    private TrainingStatMeasurement mStatWatt;
    private TrainingStatMeasurement mStatRpm;
    private TrainingStatMeasurement mStatSpeed;
    private TrainingStatMeasurement mStatHr;
    private TrainingStatMeasurement mStatVirtualSpeed;
    private double mVirtualSpeedMPS;
    private double mEstimatedSlope;
    private double mRiderMassKG;                    ///< mass (kg)
    private double mTotalDistanceM;
    private double mTotalVirtualDistanceM;
    /**
     * Elapsed time in milliseconds, kept as a long; the average speed getters multiply distance by
     * 1000 to match it.
     */
    private long mTotalTimeMS;
    private double mElevationGainM;          ///< gain in elevation (m)
    private double mElevationLossM;            ///< loss in elevation (m)
    private double mVirtualElevationGainM;    ///< gain in elevation for route (m)
    private double mVirtualElevationLossM;        ///< loss in elevation for route (m)

    private double mModifiedTargetPower;
    private double mModifiedTargetSlopeGradient;

    public double getRiderMass() {
        return mRiderMassKG;
    }

    public void setRiderMass(double riderMassKG) {
        this.mRiderMassKG = riderMassKG;
    }

    public double getTotalSlope() {
        return mTotalSlope;
    }

    public void setTotalSlope(double totalSlope) {
        this.mTotalSlope = totalSlope;
    }

    public double getTotalSlopeVirtual() {
        return mTotalSlopeVirtual;
    }

    public void setTotalSlopeVirtual(double totalSlopeVirtual) {
        this.mTotalSlopeVirtual = totalSlopeVirtual;
    }

    public double getMaxSlope() {
        return mMaxSlope;
    }

    public void setMaxSlope(double maxSlope) {
        this.mMaxSlope = maxSlope;
    }

    /**
     * Measured watts divided by rider mass; with the mass left at its default 0.0, double division
     * gives Infinity, or NaN when the watts are also 0.
     */
    public double getPowerWeightRatio() {
        return mMeasuredWatt / getRiderMass();
    }

    /**
     * Pace is the reciprocal of measured speed, so a speed of 4 gives 0.25 and a speed of 0.0
     * gives Infinity.
     */
    public double getPace() {
        return 1 / getMeasuredSpeed();
    }
    public double getVirtualPace() {
        return 1 / getSpeedVirtual();
    }

    public double getMeasuredSpeed() {
        return mMeasuredSpeedMPS;
    }

    public void setMeasuredSpeed(double measuredSpeedMPS) {
        this.mMeasuredSpeedMPS = measuredSpeedMPS;
    }

    public double getModifiedTargetBrakeForce() {
        return mModifiedTargetBrakeForceNM;
    }

    public void setModifiedTargetBrakeForce(double modifiedTargetBrakeForceNM) {
        this.mModifiedTargetBrakeForceNM = modifiedTargetBrakeForceNM;
    }

    public long getTotalTime() {
        return mTotalTimeMS;
    }
    public void setTotalTime(long v) { mTotalTimeMS = v; }

    public double getTotalDistance() {
        return mTotalDistanceM;
    }
    public void setTotalDistance(double v) { mTotalDistanceM = v; }

    public double getTotalDistanceVirtual() {
        return mTotalVirtualDistanceM;
    }

    public void setTotalDistanceVirtual(double mTotalVirtualDistanceM) {
        this.mTotalVirtualDistanceM = mTotalVirtualDistanceM;
    }

    public double getElevationGain() { return mElevationGainM; }
    public void setElevationGain(double v) { mElevationGainM = v; }

    public double getVirtualElevationGain() { return mVirtualElevationGainM; }
    public void setVirtualElevationGain(double v) { mVirtualElevationGainM = v; }

    public double getElevationLoss() { return mElevationLossM; }
    public void setElevationLoss(double v) { mElevationLossM = v; }

    public double getVirtualElevationLoss() { return mVirtualElevationLossM; }
    public void setVirtualElevationLoss(double v) { mVirtualElevationLossM = v; }

    public TrainingStatMeasurement getStatWatt() {
        return mStatWatt;
    }

    public void setStatWatt(TrainingStatMeasurement statWatt) {
        this.mStatWatt = statWatt;
    }

    public TrainingStatMeasurement getStatVirtualSpeed() {
        return mStatVirtualSpeed;
    }

    public void setStatVirtualSpeed(TrainingStatMeasurement statVirtualSpeed) {
        this.mStatVirtualSpeed = statVirtualSpeed;
    }

    public TrainingStatMeasurement getStatSpeed() {
        return mStatSpeed;
    }

    public void setStatSpeed(TrainingStatMeasurement statSpeed) {
        this.mStatSpeed = statSpeed;
    }

    public TrainingStatMeasurement getStatRpm() {
        return mStatRpm;
    }

    public void setStatRpm(TrainingStatMeasurement statRpm) {
        this.mStatRpm = statRpm;
    }

    public TrainingStatMeasurement getStatHr() {
        return mStatHr;
    }

    public void setStatHr(TrainingStatMeasurement statHr) {
        this.mStatHr = statHr;
    }

    /**
     * Distance is multiplied by 1000 because time is in milliseconds: 1000 m over 200000 ms gives
     * 1000000 / 200000 = 5 m/s. The long time is widened to double, so zero time yields Infinity
     * or NaN rather than an exception.
     */
    public double getAverageSpeed() {
        return (getTotalDistance() * 1000)/getTotalTime();
    }

    /**
     * Divides by the same elapsed time as the measured average, so real and virtual distances are
     * averaged over one clock.
     */
    public double getAverageVirtualSpeed() {
        return (getTotalDistanceVirtual() * 1000)/getTotalTime();
    }

    public double getSpeedVirtual() {
        return mVirtualSpeedMPS;
    }

    void setSpeedVirtual (double virtualSpeedMSP) {

        mVirtualSpeedMPS=virtualSpeedMSP;
    }

    void setEstimatedSlope (double estimatedSlope) {
        mEstimatedSlope=estimatedSlope;
    }

    public double getEstimatedSlope () {
        return mEstimatedSlope;
    }

    public TrainingState getTrainingState() {
        return mTrainingState;
    }

    void setTrainingState(TrainingState s) {
        mTrainingState = s;
    }

    /**
     * Average slope per unit of distance, computed on each call; before any distance is recorded
     * it divides by 0.0 and yields NaN or Infinity.
     */
    public double getAvgSlope() {
        return mTotalSlope / getTotalDistance();
    }

    public double getAvgSlopeVirtual() {
        return mTotalSlopeVirtual / getTotalDistanceVirtual();
    }

    public double getModifiedTargetPower() {
        return mModifiedTargetPower;
    }

    void setModifiedTargetPower(double targetWatt) {
        mModifiedTargetPower=targetWatt;
    }


    public double getModifiedTargetSlopeGradient() {
        return mModifiedTargetSlopeGradient;
    }

    void setModifiedTargetSlopeGradient(double targetSlope) {
        this.mModifiedTargetSlopeGradient = targetSlope;
    }


    public double getMeasuredWatt() {
        return mMeasuredWatt;
    }

    public void setMeasuredWatt(double measuredWatt) {
        this.mMeasuredWatt = measuredWatt;
    }
}
