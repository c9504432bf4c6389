/*
 * Describes manufacturer page 0x50: two reserved 0xff bytes, a hardware revision byte, then a
 * 16-bit manufacturer ID at bytes 4-5 and a 16-bit model number at bytes 6-7.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class ManufacturerInformation {


    @Page(0x50)
    int page;

    @U8BIT(1)
    public int reserved1 = 0xff;

    @U8BIT(2)
    public int reserved2 = 0xff;

    @U8BIT(3)
    public int hardwareRevision;

    @LSBU16BIT(4)
    public int manufacturerID;

    @LSBU16BIT(6)
    public int modelNumber;

    public ManufacturerInformation() {

    }

     /**
      * hardwareRevision keeps its default of 0.
      */
     public ManufacturerInformation(int manufacturerID, int modelNumber) {
        this.manufacturerID = manufacturerID;
        this.modelNumber = modelNumber;
    }

}
