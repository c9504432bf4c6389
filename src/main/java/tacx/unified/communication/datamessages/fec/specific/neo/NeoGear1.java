/*
 * Holds page 245 with the sprocket counts and the first three front and five rear gear values, and
 * compares two instances field by field in equals.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

import lormetra.rs.antbytes.LSBUXBIT;
import lormetra.rs.antbytes.Page;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class NeoGear1 {
    @SuppressWarnings("unused")
    @Page(245)
    int page = 245;       // Set by interface, Always 0xF5

    /**
     * The eight gear fields with value 2 sit in back-to-back 6-bit slots from bit 0 to bit 47,
     * front gears first and then rear, so each holds 0 to 63 and rearGear1 starts at bit 18, right
     * after frontGear3.
     */
    @LSBUXBIT(startBit = 0, bitLength = 6, value = 2) public int frontGear1;
    @LSBUXBIT(startBit = 6, bitLength = 6, value = 2) public int frontGear2;
    @LSBUXBIT(startBit = 12, bitLength = 6, value = 2) public int frontGear3;
    /**
     * The two count fields split the eight bits of value 1, four each, giving 0 to 15 per count.
     */
    @LSBUXBIT(startBit = 0, bitLength = 4, value = 1) public int numberOfFrontSprockets;
    @LSBUXBIT(startBit = 4, bitLength = 4, value = 1) public int numberOfRearSprockets;

    @LSBUXBIT(startBit = 18, bitLength = 6, value = 2) public int rearGear1;
    @LSBUXBIT(startBit = 24, bitLength = 6, value = 2) public int rearGear2;
    @LSBUXBIT(startBit = 30, bitLength = 6, value = 2) public int rearGear3;
    @LSBUXBIT(startBit = 36, bitLength = 6, value = 2) public int rearGear4;
    @LSBUXBIT(startBit = 42, bitLength = 6, value = 2) public int rearGear5;

    @Override
    public boolean equals(Object o) {
        if(o instanceof NeoGear1) {
            NeoGear1 toCompare = (NeoGear1)o;
            return (this.page == toCompare.page &&
                    this.numberOfFrontSprockets == toCompare.numberOfFrontSprockets &&
                    this.numberOfRearSprockets == toCompare.numberOfRearSprockets &&
                    this.frontGear1 == toCompare.frontGear1 &&
                    this.frontGear2 == toCompare.frontGear2 &&
                    this.frontGear3 == toCompare.frontGear3 &&
                    this.rearGear1 == toCompare.rearGear1 &&
                    this.rearGear2 == toCompare.rearGear2 &&
                    this.rearGear3 == toCompare.rearGear3 &&
                    this.rearGear4 == toCompare.rearGear4 &&
                    this.rearGear5 == toCompare.rearGear5);
        }
        return false;
    }
}
