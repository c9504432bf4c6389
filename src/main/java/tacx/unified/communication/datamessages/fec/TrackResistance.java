/*
 * Describes track resistance page 0x33, with slope at bytes 5-6 and rolling resistance at byte 7.
 * It converts both between raw units and doubles.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class TrackResistance {

    @Page(0x33)
    int page;

    //first four bytes reserved
    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    @U8BIT(3)
    public int reserved3 = 0xff;

    @U8BIT(4)
    public int reserved4 = 0xff;

    /**
     * Slope offset by 200%, with a resolution of 0.01% --> -200% - 200%
     */
    @LSBU16BIT(5)
    public int slope = 0xffff;

    /**
     * Resolution 5×10^-5   0..254, 0xFF = invalid
     */
    @U8BIT(7)
    public int rollingResistance = 0xff;

    /**
     * slope percentage
     */
    public void setSlopePercentage(double percentage) {
        // Offsets by 200, scales by 100 and truncates: 5.5% gives 20550, and getSlopePercentage
        // turns that back into 5.5.
        slope = (int) ((percentage + 200) * 100);
    }

    /**
     * slope percentage
     */
    public double getSlopePercentage() {
        return (slope / 100.0) - 200;
    }

    public double getRollingResistance() {
        return rollingResistance * 5 / 100000.0;
    }

    public void setRollingResistance(double resistance) {
        // The raw unit is 0.00005, so a coefficient of 0.004 becomes 80; the cast truncates any
        // remainder.
        this.rollingResistance = (int) (resistance * 100000 / 5) ;
    }
}
