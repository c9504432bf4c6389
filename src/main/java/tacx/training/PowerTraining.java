/*
 * Turns a target power into a brake force by dividing it by the measured speed, with zero force at
 * standstill and a linear ramp below 3 m/s.
 */
package tacx.training;

import tacx.unified.base.TrainingType;

/**
 * Power training calculation
 */
public class PowerTraining extends Training {

    private final double minimumSpeed = 3;

    public PowerTraining(TrainingType type) {
        super(type);
    }

    @Override
    void calculateForce(long millisec, TrainingInput input, TrainingOutput output) {
        double speed = input.getMeasuredSpeedMPS();
        output.setModifiedTargetPower(input.getTargetWatt());
        if (speed <= 0) {
            output.setModifiedTargetBrakeForce(0);
            return ;
        }
        // Below 3 m/s the force ramps linearly up to targetWatt / 3, meeting the other branch at 3
        // m/s; e.g. 300 W at 1.5 m/s gives 0.5 * 300 / 3 = 50 N.
        if (speed < minimumSpeed) {
            output.setModifiedTargetBrakeForce((speed / minimumSpeed) * input.getTargetWatt() / minimumSpeed);
        } else {
            output.setModifiedTargetBrakeForce(input.getTargetWatt() / speed);
        }
    }
}
