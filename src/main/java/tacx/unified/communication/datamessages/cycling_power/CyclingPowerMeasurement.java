package tacx.unified.communication.datamessages.cycling_power;

import lormetra.rs.antbytes.Dynamic;
import lormetra.rs.antbytes.Flag;
import lormetra.rs.antbytes.LSBS16BIT;
import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.LSBU32BIT;
import lormetra.rs.antbytes.U8BIT;

/**
 * Fields with the @Dynamic annotation may or may not be present, depending on the flag they refer to.
 * When they're present they appear in the byte stream in the indicated order. When not present they
 * don't take up byte space. The positions of the non-dynamic fields stay the same.
 */

public class CyclingPowerMeasurement {
    /**
     * Flag bits come first in the stream and decide which dynamic fields below are present.
     */
    @Flag(0) public boolean pedalPowerBalancePresent;
    @Flag(1) public boolean pedalPowerBalanceReference;
    @Flag(2) public boolean accumulatedTorquePresent;
    @Flag(3) public boolean accumulatedTorqueSource;
    @Flag(4) public boolean wheelRevolutionDataPresent;
    @Flag(5) public boolean crankRevolutionDataPresent;
    @Flag(6) public boolean extremeForceMagnitudesPresent;
    @Flag(7) public boolean extremeTorqueMagnitudesPresent;
    @Flag(8) public boolean extremeAnglesPresent;
    @Flag(9) public boolean topDeadSpotAnglePresent;
    @Flag(10) public boolean bottomDeadSpotAnglePresent;
    @Flag(11) public boolean accumulatedEnergyPresent;
    @Flag(12) public boolean offsetCompensationIndicator;

    /**
     * The Dynamic value gives the flag bit that controls presence, and order gives the sequence in
     * the stream. Fields sharing a flag, such as wheel revolutions and wheel event time, appear or
     * vanish together.
     */
    @Dynamic(order = 0, value = 0)
    @U8BIT(4)
    public int pedalPowerBalance;

    @Dynamic(order = 1, value = 2)
    @LSBU16BIT(4)
    public int accumulatedTorque;

    // 32 bits
    @Dynamic(order = 2, value = 4)
    @LSBU32BIT(4)
    public long cumulativeWheelRevolutions;

    // 16 bits
    @Dynamic(order = 3, value = 4)
    @LSBU16BIT(4)
    public long cumulativeWheelEventTime;

    @Dynamic(order = 4, value = 5)
    @LSBU16BIT(4)
    public int cumulativeCrankRevolutions;

    @Dynamic(order = 5, value = 5)
    @LSBU16BIT(4)
    public long cumulativeCrankEventTime;

    @Dynamic(order = 6, value = 6)
    @LSBS16BIT(4)
    public int extremeForceMagnitudes_MaximumForceMagnitude;

    @Dynamic(order = 7, value = 6)
    @LSBS16BIT(4)
    public int extremeForceMagnitudes_MinimumForceMagnitude;

    @Dynamic(order = 8, value = 7)
    @LSBS16BIT(4)
    public int extremeForceMagnitudes_MaximumTorqueMagnitude;

    @Dynamic(order = 9, value = 7)
    @LSBS16BIT(4)
    public int extremeForceMagnitudes_MinimumTorqueMagnitude;

    @Dynamic(order = 10, value = 8)
    @LSBU16BIT(4)
    public int extremeAngles_MaximumAngle;

    @Dynamic(order = 11, value = 8)
    @LSBU16BIT(4)
    public int extremeAngles_MinimuAngle;

    /**
     * Fixed at offset 2 whatever flags are set, so the dynamic fields start from offset 4.
     */
    @LSBS16BIT(2)
    public int instantaneousPower;

    @Dynamic(order = 12, value = 9)
    @LSBU16BIT(4)
    public int topDeadSpotAngle;

    @Dynamic(order = 13, value = 10)
    @LSBU16BIT(4)
    public int bottomDeadSpotAngle;

    /**
     * Order 14 follows the dead spot angles at 12 and 13, and only the relative order of the present
     * fields decides where each one sits.
     */
    @Dynamic(order = 14, value = 11)
    @LSBU16BIT(4)
    public int accumulatedEnergy;

}
