/*
 * Maps status codes 1 to 6 to constants. Unlike the other lookups, getOperationStatus returns null
 * for an unmatched value.
 */
package tacx.unified.communication.datamessages.dfu;

public enum OperationStatus {

    DFU_OPERATION_SUCCESSFUL_RESPONSE(1),

    DFU_OPERATION_INVALID_RESPONSE(2),

    DFU_OPERATION_NOT_SUPPORTED_RESPONSE(3),

    DFU_DATA_SIZE_EXCEEDS_LIMIT_RESPONSE(4),

    DFU_CRC_ERROR_RESPONSE(5),

    DFU_OPERATION_FAILED_RESPONSE(6);


    private int value;

    OperationStatus(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public byte byteValue() {
        return (byte) value;
    }

    /**
     * For example, 0 or 7 matches nothing and gives null, which Response.getResponseStatus passes
     * straight through.
     */
    public static OperationStatus getOperationStatus(int value){
        for (OperationStatus status : OperationStatus.values()) {
            if(status.value == value)
                return status;
        }
        return null;
    }

}
