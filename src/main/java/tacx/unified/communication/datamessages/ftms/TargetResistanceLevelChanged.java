/*
 * Carries a target resistance-level change whose raw signed value is in tenths; getResistance
 * scales it back to a double.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;

public class TargetResistanceLevelChanged {

    private final static double RESOLUTION = 10D;

    @Page(7)
    int page;

    @LSBS16BIT(1)
    int resistance;

    public double getResistance(){
        // A raw 35 becomes 3.5 and a raw -5 becomes -0.5, while toString prints the unscaled
        // number.
        return resistance / RESOLUTION;
    }

    @Override
    public String toString() {
        return "TargetResistanceLevelChanged{" +
                "page=" + page +
                ", resistance=" + resistance +
                '}';
    }
}
