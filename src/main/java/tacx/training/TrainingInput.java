package tacx.training;

/**
 * The input of the 'Training' module
 */
@SuppressWarnings("WeakerAccess")
public class TrainingInput {
    /**
     * The time last time when the calculation took place. Used to calculate the time between calculations.
     */
    private long mRealTimeMS;
    /**
     * The training time. Updated with combined input from 'Real-Time' or 'Simulated Time'.
     */
    private long mTrainingTimeMS;
    /**
     * The target HR.
     */
    private double mTargetHR;
    /**
     * The measured HR.
     */
    private double mMeasuredHR;
    /**
     * The target power.
     */
    private double mTargetWatt;
    /**
     * The measured power.
     */
    private double mMeasuredWatt;
    /**
     * The target force in Newton.
     */
    private double mTargetNewton;
    /**
     * The measured speed in m/s.
     */
    private double mMeasuredSpeedMPS;
    /**
     * The measured crank cyclerate in rev/min.
     */
    private double mMeasuredRpm;
    /**
     * The biker directionRadians, where 0 radians means positive X (East).
     */
    private double mRiderDirectionRadians;
    /**
     * The wind direction in radians, where 0 radians means positive X (East).
     */
    private double mWindDirectionRadians;
    /**
     * The wind speed.
     */
    private double mWindSpeedMPS;
    /**
     * The slope as a percentage.
     */
    private double mSlopeGradient;
    /**
     * The person's weight in Kg.
     */
    private double mPersonWeightKG;
    /**
     * The mass of the bikeMassKG in Kg.
     */
    private double mBikeMassKG;
    /**
     * The air resistance coefficient.
     */
    private double mAirResistanceCoefficient;
    /**
     * The projected frontal surface.
     */
    private double mProjectedFrontalSurfaceM2;
    /**
     * The density of air in kg/m^3
     */
    private double mAirDensityKGM3;
    /**
     * The current local gravity.
     */
    private double mLocalGravity;
    /**
     * The factor for the rolling resistance of the tyre (used in simulation and slope calculations)
     */
    private double mTyreRollingResistance;
    /**
     * The current road type.
     */
    private RoadType mRoadType;
    /**
     * The functional threshold power.
     */
    private double mFTP;
    /**
     * The functional threshold power target.
     */
    private double mTargetFTP;
    /**
     * The slope modifier.
     */
    private int mSlopeModifier;
    /**
     * The circumference of the tyre in meters.
     */
    private double mTyreCircumferenceM;

    public TrainingInput() {
        mLocalGravity = 9.81;
        mBikeMassKG = 7.0;
        mAirResistanceCoefficient = 0.85;
        mProjectedFrontalSurfaceM2 = 0.4;
        mAirDensityKGM3 = 1.226;
        mTyreRollingResistance = 0.0027;
        // A zero circumference is the default until a caller sets one.
        mTyreCircumferenceM = 0;

        mRoadType = RoadType.NONE;
        // 100 means unmodified in the slope-modifier formulas.
        mSlopeModifier = 100;
    }

    public double getTyreRollingResistance() {
        return mTyreRollingResistance;
    }

    public void setTyreRollingResistance(double tyreRollingResistance) {
        mTyreRollingResistance = tyreRollingResistance;
    }

    public double getTotalMass() {
        return getBikeMass() + getPersonWeight();
    }

    public double getRelativeWindSpeed(double wantedSpeed) {
        // Headwind component added to rider speed: wind from the rider's heading (cos 0 = 1) adds
        // its full speed, and wind from behind subtracts it.
        return wantedSpeed + getWindSpeed() * Math.cos(getWindDirection() - getRiderDirection());
    }

    public double getAirResistance(double wantedSpeed) {
        final double windSpeed = getRelativeWindSpeed(wantedSpeed);
        // Squared with the sign kept, so a tailwind faster than the rider gives negative
        // resistance, which is a push.
        return getAirCoefficient() * windSpeed * Math.abs(windSpeed);
    }

    public double getAirCoefficient() {
        // With defaults, 1.226·0.85·0.4·0.5 ≈ 0.208, so a relative speed of 10 m/s gives about
        // 20.8 N.
        return getAirDensity() * getAirResistanceCoefficient() * getProjectedFrontalSurface() * 0.5;
    }

    public double getSlopeResistance() {
        // sin(atan(g)) turns a percentage grade into the sine of the angle: 10 % gives ≈ 0.0995,
        // so 80 kg gives ≈ 78 N.
        return getTotalMass() * getLocalGravity() * Math.sin(Math.atan(getSlopeGradient() / 100.0));
    }

    public double getModifiedSlopeResistance() {
        // The modifier is a percentage, so dividing the gradient by 10000 applies both /100
        // divisions. With the default 100 this is roughly the plain slope resistance, and it is
        // exact on a flat road.
        return getSlopeModifier() * getTotalMass() * getLocalGravity() * Math.sin(Math.atan(getSlopeGradient() / 10000.0));
    }

    public double getRollingResistance() {
        // With defaults on NONE, 1.55·0.0027 ≈ 0.0042; for 80 kg that gives about 3.3 N.
        return getTotalMass() * getLocalGravity() * getRollingResistanceCoefficient();
    }

    public double getRollingResistanceCoefficient() {
        // Throws NullPointerException if the road type was set to null.
        return getRoadType().getRoadRollingResistance()*mTyreRollingResistance;
    }

    /**
     * @return the current real time in milliseconds.
     */
    public long getRealTime() {
        return mRealTimeMS;
    }

    /**
     * Set the real time in milliseconds.
     *
     * @param realTimeMS the current real time in milliseconds
     */
    public void setRealTrainingTime(long realTimeMS) {
        mRealTimeMS = realTimeMS;
    }

    /**
     * @return the training time in milliseconds.
     */
    public long getTrainingTime() {
        return mTrainingTimeMS;
    }

    /**
     * Set the training time in milliseconds
     *
     * @param trainingTimeMS the training time in milliseconds.
     */
    public void setTrainingTime(long trainingTimeMS) {
        mTrainingTimeMS = trainingTimeMS;
    }

    /**
     * Set both the real and the training time in milliseconds.
     *
     * @param time the time in milliseconds for the real and training times
     */
    public void setTime(long time) {
        // The training time is set before the real time, although the two setters are independent.
        setTrainingTime(time);
        setRealTrainingTime(time);
    }

    /**
     * @return the current wind speed in m/s.
     */
    public double getWindSpeed() {
        return mWindSpeedMPS;
    }

    /**
     * Set the current wind speed in m/s
     *
     * @param windSpeedMPS the wind speed in m/s
     */
    public void setWindSpeed(double windSpeedMPS) {
        mWindSpeedMPS = windSpeedMPS;
    }

    /**
     * @return the direction from which the wind is coming.
     */
    public double getWindDirection() {
        return mWindDirectionRadians;
    }

    /**
     * Set the direction from which the wind is coming in radians.
     *
     * @param directionRadians the wind direction in radians where 0 means east (which is towards 'positive X')
     */
    public void setWindDirection(double directionRadians) {
        mWindDirectionRadians = directionRadians;
    }

    /**
     * @return the current direction of the rider in radians.
     */
    public double getRiderDirection() {
        return mRiderDirectionRadians;
    }

    /**
     * Set the current direction of the rider in radians.
     *
     * @param directionRadians the rider direction in radians
     */
    public void setRiderDirection(double directionRadians) {
        mRiderDirectionRadians = directionRadians;
    }

    /**
     * The projected frontal surface.
     * @return The projected frontal surface
     */
    public double getProjectedFrontalSurface() {
        return mProjectedFrontalSurfaceM2;
    }

    /**
     * Sets the projected frontal surface.
     * @param projectedFrontalSurfaceM2 The projected frontal surface.
     */
    public void setProjectedFrontalSurface(double projectedFrontalSurfaceM2) {
        mProjectedFrontalSurfaceM2 = projectedFrontalSurfaceM2;
    }

    /**
     * The circumference of the tyre.
     * @return the tyre circumference in meters.
     */
    public double getTyreCircumference() {
        return mTyreCircumferenceM;
    }

    /**
     * Set tyre circumference in meters
     * @param tyreCircumferenceM the tyre circumference in meters
     */
    public void setTyreCircumference(double tyreCircumferenceM) {
        mTyreCircumferenceM = tyreCircumferenceM;
    }

    /**
     * The density of air in kg/m^3
     * @return The air density.
     */
    public double getAirDensity() {
        return mAirDensityKGM3;
    }

    /**
     * Sets the air density in kg/m^3
     * @param airDensityKGM3 The air density.
     */
    public void setAirDensity(double airDensityKGM3) {
        mAirDensityKGM3 = airDensityKGM3;
    }

    /**
     * @return the current road type.
     */
    public RoadType getRoadType() {
        return mRoadType;
    }

    /**
     * Set the current road type.
     *
     * @param roadType the road type
     */
    public void setRoadType(RoadType roadType) {
        mRoadType = roadType;
    }

    /**
     * Gets the target power in Watts
     *
     * @return the target power in Watts.
     */
    public double getTargetWatt() {
        return mTargetWatt;
    }

    /**
     * Set the target power in Watts
     *
     * @param targetWatt the target power in Watts
     */
    public void setTargetWatt(double targetWatt) {
        mTargetWatt = targetWatt;
    }

    /**
     * Gets the measured power in Watts
     *
     * @return the measured power in Watts.
     */
    public double getMeasuredWatt() {
        return mMeasuredWatt;
    }

    /**
     * Sets the measured power in Watts
     *
     * @param currentWatt the current power in Watts
     */
    public void setMeasuredWatt(double currentWatt) {
        mMeasuredWatt = currentWatt;
    }

    /**
     * @return the target HR in HR
     */
    public double getTargetHR() {
        return mTargetHR;
    }

    /**
     * Set the target HR
     *
     * @param targetHR the target HR
     */
    public void setTargetHR(double targetHR) {
        mTargetHR = targetHR;
    }

    /**
     * @return the target force in Newton
     */
    public double getTargetHNewton() {
        return mTargetNewton;
    }

    /**
     * Set the target force in Newton
     *
     * @param targetNewton the target force in newton
     */
    public void setTargetNewton(double targetNewton) {
        mTargetNewton = targetNewton;
    }

    /**
     * @return the current HR
     */
    public double getMeasuredHR() {
        return mMeasuredHR;
    }

    /**
     * Set the current HR
     *
     * @param currentHR the current HR
     */
    public void setMeasuredHR(double currentHR) {
        mMeasuredHR = currentHR;
    }

    /**
     * @return the measured speed in m/s
     */
    public double getMeasuredSpeedMPS() {
        return mMeasuredSpeedMPS;
    }

    /**
     * Set the measured speed in m/s
     *
     * @param measuredSpeedMPS the measured speed in m/s
     */
    public void setMeasuredSpeed(double measuredSpeedMPS) {
        mMeasuredSpeedMPS = measuredSpeedMPS;
    }

    /**
     * @return the measured RPM
     */
    public double getMeasuredRpm() {
        return mMeasuredRpm;
    }

    /**
     * Set the current RPM
     */
    public void setMeasuredRpm(double currentRpm) {
        mMeasuredRpm = currentRpm;
    }

    /**
     * @return the current slope in %
     */
    public double getSlopeGradient() {
        return mSlopeGradient;
    }

    /**
     * Set the current slope in %
     *
     * @param slopePercentage the slope in %
     */
    public void setSlopeGradient(double slopePercentage) {
        mSlopeGradient = slopePercentage;
    }

    /**
     * @return the current local gravity in N/kg (or m/s^2)
     */
    public double getLocalGravity() {
        return mLocalGravity;
    }

    /**
     * Set the current local gravity
     *
     * @param localGravity the current local gravity
     */
    public void setLocalGravity(double localGravity) {
        mLocalGravity = localGravity;
    }

    /**
     * @return the weight of the person in Kg
     */
    public double getPersonWeight() {
        return mPersonWeightKG;
    }

    /**
     * Set the weight of the person in Kg.
     */
    public void setPersonWeight(double personWeight) {
        mPersonWeightKG = personWeight;
    }

    /**
     * @return the weight in Kg of the bikeMassKG.
     */
    public double getBikeMass() {
        return mBikeMassKG;
    }

    /**
     * Set the mass of the bikeMassKG.
     *
     * @param bikeMassKG the mass of the bikeMassKG in Kg.
     */
    public void setBikeMass(double bikeMassKG) {
        mBikeMassKG = bikeMassKG;
    }

    /**
     * @return get the air resistance coefficient.
     */
    public double getAirResistanceCoefficient() {
        return mAirResistanceCoefficient;
    }

    /**
     * Set the air resistance coefficient
     *
     * @param airResistanceCoefficient the air resistance coefficient
     */
    public void setAirResistanceCoefficient(double airResistanceCoefficient) {
        mAirResistanceCoefficient = airResistanceCoefficient;
    }

    /**
     * Gets the functional threshold power in Watts
     *
     * @return the functional threshold power in Watts.
     */
    public double getFTP() {
        return mFTP;
    }

    /**
     * Sets the functional threshold power in Watts.
     *
     * @param FTP the functional threshold power in Watts.
     */
    public void setFTP(double FTP) {
        this.mFTP = FTP;
    }

    /**
     * Gets the target functional threshold power as a percentage
     * @return the target functional threshold power as a percentage.
     */
    public double getTargetFTP() {
        return mTargetFTP;
    }

    /**
     * Sets the target functional threshold power as a percentage.
     * @param targetFTP the target functional threshold power as a percentage.
     */
    public void setTargetFTP(double targetFTP) {
        mTargetFTP = targetFTP;
    }

    /**
     * A percentage scaling of slope resistance, where 100 means unchanged; see
     * getModifiedSlopeResistance.
     */
    public int getSlopeModifier() {
        return mSlopeModifier;
    }

    public void setSlopeModifier(int slopeModifier) {
        mSlopeModifier = slopeModifier;
    }

}
