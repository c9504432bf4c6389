package tacx.training;

/**
 * The road types with the given rolling resistance coefficients.
 */
public enum RoadType {
    /**
     * These multipliers are multiplied by the tyre rolling resistance in TrainingInput, so NONE
     * and ASPHALT produce identical resistance.
     */
    NONE(1.55),
    ASPHALT(1.55),
    CATTLE_GRATE(1.4),
    COBBLE_HARD(1.75),
    COBBLE_SOFT(1.75),
    CONCRETE_PLATES(1.0),
    DIRT(9.6),
    /** grof grind - grind met grove voeg */
    GRAVEL(2.7),
    ICE(0.4),
    STONES(1.75),
    WOODEN_BOARDS(2.3);

    /** The coefficient of rolling resistance */
    private final double roadRollingResistance;

    /**
     * Get the coefficient of rolling resistance.
     *
     * @return The coefficient of rolling resistance
     */
    public double getRoadRollingResistance() {
        return roadRollingResistance;
    }

    RoadType(double c0) {
        roadRollingResistance = c0;
    }
}
