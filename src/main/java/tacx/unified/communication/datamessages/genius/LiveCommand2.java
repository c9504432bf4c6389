/*
 * Builds subpage 2 of page 0xdc, with an unsigned air-factor word at offset 2 and a signed
 * wind-speed word at offset 4, so wind speed can be negative.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.S16BIT;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

@SuppressWarnings("unused")
public class LiveCommand2 {

    @Page(0xdc)
    int page;

    @Required(2)
    @U8BIT(1)
    int subpage = 2;

    @U16BIT(2)
    public int airFactor;

    @S16BIT(4)
    public int windSpeed;

    public LiveCommand2(){
        //empty default constructor
    }

    /**
     * Both values are stored exactly as given, with no scaling or range check.
     */
    public LiveCommand2(int airFactor, int windSpeed){
        this.airFactor = airFactor;
        this.windSpeed = windSpeed;
    }
}
