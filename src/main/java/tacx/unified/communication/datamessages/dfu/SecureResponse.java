/*
 * Three-byte response kept as raw ints with no enum conversion: response opcode, request opcode
 * and status at bytes 0, 1 and 2.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.U8BIT;

public class SecureResponse {
    @U8BIT(0)
    public int responseCode;

    @U8BIT(1)
    public int requestCode;

    @U8BIT(2)
    public int responseStatus;

    public SecureResponse() {
    }

    /**
     * Stores the values as given, without range checks.
     */
    public SecureResponse(int responseCode, int requestCode, int responseStatus) {
        this.responseCode = responseCode;
        this.requestCode = requestCode;
        this.responseStatus = responseStatus;
    }
}
