/*
 * Request to set target inclination (Operation 3). The constructor scales the slope by 10 and
 * truncates, so 4.5 becomes 45 and -2.0 becomes -20, sent as a signed 16-bit value.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class SetTargetInclination implements FitnessMachineControlPointProcedure {

    @Page(3)
    int page = 3;

    @LSBS16BIT(1)
    int slope;

    public SetTargetInclination(double slope) {
        this.slope = (int) (slope * RESOLUTION);
    }

    private static final int RESOLUTION = 10;

    public int getOperation(){
        return page;
    }

    @Override
    public String toString() {
        return "SetTargetInclination{" +
                "page=" + page +
                ", slope=" + slope +
                '}';
    }
}
