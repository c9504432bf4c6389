/*
 * Control point request asking for control; it carries Operation.REQUEST_CONTROL (0), which
 * getOperation returns.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Page;

public class RequestControl implements FitnessMachineControlPointProcedure {
    @Page(0)
    int page = 0;

    public int getOperation(){
        return page;
    }
}
