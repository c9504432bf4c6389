/*
 * Numeric codes for the fitness machine control point, grouped by role into nested classes, which
 * are implicitly public and static. Operation values are the first byte of each request message,
 * and the message classes return them from getOperation. RESPONSE_CODE (128, 0x80) is the page of
 * FTMSResponse and SpindownControlResponse. StatusCode values are the page codes of machine
 * notifications such as ControlLost (0xFF) and SpinDownStatus (0x14), and ResultCode fills a
 * response's resultCode byte.
 */
package tacx.unified.communication.datamessages.ftms;

public interface FTMSConstants {

    /**
     * Request codes; for example SetIndoorBikeSimulationParameters uses 17 (0x11) and
     * SpinDownControl uses 19 (0x13). The same number can mean something else in StatusCode: 0x12
     * is SET_WHEEL_CIRCUMFERENCE here but INDOOR_BIKE_SIMULATION_PARAMETERS_CHANGED there, so
     * which set applies depends on whether the bytes are a request or a notification.
     */
    class Operation {
        public static final int REQUEST_CONTROL = 0;
        public static final int RESET = 1;
        public static final int SET_TARGET_SPEED = 2;
        public static final int SET_TARGET_INCLINATION = 3;
        public static final int SET_TARGET_RESISTANCE_LEVEL = 4;
        public static final int SET_TARGET_POWER = 5;
        public static final int SET_TARGET_HEART_RATE = 6;
        public static final int SET_START_RESUME = 7;
        public static final int SET_STOP_PAUSE = 8;
        public static final int SET_TARGETED_EXPENDED_ENERGY = 9;
        public static final int TARGETED_NUMBER_OF_STEPS = 10;
        public static final int SET_TARGETED_NUMBER_OF_STRIDES = 11;
        public static final int SET_TARGETED_DISTANCE = 12;
        public static final int SET_TARGETED_TRAINING_TIME = 13;
        public static final int SET_TARGETED_TIME_IN_TWO_HEART_RATE_ZONES = 14;
        public static final int SET_TARGETED_TIME_IN_THREE_HEART_RATE_ZONES = 15;
        public static final int SET_TARGETED_TIME_IN_FIVE_HEART_RATE_ZONES = 16;
        public static final int SET_INDOOR_BIKE_SIMULATION_PARAMETERS = 17;
        public static final int SET_WHEEL_CIRCUMFERENCE = 18;
        public static final int SPIN_DOWN_CONTROL = 19;
        public static final int SET_TARGETED_CADENCE = 20;
        public static final int RESPONSE_CODE = 128;
    }


    class StatusCode {
        public static final int RESET = 0x01;
        public static final int FITNESS_MACHINE_STOPPED_OR_PAUSED_BY_THE_USER = 0x02;
        public static final int FITNESS_MACHINE_STOPPED_BY_SAFETY_KEY = 0x03;
        public static final int FITNESS_MACHINE_STARTED_OR_RESUMED_BY_THE_USER = 0x04;
        public static final int TARGET_SPEED_CHANGED = 0x05;
        public static final int TARGET_INCLINATION_CHANGED = 0x06;
        public static final int TARGET_RESISTANCE_LEVEL_CHANGED = 0x07;
        public static final int TARGET_POWER_CHANGED = 0x08;
        public static final int TARGET_HEART_RATE_CHANGED = 0x09;
        public static final int TARGETED_EXPENDED_ENERGY_CHANGED = 0x0A;
        public static final int TARGETED_NUMBER_OF_STEPS_CHANGED = 0x0B;
        public static final int TARGETED_NUMBER_OF_STRIDES_CHANGED = 0x0C;
        public static final int TARGETED_DISTANCE_CHANGED = 0x0D;
        public static final int TARGETED_TRAINING_TIME_CHANGED = 0x0E;
        public static final int TARGETED_TIME_IN_TWO_HEART_RATE_ZONES_CHANGED = 0x0F;
        public static final int TARGETED_TIME_IN_THREE_HEART_RATE_ZONES_CHANGED = 0x10;
        public static final int TARGETED_TIME_IN_FIVE_HEART_RATE_ZONES_CHANGED = 0x11;
        public static final int INDOOR_BIKE_SIMULATION_PARAMETERS_CHANGED = 0x12;
        public static final int WHEEL_CIRCUMFERENCE_CHANGED = 0x13;
        public static final int SPIN_DOWN_CONTROL_STATUS = 0x14;
        public static final int TARGETED_CADENCE_CHANGED = 0x15;
        public static final int CONTROL_PERMISSION_LOST = 0xFF;
    }


    /**
     * Outcome codes carried in FTMSResponse.resultCode and SpindownControlResponse.resultCode,
     * next to the echoed request code.
     */
    class ResultCode {
        public static final int SUCCESS = 0x01;
        public static final int OP_CODE_NOT_SUPPORTED = 0x02;
        public static final int INVALID_PARAMETER = 0x03;
        public static final int OPERATION_FAILED = 0x04;
        public static final int CONTROL_NOT_PERMITTED = 0x05;
    }

    /**
     * Values for the controlParameter of the SpinDownControl request. The top-level message class
     * in this package has the same simple name, so refer to this one as
     * FTMSConstants.SpinDownControl.
     */
    class SpinDownControl {
        public static final int START = 1;
        public static final int IGNORE = 2;
    }

    /**
     * Values of SpinDownStatus.status; write FTMSConstants.SpinDownStatus to keep it apart from
     * the message class of the same name.
     */
    class SpinDownStatus {
        public static final int SPIN_DOWN_REQUESTED = 0x01;
        public static final int SUCCESS = 0x02;
        public static final int ERROR = 0x03;
        public static final int STOP_PEDALING = 0x04;
    }

}
