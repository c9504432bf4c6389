/*
 * Turns a target given as a percentage of FTP into a watt target, then reuses the power training's
 * brake force calculation.
 */
package tacx.training;

import tacx.unified.base.TrainingType;

/**
 * Functional Threshold Power training calculation
 */
public class FunctionalThresholdPowerTraining extends PowerTraining {

    public FunctionalThresholdPowerTraining(TrainingType type) {
        super(type);
    }

    @Override
    void calculateForce(long millisec, TrainingInput input, TrainingOutput output) {
        // Example: target 80 and FTP 250 give 80 / 100 * 250 = 200 W.
        input.setTargetWatt(input.getTargetFTP() / 100 * input.getFTP());
        super.calculateForce(millisec, input, output);
    }

}
