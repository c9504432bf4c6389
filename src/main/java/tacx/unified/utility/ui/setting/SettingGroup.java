/*
 * Lists the settings sections that a device settings view model reports from getType.
 */
package tacx.unified.utility.ui.setting;

public enum SettingGroup {
    ANT_CONNECTION,
    FAN,
    DISPLAY,
    GEARS,
    VIRTUAL_TRAINERS,
    DEFAULTS,
    ALIGNMENT,
    FACTORY_RESET,
    FIRMWARE_UPDATE,
    NONE
}
