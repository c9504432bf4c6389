/*
 * Power range with the same three-field layout as SupportedInclinationRange but with RESOLUTION
 * 1.0, so scaling changes nothing and the constructor's (int) cast only drops fractions: 25.9
 * becomes 25. Minimum and maximum are signed 16-bit fields and increment is unsigned.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.LSBU16BIT;

public class SupportedPowerRange implements SupportedRange { // in Watts

    private static final double RESOLUTION = 1.0; // must be 1 actually. But careful if you divide by resolution later

    @LSBS16BIT(0)
    int minimum;

    @LSBS16BIT(2)
    int maximum;

    @LSBU16BIT(4)
    int increment;

    public SupportedPowerRange() {

    }

    /**
     * The cast truncates toward zero, so -0.5 becomes 0.
     */
    public SupportedPowerRange(double minimum, double maximum, double increment) {
        this.minimum = (int) (minimum / RESOLUTION);
        this.maximum = (int) (maximum / RESOLUTION);
        this.increment = (int) (increment / RESOLUTION);
    }

    @Override
    public double getMinimum() {
        return this.minimum * RESOLUTION;
    }

    @Override
    public double getMaximum() {
        return this.maximum * RESOLUTION;
    }

    @Override
    public double getIncrement() {
        return this.increment * RESOLUTION;
    }
}
