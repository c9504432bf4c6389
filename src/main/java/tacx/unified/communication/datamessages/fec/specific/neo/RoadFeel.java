/*
 * Maps road surface codes 0 to 9, which match each constant's position, to constants. It also
 * translates a RoadType into a RoadFeel, returning SIMULATION_OFF for anything unmatched.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import tacx.training.RoadType;

public enum RoadFeel {

    SIMULATION_OFF(0), CONCRETE_PLATES(1), CATTLE_GRID(2), HARD_COBBLESTONES(3),
    SOFT_COBBLESTONES(4), BRICK_ROAD(5), OFF_ROAD(6), GRAVEL(7), ICE(8), WOODEN_ROAD(9);

    private int value;

    RoadFeel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean contains(String value) {
        for (RoadFeel roadFeel : RoadFeel.values()) {
            // Compares against constant names exactly, so case matters and a null argument returns
            // false.
            if (roadFeel.name().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static RoadFeel getRoadFeelType(int value) {
        for (RoadFeel roadFeel : RoadFeel.values()) {
            if (roadFeel.getValue() == value) {
                return roadFeel;
            }
        }

        // Unknown codes, such as 12, turn road feel off.
        return SIMULATION_OFF;
    }

    public static RoadFeel getRoadFeelByRoadType(RoadType roadType) {
        // Several pairs differ in name, such as DIRT to OFF_ROAD and STONES to BRICK_ROAD. Any
        // RoadType not listed gives SIMULATION_OFF, and a null argument throws
        // NullPointerException from the switch.
        switch (roadType) {
            case CONCRETE_PLATES:
                return CONCRETE_PLATES;
            case DIRT:
                return OFF_ROAD;
            case COBBLE_HARD:
                return HARD_COBBLESTONES;
            case COBBLE_SOFT:
                return SOFT_COBBLESTONES;
            case CATTLE_GRATE:
                return CATTLE_GRID;
            case GRAVEL:
                return GRAVEL;
            case STONES:
                return BRICK_ROAD;
            case WOODEN_BOARDS:
                return WOODEN_ROAD;
            case ICE:
                return ICE;
            default:
                return RoadFeel.SIMULATION_OFF;
        }
    }
}
