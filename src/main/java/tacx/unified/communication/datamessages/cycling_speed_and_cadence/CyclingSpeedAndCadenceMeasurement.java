/*
 * Describes a speed and cadence measurement in which flag bits 0 and 1 decide which @Dynamic
 * fields follow, in ascending order, starting at byte 1.
 */
package tacx.unified.communication.datamessages.cycling_speed_and_cadence;

import lormetra.rs.antbytes.Dynamic;
import lormetra.rs.antbytes.Flag;
import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.LSBU32BIT;

public class CyclingSpeedAndCadenceMeasurement {
    @Flag(0) public boolean wheelRevolutionDataPresent;
    @Flag(1) public boolean crankRevolutionDataPresent;

    // 32 bits
    @Dynamic(order = 0, value = 0)
    @LSBU32BIT(1)
    public long cumulativeWheelRevolutions;


    // 16 bits
    @Dynamic(order = 1, value = 0)
    @LSBU16BIT(1)
    public long cumulativeWheelEventTime;

    /**
     * Bound to flag 1, so when only crank data is present, crank revolutions start at byte 1
     * instead of byte 7 (1 + 4 + 2).
     */
    @Dynamic(order = 2, value = 1)
    @LSBU16BIT(1)
    public int cumulativeCrankRevolutions;

    @Dynamic(order = 3, value = 1)
    @LSBU16BIT(1)
    public long cumulativeCrankEventTime;
}
