/*
 * Maps each error category to a fixed icon resource name, which getIconName returns.
 */
package tacx.unified.event.error;

public enum ErrorIcon {

    /**
     * NONE carries an empty icon name, unlike every other constant.
     */
    NONE(""),
    EMERGENCY_STOP("icon_emergency_stop"),
    MOTOR("icon_motor"),
    POWER("icon_power"),
    ELEVATION("icon_elevation"),
    SENSOR("icon_sensor"),
    MAIN_BOARD("icon_chip"),
    OVER_VOLTAGE("icon_over_voltage"),
    UNDER_VOLTAGE("icon_under_voltage"),
    TEMPERATURE("icon-data-temperature"),
    BATTERY("icon_battery");

    private String iconName;

    public String getIconName() {
        return iconName;
    }

    ErrorIcon(String iconName) {
        this.iconName = iconName;
    }
}
