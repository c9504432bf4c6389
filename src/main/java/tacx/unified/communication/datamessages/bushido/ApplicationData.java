/*
 * Carries the application data page 0xAD with subpage 1: a production year stored as an offset
 * from 2000 and a numeric serial. serial() joins both into one identifier string.
 */
package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

public class ApplicationData {
    @Page (0xAD)
    public int page;

    /**
     * Required subpage 1 is what separates this message from BushidoSoftwareVersion, which uses
     * the same page 0xAD with subpage 2.
     */
    @Required (1)
    @U8BIT(1)
    public int subpage = 1;

    @U8BIT(3)
    public int productionYear;

    @U32BIT(4)
    public int serial;

    public ApplicationData() {
    }

    public int getFullProductionYear() {
        return productionYear + 2000;
    }

    /**
     * Stores only the offset, e.g. 2019 becomes 19. getFullProductionYear adds 2000 back.
     */
    public void setFullProductionYear(int year) {
        this.productionYear = year - 2000;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    /**
     * With productionYear 19 and serial 123 this gives "841900123". %05d pads to at least five
     * digits, so a larger serial makes the string longer.
     */
    public String serial() {
        return String.format("84%02d%05d", productionYear, serial);
    }
}
