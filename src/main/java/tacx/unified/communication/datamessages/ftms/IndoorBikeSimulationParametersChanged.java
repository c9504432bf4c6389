/*
 * Notification that the simulation parameters changed: page 0x12 is
 * StatusCode.INDOOR_BIKE_SIMULATION_PARAMETERS_CHANGED, and the field layout mirrors
 * SetIndoorBikeSimulationParameters. The fields keep raw scaled integers, are package-private and
 * have no getters, so outside this package only toString shows them.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class IndoorBikeSimulationParametersChanged {

    @Page(0x12)
    int page;

    @LSBS16BIT(1)
    int windspeed;

    @LSBS16BIT(3)
    int Grade;

    @U8BIT(5)
    int coefficientofRollingResistance;

    @U8BIT(6)
    int windResistanceCoefficien;

    @Override
    public String toString() {
        return "IndoorBikeSimulationParametersChanged{" +
                "page=" + page +
                ", windspeed=" + windspeed +
                ", Grade=" + Grade +
                ", coefficientofRollingResistance=" + coefficientofRollingResistance +
                ", windResistanceCoefficien=" + windResistanceCoefficien +
                '}';
    }
}
