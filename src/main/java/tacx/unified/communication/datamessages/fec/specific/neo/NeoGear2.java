/*
 * Holds page 246 with rear gears 6 to 12, carrying on the rear numbering of NeoGear1, and compares
 * instances field by field.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.LSBUXBIT;
import lormetra.rs.antbytes.Page;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class NeoGear2 {

    @SuppressWarnings("unused")
    @Page(246)
    int page = 246;       // Set by interface, always 0xF6

    /**
     * Seven 6-bit slots run back to back from bit 0 to bit 41 of value 1, so each gear holds 0 to
     * 63.
     */
    @LSBUXBIT(startBit = 0, bitLength = 6, value = 1) public int rearGear6;
    @LSBUXBIT(startBit = 6, bitLength = 6, value = 1) public int rearGear7;
    @LSBUXBIT(startBit = 12, bitLength = 6, value = 1) public int rearGear8;
    @LSBUXBIT(startBit = 18, bitLength = 6, value = 1) public int rearGear9;
    @LSBUXBIT(startBit = 24, bitLength = 6, value = 1) public int rearGear10;
    @LSBUXBIT(startBit = 30, bitLength = 6, value = 1) public int rearGear11;
    @LSBUXBIT(startBit = 36, bitLength = 6, value = 1) public int rearGear12;

    @Override
    public boolean equals(Object o) {
        // A null or non-NeoGear2 argument fails instanceof and returns false.
        if(o instanceof NeoGear2) {
            NeoGear2 toCompare = (NeoGear2)o;
            return (this.page == toCompare.page &&
                    this.rearGear6 == toCompare.rearGear6 &&
                    this.rearGear7 == toCompare.rearGear7 &&
                    this.rearGear8 == toCompare.rearGear8 &&
                    this.rearGear9 == toCompare.rearGear9 &&
                    this.rearGear10 == toCompare.rearGear10 &&
                    this.rearGear11 == toCompare.rearGear11 &&
                    this.rearGear12 == toCompare.rearGear12);
        }
        return false;
    }


}
