/*
 * Groups the integer opcodes and result codes of cycling power control point messages as
 * compile-time constants in nested holder classes. Request opcodes run from 1 to 16 with no gaps.
 * 32 marks a response, whose next bytes carry the echoed request opcode and a result code.
 */
package tacx.unified.communication.datamessages.cycling_power;

public interface CyclingPowerConstants {

    class Operation {
        public static final int SET_CUMULATIVE_VALUE = 1;

        public static final int UPDATE_SENSOR_LOCATION = 2;

        public static final int REQUEST_SUPPORTED_SENSOR_LOCATIONS = 3;

        public static final int SET_CRANK_LENGTH = 4;

        public static final int REQUEST_CRANK_LENGTH = 5;

        public static final int SET_CHAIN_LENGTH = 6;

        public static final int REQUEST_CHAIN_LENGTH = 7;

        public static final int SET_CHAIN_WEIGHT = 8;

        public static final int REQUEST_CHAIN_WEIGHT = 9;

        public static final int SET_SPAN_LENGTH = 10;

        public static final int REQUEST_SPAN_LENGTH = 11;

        public static final int START_OFFSET_COMPENSATION = 12;

        public static final int MASK_CYCLING_POWER_MEASUREMENT_CHARACTERISTIC_CONTENT = 13;

        public static final int REQUEST_SAMPLING_RATE = 14;

        public static final int REQUEST_FACTORY_CALIBRATION_DATE = 15;

        public static final int START_ENHANCED_OFFSET_COMPENSATION = 16;

        public static final int RESPONSE_CODE = 32;
    }

    /**
     * Values for the result byte of a response: 1 is success, and 2 to 5 are distinct failure
     * kinds.
     */
    class ResultCode {
        public static final int SUCCESS = 1;
        public static final int OP_CODE_NOT_SUPPORTED = 2;
        public static final int INVALID_PARAMETER = 3;
        public static final int OPERATION_FAILED = 4;
        public static final int CONTROL_NOT_PERMITTED = 5;
    }
}
