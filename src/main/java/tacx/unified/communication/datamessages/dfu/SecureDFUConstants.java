package tacx.unified.communication.datamessages.dfu;

/**
 * Secure DFU specific constants.
 */
public interface SecureDFUConstants {
    /**
     * Opcodes for switching into the bootloader, kept apart from the Operation codes below.
     */
    class BootOperation {
        // Enter the bootloader
        public static final int ENTER_DFU_MODE = 1;

        // Set the advertisement name of the bootloader
        public static final int SET_ADVERTISEMENT_NAME = 2;
    }

    /**
     * OBJECT_COMMAND and OBJECT_DATA reuse the values of CREATE_OBJECT and SET_PRN_VALUE. They are
     * object types, not opcodes, and are not distinguished by value.
     */
    class Operation {
        // refer to a specific Object referred to by its Type(ObjectType). If the referenced Type does not exist, a new Object of that type is created
        public static final int CREATE_OBJECT = 1;

        // set Packet Receipt Notification value
        public static final int SET_PRN_VALUE = 2;

        // transmit a CRC on the transmitted Object Data
        public static final int CALCULATE_CHECKSUM = 3;

        // transmit an execute command for the created Object
        public static final int EXECUTE = 4;

        // select command to select an Object of a given Type and obtain information about the selected Object
        public static final int SELECT = 6;

        // send commands and command payloads to the bootloader
        public static final int OBJECT_COMMAND = 1;

        // send Object Data to the bootloader
        public static final int OBJECT_DATA = 2;

        // Response message opcode
        public static final int RESPONSE_CODE = 0x60;
    }

    /**
     * Same numbering as the cycling power ResultCode values.
     */
    class ResultStatus {
        public static final int SUCCESS = 1;
        public static final int OP_CODE_NOT_SUPPORTED = 2;
        public static final int INVALID_PARAMETER = 3;
        public static final int OPERATION_FAILED = 4;
        public static final int CONTROL_NOT_PERMITTED = 5;
    }
}
