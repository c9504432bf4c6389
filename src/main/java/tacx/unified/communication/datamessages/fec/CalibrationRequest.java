package tacx.unified.communication.datamessages.fec;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

/**
 * Page 1; leaving both flag bits 0 requests no calibration.
 */
public class CalibrationRequest {

    @Page(1)
    int page;

    // bitfield 0: spin down calibration (1b)
    @UXBIT(value = 1, startBit = 0, bitLength = 1)
    public int spinDownCalibration;

    // bitfield 1: zero offset (bit 1)
    @UXBIT(value = 1, startBit = 1, bitLength = 1)
    public int zeroOffsetCalibration;

    // bitfield 2 - 7 reserved
    @U8BIT(2)
    public int reserved = 0x00;

    // Resolution: 1 deg C  0..254, 0xFF = invalid
    @U8BIT(3)
    public int Temperature = 0xff;

    // Resolution: 1 * 0.01 m/s  0..64255, 0xFFFF = invalid
    @LSBU16BIT(4)
    public int zeroOffset = 0xffff;

    // Resolution: 1 ms  0..64255, 0xFFFF = invalid
    @LSBU16BIT(6)
    public int spinDownTime = 0xffff;
}
