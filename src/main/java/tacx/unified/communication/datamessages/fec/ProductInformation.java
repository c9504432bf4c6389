/*
 * Describes product page 0x51: one reserved byte, supplemental and main software revision bytes,
 * and a 32-bit serial number over bytes 4-7.
 */
package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU32BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class ProductInformation {


    @Page(0x51)
    int page;

    @U8BIT(1)
    public int reserved1 = 0xff;


    @U8BIT(2)
    public int SoftwareRevisionSupplemental;

    @U8BIT(3)
    public int SoftwareRevisionMain;

    @LSBU32BIT(4)
    public int serialNumber;


    public ProductInformation() {

    }

    /**
     * Both revision bytes stay 0.
     */
    public ProductInformation(int serialNumber) {
        this.serialNumber = serialNumber;
    }

}
