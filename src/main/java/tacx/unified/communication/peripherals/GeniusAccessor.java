/*
 * Sends control commands to a Genius trainer through its GeniusProfile while reusing the FE-C and
 * Tacx-specific plumbing of TacxFECAccessor. Power, slope and weight changes are sent only when
 * isValid() holds. Calibration and alignment calls go to the profile unconditionally. Capabilities
 * come from the Genius profile first, with the Tacx-specific profile as a fallback.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.GeniusProfile;
import tacx.unified.communication.peripherals.profiles.TacxSpecificProfile;

public class GeniusAccessor extends TacxFECAccessor {

    private GeniusProfile geniusProfile;

    public GeniusAccessor(Peripheral peripheral, GeniusProfile geniusProfile, FECProfile fecProfile, TacxSpecificProfile deviceSpecificProfile) {
        super(peripheral, fecProfile, deviceSpecificProfile);
        this.geniusProfile = geniusProfile;
    }

    @Override
    public void setPower(int power) {
        if (isValid()) {
            geniusProfile.changeResistancePower(power);
        }
    }

    @Override
    public void setSlope(double slope, double crr, double cw) {
        if (isValid()) {
            // Only slope and crr reach the Genius profile; cw is not passed on.
            geniusProfile.changeSlope(slope, crr);
        }
    }

    @Override
    public void setWeight(double frontWeight, double rearWeight) {
        if (isValid()) {
            geniusProfile.changeWeight(frontWeight, rearWeight);
        }
    }

    @Override
    public void startCalibration() {
        // Unlike the setters, this is not gated by isValid().
        geniusProfile.startCalibration();
    }

    public void startAlignment() {
        geniusProfile.startAlignment();
    }

    @Override
    public void endCalibration() {
        geniusProfile.endCalibration();
    }

    @Override
    public boolean hasCapability(Capability capability) {
        // For example, a capability missing from the Genius profile is still reported when the
        // Tacx-specific profile has it. A null geniusProfile falls straight through to the
        // Tacx-specific check.
        return (geniusProfile != null && geniusProfile.hasCapabilityEnabled(capability)) || super.hasTacxSpecificCapability(capability);
    }

}
