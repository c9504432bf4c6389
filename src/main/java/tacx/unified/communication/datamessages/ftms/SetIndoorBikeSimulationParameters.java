/*
 * Builds the request that sets grade, rolling resistance and wind resistance for simulation,
 * Operation code 0x11 (17). The constructor multiplies each real value by its resolution and
 * truncates with (int) to get the integers that are sent. Grade is a signed 16-bit field at
 * position 3, and the two coefficients are single bytes at positions 5 and 6.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

import tacx.unified.communication.datamessages.Sample;

@Sample
public class SetIndoorBikeSimulationParameters implements FitnessMachineControlPointProcedure {

    @Page(0x11)
    int page = 0x11;

    /**
     * No constructor argument sets this, so it is sent as 0.
     */
    @LSBS16BIT(1)
    int windspeed;

    @LSBS16BIT(3)
    int Grade;

    @U8BIT(5)
    int coefficientofRollingResistance;

    @U8BIT(6)
    int windResistanceCoefficient;

    /**
     * Grade 2.5 gives 250 and grade -3.0 gives -300; fractions finer than the resolution are cut
     * off toward zero, not rounded.
     */
    public SetIndoorBikeSimulationParameters(double grade, double coefficientofRollingResistance, double windResistanceCoefficien) {
        this.Grade = (int) (grade * GRADE_RESOLUTION);
        this.coefficientofRollingResistance = (int) (coefficientofRollingResistance * ROLLING_RESISTANCE_RESOLUTION);
        this.windResistanceCoefficient = (int) (windResistanceCoefficien * WIND_RESISTANCE_RESOLUTION);
    }

    private static final int GRADE_RESOLUTION = 100;
    private static final int ROLLING_RESISTANCE_RESOLUTION = 10000;
    private static final int WIND_SPEED_RESOLUTION = 1000;
    private static final int WIND_RESISTANCE_RESOLUTION = 100;

    public int getOperation(){
        return page;
    }

    @Override
    public String toString() {
        return "SetIndoorBikeSimulationParameters{" +
                "page=" + page +
                ", windspeed=" + windspeed +
                ", Grade=" + Grade +
                ", coefficientofRollingResistance=" + coefficientofRollingResistance +
                ", windResistanceCoefficient=" + windResistanceCoefficient +
                '}';
    }
}
