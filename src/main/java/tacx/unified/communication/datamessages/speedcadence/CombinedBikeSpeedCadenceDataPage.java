/*
 * Combined speed and cadence page of four 16-bit values: cadence time and count at offsets 0 and
 * 2, speed at 4 and 6.
 */
package tacx.unified.communication.datamessages.speedcadence;

import lormetra.rs.antbytes.LSBU16BIT;

public class CombinedBikeSpeedCadenceDataPage {
    @LSBU16BIT(0)
    public int bikeCadenceEventTime;
    @LSBU16BIT(2)
    public int cumulativeCadenceRevolutionCount;
    @LSBU16BIT(4)
    public int bikeSpeedEventTime;
    @LSBU16BIT(6)
    public int cumulativeSpeedRevolutionCount;
}
