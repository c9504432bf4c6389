/*
 * Maps the three feature bits 0 to 2 to booleans through @Flag, and higher bits have no field.
 */
package tacx.unified.communication.datamessages.cycling_speed_and_cadence;

import lormetra.rs.antbytes.Flag;

public class CyclingSpeedAndCadenceFeature {

    @Flag(0)
    public boolean wheelRevolutionDataSupported;

    @Flag(1)
    public boolean crankRevolutionDataSupported;

    @Flag(2)
    public boolean multipleSensorLocationsSupported;

}
