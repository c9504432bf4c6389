/*
 * Sends a Vortex brake's resistance and calibration commands to its VortexProfile, while the
 * TacxFECAccessor base keeps the FEC and Tacx-specific handling.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.TacxSpecificProfile;
import tacx.unified.communication.peripherals.profiles.VortexProfile;

public class VortexAccessor extends TacxFECAccessor {

    private VortexProfile vortexProfile;

    public VortexAccessor(final Peripheral peripheral, final VortexProfile vortexProfile, final FECProfile fecProfile, final TacxSpecificProfile tacxSpecificProfile) {
        super(peripheral, fecProfile, tacxSpecificProfile);
        this.vortexProfile = vortexProfile;

    }

    @Override
    public void setPower(int watt) {
        // The inherited valid flag decides whether the resistance change is sent; otherwise
        // setPower does nothing.
        if (valid) {
            vortexProfile.changeResistancePower(watt);
        }
    }

    @Override
    public void startCalibration() {
        vortexProfile.startCalibration();
    }

    @Override
    public void endCalibration() {
        vortexProfile.endCalibration();
    }

    @Override
    public boolean hasCapability(Capability capability) {
		// The Vortex profile is asked first when present; otherwise, or when it lacks the
		// capability, the Tacx-specific check decides.
		return (vortexProfile != null && vortexProfile.hasCapabilityEnabled(capability)) ||
				super.hasTacxSpecificCapability(capability);
    }


}
