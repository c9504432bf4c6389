/*
 * Reply to a control point request: page 0x80 (Operation.RESPONSE_CODE), then requestCode echoing
 * the Operation code being answered, then resultCode holding a ResultCode value such as SUCCESS
 * (1) or CONTROL_NOT_PERMITTED (5).
 */
package tacx.unified.communication.datamessages.ftms;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;

public class FTMSResponse {
    @Page(0x80)
    int responseCode;
    @U8BIT(1)
    public int requestCode;
    @U8BIT(2)
    public int resultCode;

    public FTMSResponse(int responseCode, int requestCode, int resultCode) {
        this.responseCode = responseCode;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    public FTMSResponse() {

    }


    @Override
    public String toString() {
        return "FTMSResponse{" +
                "responseCode=" + responseCode +
                ", requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                '}';
    }
}
