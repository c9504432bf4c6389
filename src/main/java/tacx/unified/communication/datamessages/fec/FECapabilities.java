/*
 * Describes capabilities page 54: four reserved 0xff bytes, a 16-bit maximum resistance at bytes
 * 5-6, and one support bit each for simulation, target power and basic resistance modes in bits
 * 5-7 of byte 7.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class FECapabilities {

    @Page(54)
    int page;

    //bytes 1-4 reserved
    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    @U8BIT(3)
    public int reserved3 = 0xff;

    @U8BIT(4)
    public int reserved4 = 0xff;

    @LSBU16BIT(5)
    public int maximumResistance;

    /** bit=0: not supported, bit=1: supported */

    @UXBIT(value = 7, startBit = 5, bitLength = 1)
    public int simulationMode;

    @UXBIT(value = 7, startBit = 6, bitLength = 1)
    public int targetPowerMode;

    @UXBIT(value = 7, startBit = 7, bitLength = 1)
    public int basicResistanceMode;

}
