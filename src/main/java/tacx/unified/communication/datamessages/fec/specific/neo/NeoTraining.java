/*
 * Holds page 252 training settings: an isokinetic mode with a setpoint kept between 84 and 168,
 * and a road surface type with an intensity. The constructors and setters keep training_type at 0
 * or 1, and keep the setpoint at 0 when not isokinetic.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class NeoTraining {

    static final int MIN_TRAINING_SETPOINT = 84;
    static final int MAX_TRAINING_SETPOINT = 168;

    @SuppressWarnings("unused")
    @Page(252)
    int page;       // Set by interface, should contain 252

    @U8BIT(1) public int power_correction;
    @U8BIT(2) public int training_type;
    @U8BIT(3) public int training_setpoint;
    @U8BIT(4) public int future_use1;
    @U8BIT(5) public int roadsurface_type;
    @U8BIT(6) public int roadsurface_intensity;
    @U8BIT(7) public int future_use2;

    public NeoTraining() {}

    /**
     * Sets only the type, so training_setpoint stays 0 even when isokinetic is true.
     */
    public NeoTraining(boolean isokinetic) {
        setIsokinetic(isokinetic);
    }

    public NeoTraining(boolean isokinetic, int setpoint) {
        setTrainingSetpoint(isokinetic, setpoint);
    }

    public NeoTraining(RoadFeel roadfeel, int roadsurfaceIntensity) {
        roadsurface_type = roadfeel.getValue();
        // The intensity is stored as given, with no clamping.
        roadsurface_intensity = roadsurfaceIntensity;
    }

    public int getTrainingSetpoint() {
        return training_setpoint;
    }


    public void setTrainingSetpoint(boolean isokinetic, int setpoint) {
        // The type is set first. An isokinetic setpoint is then clamped, so 200 becomes min(200,
        // 168) = 168 and 50 becomes max(50, 84) = 84, while a non-isokinetic call forces the
        // setpoint to 0.
        setIsokinetic(isokinetic);
        if (isokinetic) {
            training_setpoint = Math.max(Math.min(setpoint, MAX_TRAINING_SETPOINT),
                    MIN_TRAINING_SETPOINT);
        } else {
            training_setpoint = 0;
        }
    }

    public void setIsokinetic(boolean isokinetic) {
        if (isokinetic) {
            training_type = 1;
        } else {
            training_type = 0;
        }
    }

    public RoadFeel getRoadFeelType() {
        return RoadFeel.getRoadFeelType(roadsurface_type);
    }

    public boolean hasIsokinetic() {
        return (training_type == 1);
    }

    public boolean hasRoadFeel() {
        // Any nonzero road surface code counts, since SIMULATION_OFF is code 0.
        return (roadsurface_type != 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NeoTraining) {
            final NeoTraining neoTraining = (NeoTraining) obj;
            // future_use1 and future_use2 are left out, so objects that differ only there compare
            // equal.
            return  (this.page == neoTraining.page) &&
                    (this.power_correction == neoTraining.power_correction) &&
                    (this.training_type == neoTraining.training_type) &&
                    (this.training_setpoint == neoTraining.training_setpoint) &&
                    (this.roadsurface_type == neoTraining.roadsurface_type) &&
                    (this.roadsurface_intensity == neoTraining.roadsurface_intensity);
        }
        return false;
    }
}
