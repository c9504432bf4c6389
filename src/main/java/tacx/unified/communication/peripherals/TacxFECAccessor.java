/*
 * FEC accessor that adds calls sent through an optional vendor-specific profile, next to the FEC
 * profile handed to the base class. Each setter forwards to that profile only when the accessor is
 * valid and the profile exists; otherwise the call is dropped, not queued.
 */
package tacx.unified.communication.peripherals;

import javax.annotation.Nonnull;

import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.TacxSpecificProfile;

public class TacxFECAccessor extends FECAccessor {

    private final TacxSpecificProfile tacxSpecificProtocol;

    public TacxFECAccessor(Peripheral peripheral, @Nonnull FECProfile fecProtocol, @Nonnull TacxSpecificProfile tacxSpecificProtocol) {
        super(peripheral, fecProtocol);
        this.tacxSpecificProtocol = tacxSpecificProtocol;
    }

    public void setSpeedAndCadenceEnabled(boolean enabled) {

        if(!isValid() || tacxSpecificProtocol == null) {
            // TODO manage pendingTacxSpecificBehaviour
            return;
        }
        tacxSpecificProtocol.setSpeedAndCadenceEnabled(enabled);
    }

    public void setDefaultFTMSWeightChanged(double oldWeight, double newWeight) {
        if(!isValid() || tacxSpecificProtocol == null) {
            // TODO manage pendingTacxSpecificBehaviour
            return;
        }
        tacxSpecificProtocol.setDefaultFTMSWeightChanged(oldWeight, newWeight);
    }

    public boolean hasTacxSpecificCapability(Capability capability) {
        // Needs only a profile that has the capability enabled; unlike the setters, it does not
        // check isValid.
        return tacxSpecificProtocol != null && tacxSpecificProtocol.hasCapabilityEnabled(capability);
    }
}
