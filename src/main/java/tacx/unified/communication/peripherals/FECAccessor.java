/*
 * Routes trainer control requests to an FEC profile. Each command first checks isValid() and that
 * a profile was supplied; otherwise it does nothing, so calls made before the peripheral is usable
 * are silently dropped. hasCapability skips the isValid check and only asks the profile.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.peripherals.profiles.FECProfile;

public class FECAccessor extends BaseAccessor {

    /**
     * May be null; every method checks for that before using it.
     */
    private FECProfile fecProtocol;

    public FECAccessor(Peripheral peripheral, FECProfile protocol) {
        super(peripheral);
        fecProtocol = protocol;
    }

    @Override
    public void setPower(int watt) {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.changeResistancePower(watt);
        }
    }

    @Override
    public void setForce(int resistance) {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.changeResistance(resistance);
        }
    }

    /**
     * The three values pass through unchanged, in the same order, to changeSlope.
     */
    @Override
    public void setSlope(double airResistanceCoefficient, double grade, double rollingResistance) {
        if (isValid())
            if (fecProtocol != null)
                fecProtocol.changeSlope(airResistanceCoefficient, grade, rollingResistance);
    }


    @Override
    public void setWeight(double weight, double weightBike) {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.changeWeight(weight, weightBike);
        }
    }

    @Override
    public boolean hasCapability(Capability capability) {
        return fecProtocol != null && fecProtocol.hasCapabilityEnabled(capability);
    }

    @Override
    public void startCalibration() {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.startCalibration();
        }
    }

    @Override
    public void endCalibration() {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.endCalibration();
        }
    }

    @Override
    public void setWheelDiameter(double wheelDiameter) {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.changeDiameter(wheelDiameter);
        }
    }

    /**
     * Forwards the percentage as given; no range check happens here.
     */
    public void setResistancePercentage(double percentageResistance) {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.changeResistancePercentage(percentageResistance);
        }
    }

    /**
     * Forwards to resetToFactoryDefaults under the same validity and null guards.
     */
    @Override
    public void resetToFactoryDefault() {
        if (isValid()) {
            if (fecProtocol != null)
                fecProtocol.resetToFactoryDefaults();
        }
    }
}
