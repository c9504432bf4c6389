/*
 * Inclination range reported by the machine, stored as integers in steps of 0.1. The constructor
 * divides by RESOLUTION and truncates, and the getters multiply back. A raw minimum of -100 reads
 * as about -10.0 and a raw increment of 5 as about 0.5; the results are doubles, so expect tiny
 * rounding.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.LSBU16BIT;

public class SupportedInclinationRange implements SupportedRange {


    private static final double RESOLUTION = 0.1;
    @LSBS16BIT(0)
    private int minimum;

    @LSBS16BIT(2)
    private int maximum;

    // Wonder why this one is unsigned if minimum and maximum are signed?
    @LSBU16BIT(4)
    private int increment;

    public SupportedInclinationRange() {

    }


    public SupportedInclinationRange(double minimum, double maximum, double increment) {
        this.minimum = (int) (minimum / RESOLUTION);
        this.maximum = (int) (maximum / RESOLUTION);
        this.increment = (int) (increment / RESOLUTION);
    }

    public double getMinimum() {
        return minimum * RESOLUTION;
    }

    public double getMaximum() {
        return maximum * RESOLUTION;
    }

    public double getIncrement() {
        return increment * RESOLUTION;
    }
}
