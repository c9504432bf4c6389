/*
 * Builds subpage 1 of page 0xdc in the mode whose training-mode byte is fixed at 0. It carries a
 * signed slope word, a user-weight byte and a reset-distance byte.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.S16BIT;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class LiveCommand1Slope {

    @Page(0xdc)
    int page;

    @Required(1)
    @U8BIT(1)
    int subpage = 1;

    @Required(0)
    @U8BIT(2)
    int trainingMode = 0;

    @S16BIT(3)
    public int slope;

    @U8BIT(5)
    public int userWeight;

    @U8BIT(6)
    public int resetDistance;

    public LiveCommand1Slope(){
        //empty default constructor
    }

    /**
     * Sets only slope and weight; resetDistance stays 0, and the preset subpage and training mode
     * are kept.
     */
    public LiveCommand1Slope(int slope, int userWeight){
        this.slope = slope;
        this.userWeight = userWeight;
    }

}
