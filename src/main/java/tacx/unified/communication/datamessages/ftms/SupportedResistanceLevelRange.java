/*
 * Holds a supported resistance-level range as three integers placed by their annotations at
 * offsets 0, 2 and 4. It converts between those raw integers and the doubles that SupportedRange
 * exposes.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.LSBU16BIT;

public class SupportedResistanceLevelRange implements SupportedRange{

    private final static double RESOLUTION = 1D;

    @LSBS16BIT(0)
    int minimum;

    @LSBS16BIT(2)
    int maximum;

    @LSBU16BIT(4)
    int increment;

    /* getters transform these primitives back into doubles */

    public SupportedResistanceLevelRange(){

    }

    /**
     * Each value is divided by RESOLUTION and then truncated toward zero by the int cast. With
     * RESOLUTION 1, an input of 2.7 is stored as 2 and read back as 2.0.
     */
    public SupportedResistanceLevelRange(double minimum,double maximum, double increment ){
        this.minimum = (int) (minimum / RESOLUTION);
        this.maximum = (int) (maximum / RESOLUTION);
        this.increment = (int)(increment / RESOLUTION);
    }

    @Override
    public double getMinimum() {
        return minimum * RESOLUTION;
    }

    @Override
    public double getMaximum() {
        return maximum * RESOLUTION;
    }

    @Override
    public double getIncrement() {
        return increment * RESOLUTION;
    }
}
