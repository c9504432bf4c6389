/*
 * Request to set target resistance level (Operation 4). The constructor scales by 10 and
 * truncates, so 7.5 becomes 75. The result goes into one unsigned byte, which at this scale spans
 * levels 0.0 to 25.5.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class SetTargetResistanceLevel implements FitnessMachineControlPointProcedure {
    private static final int RESOLUTION = 10;

    @Page(4)
    int page = 4;

    @U8BIT(1)
    int resistance;

    public SetTargetResistanceLevel(double resistance) {
        this.resistance = (int) (resistance * RESOLUTION);
    }


    public int getOperation(){
        return page;
    }

    @Override
    public String toString() {
        return "SetTargetResistanceLevel{" +
                "page=" + page +
                ", resistance=" + resistance +
                '}';
    }
}
