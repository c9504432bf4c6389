/*
 * Spin-down request (Operation 0x13, 19) with a one-byte control parameter that the constructor
 * stores unchanged. FTMSConstants.SpinDownControl lists START (1) and IGNORE (2).
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class SpinDownControl implements FitnessMachineControlPointProcedure {
    @Page(0x13)
    int page = 0x13;

    @U8BIT(1)
    int controlParameter;

    public SpinDownControl(int controlParameter) {
        this.controlParameter = controlParameter;
    }


    public int getOperation(){
        return page;
    }

    @Override
    public String toString() {
        return "SpinDownControl{" +
                "page=" + page +
                ", controlParameter=" + controlParameter +
                '}';
    }
}
