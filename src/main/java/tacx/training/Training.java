package tacx.training;

import java.util.Arrays;
import java.util.List;

import tacx.unified.base.TrainingType;

/**
 * Abstract training class
 */
public abstract class Training {
    /**
     * The sum calculators for the training values.
     */
    private final TrainingSumCalculator mWattSumCalculator = new TrainingSumCalculator();
    private final TrainingSumCalculator mVirtualSpeedSumCalculator = new TrainingSumCalculator();
    /**
     * Each calculator keeps a running statistic for one quantity and is cleared only by reset().
     */
    private final TrainingSumCalculator mSpeedSumCalculator = new TrainingSumCalculator();
    private final TrainingSumCalculator mRpmSumCalculator = new TrainingSumCalculator();
    private final TrainingSumCalculator mHrSumCalculator = new TrainingSumCalculator();
    /**
     * The type of the training
     */
    private final TrainingType mType;
    /**
     * The last real time in milliseconds.
     */
    private long mRealTimeLast;
    /**
     * The last training time in milliseconds.
     */
    private long mTrainingTimeLast;
    /**
     * The output.
     */
    private TrainingOutput mOutput;

    /**
     * The absolute minimum force.
     */
    private final double minOutputForce = 0.0;
    /**
     * The absolute maximum force.
     */
    private final double maxOutputForce = 150.0;

    private TrainingState mState;

    public Training(TrainingType type) {
        mType = type;
        mState = TrainingState.STOPPED;
    }

    public void start() {
        mState = TrainingState.STARTED;
        // Zero forces Process to re-anchor training time on the next STARTED call, so a start does
        // not count time from before it.
        mTrainingTimeLast = 0;
    }

    public void pause() {
        mState = TrainingState.PAUSED;
    }

    public void stop() {
        mState = TrainingState.STOPPED;
    }

    public void reset() {
        stop();
        for (TrainingSumCalculator calculator : getSumCalculators()) {
            calculator.reset();
        }
        // Dropping the output clears totals and stats; Process creates a fresh one on its next
        // call.
        mOutput = null;
    }

    public void brake() {
        // Braking has no effect before the first Process call or after a reset.
        if (mOutput != null) {
            mOutput.setSpeedVirtual(0.0);
        }
    }

    public TrainingType getType() {
        return mType;
    }

    /**
     * Process the input
     *
     * @param input The input values.
     * @return The training output.
     */
    public TrainingOutput Process(TrainingInput input) {
        if (mOutput == null) {
            mOutput = new TrainingOutput();
        }

        mOutput.setTrainingState(mState);

        // First iteration?
        if (mRealTimeLast == 0) {
            mRealTimeLast = input.getRealTime();
        }

        // Get the time elapsed since the last time.
        final long millisec = input.getRealTime() - mRealTimeLast;
        mRealTimeLast = input.getRealTime();

        mOutput.setRiderMass(input.getPersonWeight());
        mOutput.setMeasuredSpeed(input.getMeasuredSpeedMPS());
        mOutput.setMeasuredWatt(input.getMeasuredWatt());
        // Virtual speed must be computed before calculateForce, because it reads the previous
        // virtual speed from the output.
        double speedVirtual = calculateVirtualSpeed(input.getSlopeResistance(), input, mOutput, millisec);
        mOutput.setSpeedVirtual(speedVirtual);

        // Calculate the wanted brake force
        calculateForce(millisec, input, mOutput);

        // Statistics build up only while STARTED; paused or stopped time is skipped, but force is
        // still calculated.
        switch (mState) {
            case STARTED:
                if (mTrainingTimeLast == 0) {
                    mTrainingTimeLast = input.getTrainingTime();
                }
                final long millisecTraining = input.getTrainingTime() - mTrainingTimeLast;
                mTrainingTimeLast = input.getTrainingTime();
                // Calculate statistics
                calculateStatistics(millisecTraining, input);
                break;
            default:
                break;
        }
        return mOutput;
    }

    /**
     * Calculate the estimated brake output.
     *
     * @param millisec The milliseconds since last calculation.
     * @param input    The training input.
     * @param output   The output.
     */
    void calculateForce(long millisec, TrainingInput input, TrainingOutput output) {
    }

    /**
     * Sets the modified brake force
     * @param force the force to modify
     */
    protected void setModifiedForce(double force, TrainingInput input) {
        // Every subclass's force is clamped to 0–150 N; target power is derived from the clamped
        // force.
        if (force < minOutputForce) {
            mOutput.setModifiedTargetBrakeForce(minOutputForce);
        } else if (force > maxOutputForce) {
            mOutput.setModifiedTargetBrakeForce(maxOutputForce);
        } else {
            mOutput.setModifiedTargetBrakeForce(force);
        }
        mOutput.setModifiedTargetPower(mOutput.getModifiedTargetBrakeForce()*input.getMeasuredSpeedMPS());
    }

    /**
     * Calculate the statistics.
     *
     * @param millisec The milliseconds since last calculation.
     * @param input    The input.
     */
    private void calculateStatistics(long millisec, TrainingInput input) {
        // Statistics use training-time deltas, which are separate from the real-time delta used
        // for force.
        long time = mOutput.getTotalTime() + millisec;
        mOutput.setTotalTime(time);

        final double meters = mOutput.getMeasuredSpeed() * millisec / 1000.0;
        final double metersVirtual = mOutput.getSpeedVirtual() * millisec / 1000.0;
        final double elevation = meters * input.getSlopeGradient() / 100.0;
        final double elevationVirtual = metersVirtual * input.getSlopeGradient() / 100.0;

        if (elevation > 0) {
            mOutput.setElevationGain(mOutput.getElevationGain() + elevation);
        } else {
            // Zero and negative elevation go to loss, so loss builds up as a negative number.
            mOutput.setElevationLoss(mOutput.getElevationLoss() + elevation);
        }

        if (elevationVirtual > 0) {
            mOutput.setVirtualElevationGain(mOutput.getVirtualElevationGain() + elevationVirtual);
        } else {
            mOutput.setVirtualElevationLoss(mOutput.getVirtualElevationLoss() + elevationVirtual);
        }

        mOutput.setTotalDistance(mOutput.getTotalDistance() + meters);
        mOutput.setTotalDistanceVirtual(mOutput.getTotalDistanceVirtual() + metersVirtual);
        // Distance-weighted slope sum: 100 m at 5 % adds 500.
        mOutput.setTotalSlope(mOutput.getTotalSlope() + meters * input.getSlopeGradient());
        mOutput.setTotalSlopeVirtual(mOutput.getTotalSlopeVirtual() + metersVirtual * input.getSlopeGradient());
        // Get the maximum slope percentage
        mOutput.setMaxSlope(Math.max(mOutput.getMaxSlope(), input.getSlopeGradient()));

        // Total time and step duration are passed so that each calculator can weight the sample by
        // time.
        mOutput.setStatWatt(mWattSumCalculator.calculateStatistics(time, millisec, input.getMeasuredWatt()));
        mOutput.setStatVirtualSpeed(mVirtualSpeedSumCalculator.calculateStatistics(time, millisec, mOutput.getSpeedVirtual()));
        mOutput.setStatSpeed(mSpeedSumCalculator.calculateStatistics(time, millisec, mOutput.getMeasuredSpeed()));
        mOutput.setStatRpm(mRpmSumCalculator.calculateStatistics(time, millisec, input.getMeasuredRpm()));
        mOutput.setStatHr(mHrSumCalculator.calculateStatistics(time, millisec, input.getMeasuredHR()));
    }

    /**
     * Finds the virtual speed at which the resistance forces match the measured power, by bisection.
     *
     * @param slopeForce the slope resistance force
     * @param input      the training input
     * @param output     the output holding the previous virtual speed
     * @param millisec   the milliseconds since last calculation
     * @return the calculated speed in meters per second
     */
    protected static double calculateVirtualSpeed(final double slopeForce, final TrainingInput input, final TrainingOutput output, final double millisec) {

        double watt = input.getMeasuredWatt();
        double c0 = input.getRollingResistance();
        double mass = input.getBikeMass() + input.getPersonWeight();

        double time_sec = millisec / 1000d;

        // A rider who is standing still and not pedalling stays at zero without running the
        // search.
        if ((watt == 0 && output.getSpeedVirtual() == 0)) {
            return 0d;
        } else {

            double speed = 0, diff;
            // The search assumes the answer lies between 0 and 150 m/s and never returns a value
            // outside that range.
            double minSpd = 0, maxSpd = 150;

            do {
                speed = (minSpd + maxSpd) * 0.5;

                // Steps of 10 ms or less ignore inertia, avoiding a huge acceleration term from a
                // tiny divisor.
                double acc = (time_sec > 0.01) ? (speed - output.getSpeedVirtual()) / time_sec : 0;

                double force = c0 + slopeForce + input.getAirResistance(speed) + acc * mass;

                // Power needed exceeds power measured means the speed is too high, so the upper
                // bound shrinks.
                diff = (force * speed) - watt;

                if (diff < 0) {
                    minSpd = speed;
                } else {
                    maxSpd = speed;
                }

            } while (maxSpd - minSpd > 0.0001);

            return speed;
        }

    }

    private List<TrainingSumCalculator> getSumCalculators() {
        return Arrays.asList(
                mWattSumCalculator,
                mVirtualSpeedSumCalculator,
                mSpeedSumCalculator,
                mRpmSumCalculator,
                mHrSumCalculator);
    }
}
