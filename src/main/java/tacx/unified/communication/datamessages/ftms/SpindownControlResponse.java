/*
 * Reply to a spin-down request: page 0x80, then requestCode, which @Required pins to 19
 * (Operation.SPIN_DOWN_CONTROL), then the result and the low and high target speeds as unsigned
 * 16-bit raw values. The getters divide by 360, the same scale IndoorBikeData uses, so raw 7200
 * reads as 20.0.
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.LSBU16BIT;
import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class SpindownControlResponse {
    private static final double SPEED_RESOLUTION = 360;

    @Page(0x80)
    int responseCode;

    @Required(19)
    @U8BIT(1)
    int requestCode;

    @U8BIT(2)
    public int resultCode;


    @LSBU16BIT(3)
    public int targetSpeedLow;

    @LSBU16BIT(5)
    public int targetSpeedHigh;

    public SpindownControlResponse(int responseCode, int requestCode, int resultCode) {
        this.responseCode = responseCode;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    public SpindownControlResponse() {

    }

    public double getTargetSpeedHigh() {
        return targetSpeedHigh / SPEED_RESOLUTION;
    }

    public double getTargetSpeedLow() {
        return targetSpeedLow / SPEED_RESOLUTION;
    }
}
