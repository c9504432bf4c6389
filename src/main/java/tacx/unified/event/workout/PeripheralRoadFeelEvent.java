/*
 * Records a RoadFeel type and an integer intensity, both fixed at construction; isEnabled derives
 * on/off from the type alone.
 */
package tacx.unified.event.workout;

import tacx.unified.communication.datamessages.fec.specific.neo.RoadFeel;
import tacx.unified.event.BaseEvent;

public class PeripheralRoadFeelEvent extends BaseEvent {

    private final int intensity;

    private final RoadFeel roadFeel;

    /**
     * Any type other than RoadFeel.SIMULATION_OFF counts as enabled, whatever the intensity;
     * roadFeel must be non-null because equals is called on it.
     */
    public boolean isEnabled() {
        return !roadFeel.equals(RoadFeel.SIMULATION_OFF);
    }

    public PeripheralRoadFeelEvent(RoadFeel roadFeel, int intensity) {
        this.intensity = intensity;
        this.roadFeel = roadFeel;
    }

    public RoadFeel getRoadFeelType() {
        return roadFeel;
    }

    public int getIntensity () {
        return intensity;
    }
}
