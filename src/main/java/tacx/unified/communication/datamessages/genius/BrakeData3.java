/*
 * Decodes subpage 3 of page 0xdd, which carries a back-power word at offset 5, a heatsink
 * temperature byte at offset 4 and a set of one-bit status flags.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class BrakeData3 {

    @Page(0xdd)
    int page;

    @Required(3)
    @U8BIT(1)
    int subpage = 3;

    @U16BIT(5)
    public int powerBack;

    /**
     * Package-private with no getter, unlike the public fields around it.
     */
    @U8BIT(4)
    int heatsinkTemperature;

    /**
     * Each flag below is a single bit at the startBit its annotation gives. Bits 14, 9, 6 to 2 and
     * 0 have no field here, so those bits are not exposed.
     */
    @UXBIT(bitLength = 1,value = 2,startBit = 15)
    public int overTemperature;

    @UXBIT(bitLength = 1,value = 2,startBit = 13)
    public int overVoltage;

    @UXBIT(bitLength = 1,value = 2,startBit = 12)
    public int genericError;

    @UXBIT(bitLength = 1,value = 2,startBit = 11)
    public int motorOverCurrent;

    @UXBIT(bitLength = 1,value = 2,startBit = 10)
    public int mainOverCurrent;

    @UXBIT(bitLength = 1,value = 2,startBit = 8)
    public int speedToHigh;

    @UXBIT(bitLength = 1,value = 2,startBit = 7)
    public int underCurrent;

    @UXBIT(bitLength = 1,value = 2,startBit = 1)
    public int downHillSpeedLimited;

}
