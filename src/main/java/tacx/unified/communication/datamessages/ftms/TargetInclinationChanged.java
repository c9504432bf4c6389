/*
 * Carries a target inclination change as a signed raw grade in tenths, which getGrade scales back
 * to a double.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;

public class TargetInclinationChanged {

    private final static double RESOLUTION = 10D;

    @LSBS16BIT(1)
    int grade;

    @Page(6)
    int page;

    public double getGrade(){
        // Dividing by 10 turns a raw 25 into 2.5, while toString prints the raw 25.
        return grade / RESOLUTION;
    }

    @Override
    public String toString() {
        return "TargetInclinationChanged{" +
                "page=" + page +
                ", Grade=" + grade +
                '}';
    }
}
