package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.LSBUXBIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

/**
 * Page 25; power fills byte 5 and the low nibble of byte 6 as a 12-bit value, and the calibration
 * flags use the upper bits of byte 6.
 */
public class TrainerData {

    @Page(25)
    int page;

    /* increments when Accumulated Power, Instantaneous Cadence, or Instantaneous Power updates */
    @U8BIT(1)
    public int updateEventCount;

    @U8BIT(2)
    public int cadence;

    @LSBU16BIT(3)
    public int accumulatedPower;

    /**
     * 12 bits starting in byte 5, so values range from 0 to 4095.
     */
    @LSBUXBIT(value = 5, startBit = 0, bitLength = 12)
    public int instantaneousPower;

    /* bitfield 0, lap toggle */
    @UXBIT(value = 7, startBit = 0, bitLength = 1)
    public int lapToggle;

    // bitfield 1-3, state according to FE state
    @UXBIT(value = 7, startBit = 1, bitLength = 3)
    public int state;

    //byte 6, trainer requires user configuration
    @UXBIT(value = 6, startBit = 1, bitLength = 1)
    public int userConfigurationRequired;

    // byte 6, trainer requires bicycle power calibration
    @UXBIT(value = 6, startBit = 3, bitLength = 1)
    public int bicyclePowerCalibrationRequired;

    // byte 6, trainer requires basic resistance calibration
    @UXBIT(value = 6, startBit = 2, bitLength = 1)
    public int bicycleResistanceCalibrationRequired;

    // byte 7, bitfield 6-7

    @UXBIT(value = 7, startBit = 6, bitLength = 2)
    public int targetPowerLimits;
}
