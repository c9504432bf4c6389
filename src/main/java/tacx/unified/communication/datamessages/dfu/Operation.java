/*
 * Maps DFU opcodes to ints. getOperation scans every constant and falls back to DFU_UNKNOWN, so it
 * never returns null.
 */
package tacx.unified.communication.datamessages.dfu;

public enum Operation {

    DFU_START_REQUEST(1),

    DFU_INITIALIZE_PARAMETERS_REQUEST(2),

    DFU_RECEIVE_FIRMWARE_IMAGE_REQUEST(3),

    DFU_VALIDATE_FIRMWARE_REQUEST(4),

    DFU_ACTIVATE_AND_RESET_REQUEST(5),

    DFU_RESET_SYSTEM(6),

    DFU_PACKET_RECEIPT_NOTIFICATION_REQUEST(8),

    DFU_RESPONSE_CODE(16),

    DFU_PACKET_RECEIPT_NOTIFICATION_RESPONSE(17),


    DFU_UNKNOWN(-1);


    private int value;

    Operation(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * The narrowing cast keeps the low 8 bits, so -1 becomes byte 0xFF.
     */
    public byte byteValue() {
        return (byte) value;
    }

    /**
     * The value 7 has no constant and yields DFU_UNKNOWN, and -1 also matches DFU_UNKNOWN inside
     * the loop.
     */
    public static Operation getOperation(int value){
        for (Operation operation : Operation.values()) {
            if(operation.value == value)
                return operation;
        }
        return DFU_UNKNOWN;
    }

}
