/*
 * Result codes for boot operations, where getResultCode falls back to DFU_UNKNOWN. Code 3 has no
 * constant, so 3 decodes as DFU_UNKNOWN while 0 decodes as INVALID_CODE.
 */
package tacx.unified.communication.datamessages.dfu;

public enum SecureBootResultCode {

    INVALID_CODE(0x00),

    SUCCESS(0x01),

    OPCODE_NOT_SUPPORTED(0x02),

    OPERATION_FAILED(0x04),

    INVALID_ADVERTISEMENT_NAME(0x05),

    BUSY(0x06),

    NOT_BONDED(0x07),

    DFU_UNKNOWN(-1);


    private int value;

    SecureBootResultCode(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    public byte byteValue() {
        return (byte) value;
    }

    public static SecureBootResultCode getResultCode(int value){
        for (SecureBootResultCode status : SecureBootResultCode.values()) {
            if(status.value == value)
                return status;
        }
        return DFU_UNKNOWN;
    }

}
