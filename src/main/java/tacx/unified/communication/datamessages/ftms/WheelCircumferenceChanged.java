/*
 * Carries a wheel circumference change as a raw signed value in tenths, which getCircumference
 * converts to a double.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;

public class WheelCircumferenceChanged {

    static final double RESOLUTION = 10D;

    @LSBS16BIT(1)
    int circumference;

    @Page(19)
    int page;

    public double getCircumference(){
        // A raw 21050 yields 2105.0, while toString prints the raw number without scaling.
        return circumference / RESOLUTION;
    }

    @Override
    public String toString() {
        return "TargetInclinationChanged{" +
                "page=" + page +
                ", Circumference=" + circumference +
                '}';
    }
}
