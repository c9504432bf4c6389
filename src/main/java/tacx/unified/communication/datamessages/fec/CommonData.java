/*
 * Reads common data page 0x54, where a subpage byte of 1 marks its 16-bit field as temperature in
 * hundredths of a degree.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class CommonData {

    @Page(0x54)
    int page;


    @U8BIT(2)
    int subpage1;

    @U8BIT(3)
    int subpage2;


    @LSBU16BIT(4)
    public int datafield1;

    @LSBU16BIT(6)
    public int datafield2;

    public boolean hasTemperature() {
        return subpage1 == 1 || subpage2 == 1;
    }

    public double getTemperature() {
        // subpage1 wins when both are 1. A field of 2150 gives 21.5, and NaN comes back when
        // neither subpage is 1.
        if (subpage1 == 1) {
            return datafield1 / 100.0 ;
        } else if (subpage2 == 1) {
            return datafield2 / 100.0;
        }
        return Double.NaN;
    }
}
