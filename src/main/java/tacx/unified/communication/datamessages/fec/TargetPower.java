/*
 * Describes target power page 0x31: five reserved 0xff bytes and a 16-bit target power over bytes
 * 6-7.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class TargetPower {

    @Page(0x31)
    int page;

    //bytes 1-5 reserved
    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    @U8BIT(3)
    public int reserved3 = 0xff;

    @U8BIT(4)
    public int reserved4 = 0xff;

    @U8BIT(5)
    public int reserved5 = 0xff;

    @LSBU16BIT(6)
    public int targetPower;

    public TargetPower() {

    }

     /**
      * Stores the value unscaled, so the caller must pass it in the page's raw units.
      */
     public TargetPower(int targetPower) {
        this.targetPower = targetPower;
    }

}
