/*
 * Holds a serial page for the antbytes library: device type, build year stored as an offset from
 * 2000, a 24-bit serial number and one-bit fault flags. The year helpers convert between offset
 * and full year, and serial() joins the raw fields into one digit string.
 */
package tacx.unified.communication.datamessages.vortex;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class Serial
{
    @Page(1) int page = 0x01;

    @U8BIT(1) int internalDeviceType;
    @U8BIT(2) int buildYear;

    @UXBIT(bitLength = 24, value = 3) public int serialNumber;

    /**
     * Each flag is one bit wide; all share value 6 and differ only in startBit.
     */
    @UXBIT(bitLength = 1, startBit = 5, value = 6) public int mainsToLow;
    @UXBIT(bitLength = 1, startBit = 7, value = 6) public int calibrationFailed;
    @UXBIT(bitLength = 1, startBit = 8, value = 6) public int tBrakeNTCMissing;
    @UXBIT(bitLength = 1, startBit = 9, value = 6) public int tBrakeNTCShort;
    @UXBIT(bitLength = 1, startBit = 10, value = 6) public int wrongBrakeCoils;
    @UXBIT(bitLength = 1, startBit = 11, value = 6) public int boardTemperatureToHigh;
    @UXBIT(bitLength = 1, startBit = 12, value = 6) public int noBrakeCoils;
    @UXBIT(bitLength = 1, startBit = 13, value = 6) public int versionMissing;
    @UXBIT(bitLength = 1, startBit = 14, value = 6) public int mainsToHigh;
    @UXBIT(bitLength = 1, startBit = 15, value = 6) public int wrongMains;

    public int getBuildYear()
    {
        // A stored 19 gives 2019; setBuildYear(2019) stores and returns 19.
        return this.buildYear + 2000;
    }
    public int setBuildYear(int year)
    {
        this.buildYear = year - 2000;
        return this.buildYear;
    }


    public String serial()
    {
        // Uses the raw year offset, not getBuildYear: type 3, offset 19 and serial 1234 give
        // "031901234". Wider values are not cut to width.
        return String.format("%02d%02d%05d", internalDeviceType, buildYear, serialNumber);
    }
}
