/*
 * Control point reset request carrying only Operation.RESET (1), which getOperation returns.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Page;

public class Reset implements FitnessMachineControlPointProcedure {
    @Page(1)
    int page = 1;
    public int getOperation(){
        return page;
    }
}
