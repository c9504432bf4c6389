/*
 * Writes the target Newton force straight to the output brake force, then calls the base Training
 * hook, which does nothing.
 */
package tacx.training;

import tacx.unified.base.TrainingType;

/**
 * Newton training calculation
 */
public class NewtonTraining extends Training {

    public NewtonTraining(TrainingType type) {
        super(type);
    }

    @Override
    void calculateForce(long millisec, TrainingInput input, TrainingOutput output) {
        output.setModifiedTargetBrakeForce(input.getTargetHNewton());
        super.calculateForce(millisec, input, output);
    }

}
