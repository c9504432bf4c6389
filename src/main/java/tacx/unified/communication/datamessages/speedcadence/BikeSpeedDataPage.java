/*
 * Speed page with a 16-bit event time at offset 4 and a revolution count at offset 6.
 */
package tacx.unified.communication.datamessages.speedcadence;

import lormetra.rs.antbytes.LSBU16BIT;

public class BikeSpeedDataPage {
    @LSBU16BIT(4)
    public int bikeSpeedEventTime;
    @LSBU16BIT(6)
    public int cumulativeSpeedRevolutionCount;

    int page;
}
