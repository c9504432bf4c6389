/*
 * Request to set target power (Operation 5). The watts are sent unscaled as a signed 16-bit value,
 * so 250 goes out as 250.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class SetTargetPower implements FitnessMachineControlPointProcedure {
    @Page(5)
    int page = 5;

    @LSBS16BIT(1)
    int watt;

    public SetTargetPower(int watt){
        this.watt = watt;
    }


    public int getOperation(){
        return page;
    }

    @Override
    public String toString() {
        return "SetTargetPower{" +
                "page=" + page +
                ", watt=" + watt +
                '}';
    }
}
