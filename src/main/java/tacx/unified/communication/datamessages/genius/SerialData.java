/*
 * Decodes subpage 1 of page 173, which holds an application mode, a two-digit production year and
 * a 32-bit serial, and formats them into one serial string.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U32BIT;
import lormetra.rs.antbytes.U8BIT;

@SuppressWarnings("unused")
public class SerialData {
    @Page(173)
    public int page;

    @Required(1)
    @U8BIT(1)
    public int subpage = 1;

    @U8BIT(2)
    public int applicationMode;

    @U8BIT(3)
    public int productionYear;

    @U32BIT(4)
    public int serial;

    public int getFullProductionYear(){
        // The year is kept as an offset from 2000, so a raw 15 reads as 2015 and setting 2015
        // stores 15.
        return productionYear + 2000;
    }

    public void setFullProductionYear(int year){
        this.productionYear = year - 2000;
    }

    public void setSerial(int serial){
        this.serial = serial;
    }


    public String serial(){
        // Writes "21", then the year padded to two digits and the serial padded to five. Year 9
        // and serial 42 give "210900042"; longer values are printed in full, which widens the
        // string.
        return String.format("21%02d%05d",productionYear, serial);
    }
}
