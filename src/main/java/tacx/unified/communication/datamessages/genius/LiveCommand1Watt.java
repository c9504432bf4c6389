/*
 * Builds the same subpage 1 of page 0xdc as the slope command but with training mode 1. In this
 * mode, offset 3 carries an unsigned watt word instead of a signed slope.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U16BIT;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class LiveCommand1Watt {

    @Page(0xdc)
    int page;

    @Required(1)
    @U8BIT(1)
    int subpage = 1;

    @Required(1)
    @U8BIT(2)
    int trainingMode = 1;

    @U16BIT(3)
    public int watt;

    @U8BIT(5)
    public int userWeight;

    @U8BIT(6)
    public int resetDistance;

    public LiveCommand1Watt(){
        //empty default constructor
    }

    /**
     * Only watt is set, so userWeight and resetDistance stay 0.
     */
    public LiveCommand1Watt(int watt){
        this.watt = watt;
    }

}
