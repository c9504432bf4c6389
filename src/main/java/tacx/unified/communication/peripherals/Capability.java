/*
 * Lists the capability flags a peripheral can report: reading values, setting resistance,
 * virtual-trainer features, maintenance, hardware extras, transports, weights, settings and
 * activity kind. The accessors answer hasCapability by asking their profile whether a constant is
 * enabled.
 */
package tacx.unified.communication.peripherals;

/**
 * Every object that implements the Peripheral can have different sort of capabilities. <br>
 */
public enum Capability {
    GET_WATT,
    GET_SPEED,
    GET_TICKS,
    GET_RPM,
    GET_DISTANCE,
    GET_HEART_RATE,

    SET_POWER,
    SET_SLOPE,
    SET_FORCE,
    SET_LEVER,

    GET_VIRTUAL_WATT,
    GET_VIRTUAL_SLOPE,

    CAN_BE_VIRTUAL_TRAINER,
    IS_VIRTUAL_TRAINER,

    CALIBRATE,
    ALIGN,
    UPDATABLE,

    GET_TEMPERATURE,
    REPORTS_ZERO_WATT,
    GEARS,
    DISPLAY,
    FAN,

    ANT_CONNECTION,
    BLUETOOTH_CONNECTION,

    BODY_WEIGHT,
    BIKE_WEIGHT,

    SETTINGS_SMART_BIKE,
    SETTINGS_SMART_SENSOR,
    RESETTABLE_CONFIGURATION,

    RUNNING,
    CYCLING,

    ROAD_FEEL,
}
