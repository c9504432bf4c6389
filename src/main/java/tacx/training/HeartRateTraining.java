package tacx.training;

import tacx.unified.base.TrainingType;

/**
 * Closed-loop controller that raises or lowers brake force until the smoothed heart rate reaches
 * the target heart rate.
 */
public class HeartRateTraining extends Training {
    private double mCurrentForce;
    private double mHeartRate;

    private final double mInterpolateHRSec = 0.3;
    private final double mInterpolateFSec = 0.04;
    private final double mScale = 0.5;

    public HeartRateTraining(TrainingType type) {
        super(type);
    }

    @Override
    void calculateForce(long millisec, TrainingInput input, TrainingOutput output) {
        // Readings below 40 are clamped to 40, and the clamped value is written back to the input.
        if (input.getMeasuredHR() < 40.0) {
            input.setMeasuredHR(40.0);
        }

        // A zero smoothed rate marks the first call, so smoothing starts at the measured value
        // instead of climbing up from zero.
        if (mHeartRate == 0.0) {
            mHeartRate = input.getMeasuredHR();
        }

        // Time-scaled exponential smoothing: after 1 s, 30 % of the gap remains; after 2 s, 0.7² =
        // 49 % remains.
        mHeartRate += (input.getMeasuredHR() - mHeartRate) * (1 - Math.pow(0.7, millisec / 1000.0));
        double err = input.getTargetHR() - mHeartRate;
        // Force rises at half rate when heart rate is below target, but drops at full rate when it
        // is above.
        double delta = (err <= 0.0) ? err : err * mScale;
        // Force accumulates and is never reset here; setModifiedForce clamps it to the output
        // range, and the clamped force is kept so it does not wind up beyond that range.
        mCurrentForce += delta * (1 - Math.pow(0.96, millisec / 1000.0));

        setModifiedForce(mCurrentForce, input);
        mCurrentForce = output.getModifiedTargetBrakeForce();
    }
}
