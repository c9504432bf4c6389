package tacx.unified.communication.peripherals;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;
import tacx.unified.communication.peripherals.profiles.FECProfile;
import tacx.unified.communication.peripherals.profiles.NeoSpecificProfile;

/**
 * Forwards Neo-only commands to the Neo profile. Each one is silently dropped while isValid() is
 * false.
 */
public class NeoFECAccessor extends TacxFECAccessor {

    private final NeoSpecificProfile neoSpecificProtocol;

    public NeoFECAccessor(@Nonnull Peripheral input, @Nonnull FECProfile profile,@Nonnull
            NeoSpecificProfile neoSpecificProtocol) {
        super(input, profile,neoSpecificProtocol);
        this.neoSpecificProtocol = neoSpecificProtocol;
    }

    /**
     * Change the current Road Feel
     *
     * @param roadFeel
     * @param intensity %
     */
    @Override
    public void setRoadFeel(RoadFeel roadFeel, int intensity) {
        if (isValid()) {
            neoSpecificProtocol.changeRoadFeel(roadFeel, intensity);
        }
    }

    /**
     * Change the current Training Setpoint
     *
     * @param isOn     true if the Training Setpoint must be ON
     * @param setpoint
     */
    @Override
    public void changeTrainingSetPoint(boolean isOn, int setpoint) {
        if (isValid()) {
            neoSpecificProtocol.changeTrainingSetPoint(isOn, setpoint);
        }
    }

    /**
     * Change the current Isotonic
     *
     * @param isOn      true if the isotonic must be ON
     * @param iso_point
     */
    @Override
    public void changeIsotonic(boolean isOn, double iso_point) {
        if (isValid()) {
            neoSpecificProtocol.changeIsotonic(isOn, iso_point);
        }
    }

    /**
     * Asks the brake to report its current training state, which arrives later as events.
     */
    public void requestNeoManufactureSpecific2() {
        if (isValid())
            neoSpecificProtocol.requestNeoTraining();
    }
}
