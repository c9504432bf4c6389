/*
 * Maps numeric motor-controller fault codes to a fixed priority, a user-interaction level, an icon
 * colour and one or two icons. getByValue turns a received code into a constant and falls back to
 * UNKNOWN. getLink turns the constant's user-interaction level into one of two link keys. Most
 * constants are built through the five-argument constructor, which delegates with no second icon;
 * the two motor-temperature constants pass both icons.
 */
package tacx.unified.communication.datamessages.fec.specific.magnum;

import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.IconColor;

public enum MagnumMCBError {
    /**
     * Fallback of getByValue. Its code is -1 and its colour and icon are null, so the getters
     * return null here, and its interaction level 0 makes getLink return null.
     */
    UNKNOWN(-1, 0, 0, null, null),
    /**
     * Code 0 with priority and interaction level 0, so getLink also returns null for it.
     */
    ELT_NO_ERROR(0, 0, 0, IconColor.CORRECT, ErrorIcon.MOTOR),

    // PRIORITY 1 - USER NEEDED - LINK TO ERROR E -------------
    SYSTEM_ERR_POWER_OFF(1, 1, 1, IconColor.BLUE, ErrorIcon.MOTOR),
    /**
     * Arguments run: code, priority, userInteraction, icon colour, icon; the priority in each
     * group matches its heading comment.
     */
    SYSTEM_ERR_SHUTDOWN(2, 1, 1, IconColor.BLUE, ErrorIcon.MOTOR),

    SYSTEM_ERR_IU_LOW(3, 1, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_IU_HIGH(4, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_IV_LOW(5, 1, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_IV_HIGH(6, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_IW_LOW(7, 1, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_IW_HIGH(8, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_ITOTAL(9, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_BRAKE_OVERLOAD(10, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    /**
     * Codes 11 and 12 have no constant, so getByValue returns UNKNOWN for them; the same holds for
     * 17 to 19 and 55 to 99.
     */
    SYSTEM_ERR_BP(13, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_VBOK(14, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_TRIPCOUNT(15, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_MOTOR_STARTUP(16, 1, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    // PRIORITY 2 - USER NEEDED -------------------------------
    SYSTEM_ERR_UU_LOW(20, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_UU_HIGH(21, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_UV_LOW(22, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_UV_HIGH(23, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_UW_LOW(24, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_UW_HIGH(25, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_VBUS_LOW(26, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_VBUS_HIGH(27, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    /**
     * Temperature faults use interaction level 2, so getLink gives the link_f key, while level 1
     * entries give link_e.
     */
    SYSTEM_ERR_THEATSINK_MAX(28, 2, 2, IconColor.RED, ErrorIcon.TEMPERATURE),
    SYSTEM_ERR_THEATSINK_MIN(29, 2, 2, IconColor.BLUE, ErrorIcon.TEMPERATURE),
    SYSTEM_ERR_TBOARD_MAX(30, 2, 2, IconColor.RED, ErrorIcon.TEMPERATURE),
    SYSTEM_ERR_TBOARD_MIN(31, 2, 2, IconColor.BLUE, ErrorIcon.TEMPERATURE),
    /**
     * Six-argument form: errorIcon is MOTOR and errorIcon2 is TEMPERATURE; every other constant
     * leaves errorIcon2 null.
     */
    SYSTEM_ERR_TMOTOR_MAX(32, 2, 2, IconColor.RED_FLASHING, ErrorIcon.MOTOR, ErrorIcon.TEMPERATURE),
    SYSTEM_ERR_TMOTOR_MIN(33, 2, 2, IconColor.RED_FLASHING, ErrorIcon.MOTOR, ErrorIcon.TEMPERATURE),


    SYSTEM_ERR_OFFLINE_VBUS_LOW(34, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_VBUS_HIGH(35, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_IU_LOW(36, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_IU_HIGH(37, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_IV_LOW(38, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_IV_HIGH(39, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_IW_LOW(40, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_IW_HIGH(41, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_UU_LOW(42, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_UU_HIGH(43, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_UV_LOW(44, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_UV_HIGH(45, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_UW_LOW(46, 2, 1, IconColor.BLUE_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_OFFLINE_UW_HIGH(47, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    SYSTEM_ERR_CTRL(48, 2, 1, IconColor.RED, ErrorIcon.MOTOR),
    SYSTEM_ERR_EST(49, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_MOTOR_NOT_IDLE(50, 2, 1, IconColor.RED, ErrorIcon.MOTOR),
    SYSTEM_ERR_RSONLINE_MAX(51, 2, 2, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    SYSTEM_ERR_FLASH_IDENTIFICATION(52, 2, 1, IconColor.BLUE, ErrorIcon.MOTOR),
    SYSTEM_ERR_MOTOR_NOT_IDENTIFIED(53, 2, 1, IconColor.BLUE, ErrorIcon.MOTOR),
    SYSTEM_ERR_PFC_NOT_OPERATIONAL(54, 2, 1, IconColor.BLUE, ErrorIcon.MOTOR),


    /**
     * Codes jump from 54 to 100 here; getByValue matches by value, not by position, so the gap
     * does not shift any mapping.
     */
    SYSTEM_ERR_PWMTEST(100, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_PWMTEST_UU(101, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_PWMTEST_UV(102, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_PWMTEST_UW(103, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    SYSTEM_ERR_PWMTEST_IU(104, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_PWMTEST_IV(105, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_PWMTEST_IW(106, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    SYSTEM_ERR_PWMTEST_UBUS(107, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_CURTEST(108, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_CURTEST_IU_MAX(109, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_CURTEST_IV_MAX(110, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_CURTEST_IW_MAX(111, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    SYSTEM_ERR_CURTEST_UBUS(112, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),

    SYSTEM_ERR_CURTEST_IU_LVL(113, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_CURTEST_IV_LVL(114, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR),
    SYSTEM_ERR_CURTEST_IW_LVL(115, 2, 1, IconColor.RED_FLASHING, ErrorIcon.MOTOR);

    /**
     * Wire code that getByValue compares against; every constant has a distinct value, so a lookup
     * matches at most one.
     */
    final int value;
    /**
     * 1 or 2 for the grouped faults, 0 for UNKNOWN and ELT_NO_ERROR.
     */
    final int priority;
    /**
     * Only 1 and 2 yield a link in getLink; every other level yields null.
     */
    final int userInteraction;
    final IconColor iconColor;
    final ErrorIcon errorIcon;
    final ErrorIcon errorIcon2;

    public IconColor getIconColor() {
        return iconColor;
    }

    public ErrorIcon getErrorIcon() {
        return errorIcon;
    }

    public ErrorIcon getErrorIcon2() {
        return errorIcon2;
    }

    public String getLink() {

        // Example: SYSTEM_ERR_THEATSINK_MAX has level 2 and returns magnum_main_link_f;
        // SYSTEM_ERR_POWER_OFF has level 1 and returns magnum_main_link_e.
        switch (userInteraction) {
            case 1:
                return "magnum_main_link_e";
            case 2:
                return "magnum_main_link_f";
        }

        // Reached for level 0, which is UNKNOWN and ELT_NO_ERROR.
        return null;
    }

    public int getValue() {
        return value;
    }

    /**
     * Passes null as the second icon, so getErrorIcon2 returns null for constants built this way.
     */
    MagnumMCBError(final int value, final int priority, final int userInteraction, final IconColor iconColor, final ErrorIcon errorIcon) {
        this(value, priority, userInteraction, iconColor, errorIcon, null);
    }

    MagnumMCBError(final int value, final int priority, final int userInteraction, final IconColor iconColor, final ErrorIcon errorIcon, final ErrorIcon errorIcon2) {
        this.value = value;
        this.priority = priority;
        this.userInteraction = userInteraction;
        this.iconColor = iconColor;
        this.errorIcon = errorIcon;
        this.errorIcon2 = errorIcon2;
    }

    /**
     * Linear scan over values() in declaration order; values() returns a fresh array on each call.
     */
    public static MagnumMCBError getByValue(int value) {

        for (MagnumMCBError magnumMCBError : values()) {
            if (magnumMCBError.value == value) {
                return magnumMCBError;
            }
        }

        // Any code without a constant, such as 60 or 255, lands here instead of returning null.
        return UNKNOWN;
    }
}
