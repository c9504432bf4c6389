/*
 * Request to set wheel circumference (Operation 0x12, 18). The constructor scales the value by 10
 * and truncates, so 2105.0 becomes 21050. The unsigned 16-bit field holds up to 65535, which is
 * 6553.5 before scaling.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class SetWheelCircumference implements FitnessMachineControlPointProcedure {

    @Page(0x12)
    int page = 0x12;

    @LSBU16BIT(1)
    int diameter;

    public SetWheelCircumference(double diameter) {
        this.diameter = (int) (diameter * RESOLUTION );
    }

   static final int RESOLUTION = 10;

    public int getOperation(){
        return page;
    }

    @Override
    public String toString() {
        return "SetWheelCircumference{" +
                "page=" + page +
                ", diameter=" + diameter +
                '}';
    }
}
