/*
 * Groups the integer codes used to build and recognise device messages. Device type codes come
 * first, then one nested class per device family with its page numbers, subpage numbers and timing
 * values. Nothing here is computed. Other code reads the values by group, e.g.
 * TacxAntConstants.Bushido.PAGE_STATUS. The same number often means different things in different
 * groups, so a value only identifies a message together with the group it was taken from.
 */
package tacx.unified.communication.datamessages;

/**
 * Fields declared in an interface are implicitly public, static and final. Nested classes declared
 * in an interface are implicitly public and static, so every group below is reachable from
 * anywhere.
 */
public interface TacxAntConstants {

    final static int TACX_MANUFACTURER_ID = 0x59;

    final static int GARMIN_MANUFACTURER_ID = 1;

    /**
     * Codes used to tell device families apart. Each value is distinct within this class, but not
     * from values in the other groups.
     */
    static class DeviceTypes {
        final static public int Vortex = 0x3D;

        final static public int Genius = 0x53;

        final static public int Bushido = 0x51;

        final static public int Flux = 0x56;

        final static public int Flux2 = 0x57;

        final static public int Flow = 0x5F;

    }

    /**
     * Vortex page and subpage codes. PAGE_REQUEST here is 0x10, the same number as
     * Bushido.PAGE_ALARM_FLAGS, so never compare page numbers across groups.
     */
    static class Vortex {

        final static public int PAGE_INSTANTANEOUS = 0x00;

        final static public int PAGE_SERIAL = 0x01;

        final static public int PAGE_SOFTWARE = 0x02;

        final static public int PAGE_CALIBRATION_VALUE = 0x03;

        final static public int FREQUENCY = 0x42;

        final static public int PERIOD = 0x2000;

        public final static int SUBPAGE_REQUEST_DATA_VERSION = 0x01;

        public final static int SUBPAGE_REQUEST_DATA_START_ADRESS = 0x02;

        public final static int SUBPAGE_REQUEST_DATA_DEVICE_TYPE = 0x03;

        public final static int SUBPAGE_REQUEST_DATA_HARDWARE_TYPE = 0x04;

        public final static int SUBPAGE_RECEIVE_DATA_VERSION = 0x05;

        public final static int SUBPAGE_RECEIVE_DATA_START_ADDRESS = 0x06;

        public final static int SUBPAGE_RECEIVE_DATA_DEVICE_TYPE = 0x07;

        public final static int SUBPAGE_RECEIVE_DATA_HARDWARE_TYPE = 0x08;

        public final static int SUBPAGE_ENTER_BOOT = 0xEB;

        public static final int SUBPAGE_WRITE = 0x21;

        public static final int SUBPAGE_FIRST_BLOCK = 0x31;

        public static final int SUBPAGE_RECEIVE_DATA_RECEIVED_STATE = 0x32;

        public static final int SUBPAGE_RECEIVE_DATA_SERIAL = 0x81;

        /**
         * The request and receive subpages above pair up by offset: each SUBPAGE_RECEIVE_DATA_*
         * value is its matching SUBPAGE_REQUEST_DATA_* value plus 4.
         */
        public final static int PAGE_REQUEST = 0x10;

        public final static int PAGE_BOOTLOADER_DATA = 0xBD;

        public final static int PAGE_BOOTLOADER_COMMAND = 0xBC;

    }

    /**
     * Several Genius subpages share a value: SUBPAGE_WATT, SUBPAGE_SERIAL and SUBPAGE_BRAKE_DATA_1
     * are all 0x01. The page a subpage travels with decides its meaning.
     */
    static class Genius {

        final public static int SUBPAGE_SLOPE = 0x00;

        final public static int SUBPAGE_WATT = 0x01;

        final public static int RESET_DISTANCE = 0xEE;

        final public static int DEBUG = 0x11;

        final public static int NO_RESET = 0x00;

        /**
         * Genius and Bushido use identical FREQUENCY and PERIOD values. Vortex uses different
         * ones.
         */
        final public static int FREQUENCY = 0x3C;

        final public static int PERIOD = 0x1000;

        public final static int SUBPAGE_SERIAL = 0x01;

        public final static int SUBPAGE_VERSION = 0x02;

        public final static int SUBPAGE_BRAKE_DATA_1 = 0x01;

        public final static int SUBPAGE_BRAKE_DATA_2 = 0x02;

        public final static int SUBPAGE_BRAKE_DATA_3 = 0x03;

        public final static int SUBPAGE_BRAKE_CALIBRATION = 0x04;

        public static final int PAGE_LIVE_MODE_DATA = 0xDD;

        public static final int PAGE_LIVE_MODE_COMMAND = 0xDC;

        public static final int PAGE_APPLICATION_DATA = 0xAD;

        public static final int PAGE_APPLICATION_DATA_COMMAND = 0xAC;

        public static final int SUBPAGE_LIVE_MODE_DATA_1 = 0x01;

        public static final int SUBPAGE_LIVE_MODE_DATA_2 = 0x02;
    }

    static class Magnum {
        public static final int PAGE_READ_ERROR = 0xF0;
    }

    /**
     * Bushido codes. Many are repeated as literals in the bushido message classes: 0xBC/0xE3/0xE7
     * in ProgramData and ProgramEnd, 0xEB in EnterBootloader, 0xEA in BootloaderRestart. Changing
     * a value here does not update those classes.
     */
    static class Bushido {
        public final static int PAGE_ALARM_FLAGS = 0x10;

        public static final int SUBPAGE_SOFTWARE = 0x02;

        public static final int SUBPAGE_SERIAL = 0x01;

        public final static int PAGE_APPLICATION_DATA_COMMAND = 0xAC;

        public final static int PAGE_APPLICATION_DATA = 0xAD;

        public final static int PAGE_MOTOR_CURRENT_AND_VOLTAGE = 0x04;

        public final static int PAGE_STATUS = 0x22;

        public final static int PAGE_SPEED_AND_CADENCE = 0x02;

        public final static int SUBPAGE_RESTART = 0xEA;

        public final static int PAGE_POWER_AND_FORCE = 0x01;

        public final static int PAGE_CALIBRATION = 0x23;

        public final static int PAGE_BOOTLOADER_DATA = 0xBD;

        public final static int PAGE_BOOTLOADER_COMMAND = 0xBC;

        public static final int PAGE_DISTANCE = 0x08;

        /**
         * PAGE_SET_FORCE and PAGE_POWER_AND_FORCE are both 0x01. The same page number serves the
         * outgoing SetForce and the incoming PowerAndForce message.
         */
        public static final int PAGE_SET_FORCE = 0x01;

        /**
         * BushidoBurst uses the same three values as literals: 0x08 marks a data part, 0x00
         * (FIRMWARE_BLOCK_START) a block header, and 0xC8 (FIRMWARE_BLOCK_STOP) the closing part.
         */
        public static final int FIRMWARE_BLOCK_PAGE = 8;

        public static final int SUBPAGE_ENTER_BOOT = 0xEB;

        public final static int FREQUENCY = 0x3C;

        public final static int PERIOD = 0x1000;

        public static final int SUBPAGE_BOOT_START = 0x55;

        public static final int FIRMWARE_BLOCK_START = 0x00;

        public static final int FIRMWARE_BLOCK_STOP = 0xC8;

        public static final int SUBPAGE_PROG_START = 0xE0;

        public static final int SUBPAGE_PROG_DATA = 0xE3;

        public static final int SUBPAGE_PROG_END = 0xE7;

    }

}
