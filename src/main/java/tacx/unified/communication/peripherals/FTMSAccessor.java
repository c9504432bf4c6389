/*
 * Maps trainer control requests onto a fitness machine service object. Setters forward only when
 * isValid() holds and a service was supplied. setWeight has an empty body, so weights never reach
 * the service. Slope requests become simulation parameters that are passed through unchanged.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.peripherals.profiles.FitnessMachineService;

public class FTMSAccessor extends BaseAccessor {
    /**
     * May be null; each method checks it before use, and hasCapability then reports false.
     */
    private final FitnessMachineService fitnessMachineService;

    public FTMSAccessor(Peripheral peripheral, FitnessMachineService fitnessMachineService) {
        super(peripheral);
        this.fitnessMachineService = fitnessMachineService;
    }

    @Override
    public void setPower(int watt) {
        if (isValid()) {
            if (fitnessMachineService != null)
                fitnessMachineService.changePower(watt);
        }
    }

    @Override
    public void setForce(int resistance) {
        if (isValid()) {
            if (fitnessMachineService != null)
                fitnessMachineService.changeResistance(resistance);
        }
    }

    @Override
    public void setSlope(double airResistanceCoefficient, double grade, double rollingResistance) {
        // Without braces, the nested if still binds to the outer condition, so both checks must
        // pass.
        if (isValid())
            if (fitnessMachineService != null)
                fitnessMachineService.changeSimulation(airResistanceCoefficient, grade, rollingResistance);
    }

    @Override
    public void setWeight(double weight, double weightBike) {
    }

    @Override
    public boolean hasCapability(Capability capability) {
        // Does not consult isValid(), so capabilities can be queried before the peripheral is
        // usable.
        return fitnessMachineService!=null && fitnessMachineService.hasCapabilityEnabled(capability);
    }

    @Override
    public void startCalibration() {
        if (isValid()) {
            if (fitnessMachineService != null)
                fitnessMachineService.startCalibration();
        }
    }

    @Override
    public void endCalibration() {
        if (isValid()) {
            if (fitnessMachineService != null)
                fitnessMachineService.endCalibration();
        }
    }

    @Override
    public void setWheelDiameter(double wheelDiameter) {
        if (isValid()) {
            if (fitnessMachineService != null)
                fitnessMachineService.changeDiameter(wheelDiameter);
        }
    }
}
