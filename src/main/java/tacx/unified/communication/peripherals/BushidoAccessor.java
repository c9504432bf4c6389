/*
 * Adds Bushido brake control on top of the FEC accessor: resistance and calibration go straight to
 * the BushidoProfile, and capability checks consult that profile before the Tacx-specific ones.
 */
package tacx.unified.communication.peripherals;

import tacx.unified.communication.peripherals.profiles.BushidoProfile;
import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.TacxSpecificProfile;

public class BushidoAccessor extends TacxFECAccessor {
    private BushidoProfile bushidoProfile;

    public BushidoAccessor(Peripheral peripheral, BushidoProfile bushidoProfile, FECProfile fecProfile, TacxSpecificProfile tacxProfile) {

        //apparently, super has to be called fist otherwise wont compile
        super(peripheral, fecProfile, tacxProfile);
        this.bushidoProfile = bushidoProfile;

    }

    public void setForce(int force) {
        // Resistance changes are dropped once the accessor is invalid, whereas the calibration
        // calls below forward regardless of validity.
        if (valid) {
            bushidoProfile.changeResistance(force);
        }
    }

    public void startCalibration() {
        bushidoProfile.startCalibration();
    }

    @Override
    public void endCalibration() {
        bushidoProfile.endCalibration();
    }

    @Override
    public boolean hasCapability(Capability capability) {
        // A capability enabled on the Bushido profile is enough; otherwise, including when that
        // profile is null, the Tacx-specific check decides.
        return (bushidoProfile != null && bushidoProfile.hasCapabilityEnabled(capability)) || super.hasTacxSpecificCapability(capability);
    }

}
