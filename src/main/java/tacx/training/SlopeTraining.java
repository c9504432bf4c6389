/*
 * Builds a slope brake force from slope, air and rolling resistance and limits how fast it changes
 * to 23.5 N per second. Two limited values are kept: one from the raw slope, and one from the
 * modifier-scaled slope, which is clamped and written as the output force. A slope is then
 * estimated from the measured power.
 */
package tacx.training;

import tacx.unified.base.TrainingType;

/**
 * Slope training calculation
 */
public class SlopeTraining extends Training {
    private double mBrakeForceLast = 0;
    private double mModifiedBrakeForceLast = 0;
    private final double mBrakeForceIncrPerSec = 23.5;

    public SlopeTraining(TrainingType type) {
        super(type);
    }

    @Override
    void calculateForce(long millisec, TrainingInput input, TrainingOutput output) {
        double speed = input.getMeasuredSpeedMPS();
        double grownBrakeForce = input.getSlopeResistance() + input.getAirResistance(speed) + input.getRollingResistance();
        double diff = grownBrakeForce - mBrakeForceLast;
        final double change = mBrakeForceIncrPerSec * millisec / 1000.0;
        // Example: 100 ms gives change 2.35; a 10 N gap moves the stored force by 2.35, while a 1
        // N gap jumps straight to the target.
        mBrakeForceLast = (change < Math.abs(diff)) ? mBrakeForceLast + change * Math.signum(diff) : grownBrakeForce;

        calculateModifiedForce(millisec, input, output);
        calculateEstimatedSlope(input, output);
    }
    void calculateModifiedForce(long millisec, TrainingInput input, TrainingOutput output) {
        double speed = input.getMeasuredSpeedMPS();
        double grownBrakeForce = input.getModifiedSlopeResistance() + input.getAirResistance(speed) + input.getRollingResistance();
        double diff = grownBrakeForce - mModifiedBrakeForceLast;
        final double change = mBrakeForceIncrPerSec * millisec / 1000.0;
        mModifiedBrakeForceLast = (change < Math.abs(diff)) ? mModifiedBrakeForceLast + change * Math.signum(diff) : grownBrakeForce;
        // The slope modifier defaults to 100, so the reported gradient is then unchanged.
        output.setModifiedTargetSlopeGradient((input.getSlopeModifier() * input.getSlopeGradient()) / 100d);
        setModifiedForce(mModifiedBrakeForceLast, input);
    }

    @Deprecated
    private void calculateEstimatedSlope(TrainingInput input, TrainingOutput output) {
        // Compute slope
        double areod = input.getAirResistance(input.getMeasuredSpeedMPS());
        double rolld = input.getRollingResistance();
        // Solves power / speed = air + rolling + mass * g * sin(angle) for the angle and returns
        // its tangent in percent; zero speed, mass or gravity gives 0.
        final double estimatedSlope = (input.getMeasuredSpeedMPS() > 0 && input.getTotalMass() > 0 && input.getLocalGravity() > 0) ?
                (Math.tan(Math.asin((input.getMeasuredWatt() / input.getMeasuredSpeedMPS() - (areod + rolld)) /
                        (input.getTotalMass() * input.getLocalGravity())))) * 100 : 0;
        output.setEstimatedSlope(estimatedSlope);
    }

}
