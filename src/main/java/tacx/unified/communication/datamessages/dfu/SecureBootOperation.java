/*
 * Operations sent as a single byte through byteValue and read back with getOperation.
 */
package tacx.unified.communication.datamessages.dfu;

/**
 * Opcodes written to the secure boot characteristic to take an application into DFU mode.
 */
public enum SecureBootOperation {

    ENTER_DFU_MODE(0x01),

    SET_ADVERTISEMENT_NAME(0x02),

    DFU_UNKNOWN(-1);


    private int value;

    SecureBootOperation(int value) {
        this.value = value;
    }

    /**
     * DFU_UNKNOWN casts to the byte 0xFF.
     */
    public byte byteValue() {
        return (byte) value;
    }

    /**
     * Unknown values return DFU_UNKNOWN rather than null.
     */
    public static SecureBootOperation getOperation(int value) {
        for (SecureBootOperation operation : SecureBootOperation.values()) {
            if (operation.value == value)
                return operation;
        }
        // A byte read as unsigned 0xFF never matches -1, but it ends here anyway, as does any
        // other unknown value.
        return DFU_UNKNOWN;
    }

}
