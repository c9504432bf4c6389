/*
 * Three-byte response holding the response opcode, request opcode and status, one byte each. They
 * are stored as raw ints and turned into enums only by the getters.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.U8BIT;

public class Response {
    @U8BIT(0)
    public int responseCode;

    @U8BIT(1)
    public int requestCode;

    @U8BIT(2)
    public int responseStatus;

    public Response() {
    }

    /**
     * Sets only the response opcode, so request and status stay 0, which decode to DFU_UNKNOWN and
     * null.
     */
    public Response(Operation responseCode) {
        this.responseCode = responseCode.intValue();
    }

    /**
     * A null argument throws NullPointerException when its intValue is called.
     */
    public Response(Operation response, Operation request, OperationStatus status) {
        this.responseCode = response.intValue();
        this.requestCode = request.intValue();
        this.responseStatus = status.intValue();
    }

    public Operation getResponseCode() {
        return Operation.getOperation(responseCode);
    }

    public Operation getRequestCode() {
        return Operation.getOperation(requestCode);
    }

    public OperationStatus getResponseStatus() {
        return OperationStatus.getOperationStatus(responseStatus);
    }
}
