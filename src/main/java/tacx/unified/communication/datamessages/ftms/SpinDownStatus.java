/*
 * Spin-down status notification, page 20 (0x14, StatusCode.SPIN_DOWN_CONTROL_STATUS): a status
 * byte from FTMSConstants.SpinDownStatus plus 16-bit time values read into an array.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.BitBytes;
import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.ValuesArray;

public class SpinDownStatus {

    @Page(20)
    int page;

    @U8BIT(1)
    public int status;

    @LSBU16BIT(2)
    @ValuesArray
    public int[] time;

    public int getStatus() {
        return status;
    }

    public int getTime() {
        // A null, empty or longer array gives 0.
        if (time != null && time.length == 1) {
            return time[0];
        }
        return 0;
    }

    /**
     * Writes the time into two bytes and reads it back with the signed flag set, so 65535 yields
     * -1 and 100 stays 100.
     */
    public int getSignedTime() {
        byte[] buffer = new byte[2];
        BitBytes.output(buffer, 0, 0, getTime(), 16);
        return (int) BitBytes.input(buffer, 0, 0, 16, true);
    }


    @Override
    public String toString() {
        return "SpinDownStatus{" +
                "page=" + page +
                ", status=" + status +
                ", time=" + getTime() +
                '}';
    }
}
