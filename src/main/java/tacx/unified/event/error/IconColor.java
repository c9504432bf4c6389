/*
 * Gives each alert color a primary resource key and, for flashing variants, a second key to
 * alternate with.
 */
package tacx.unified.event.error;

public enum IconColor {
    BLUE("alert_blue"),
    BLUE_FLASHING("alert_blue", "dashboard_inactive"),
    CORRECT("dashboard_inactive"),
    ORANGE("alert_orange"),
    ORANGE_FLASHING("alert_orange", "dashboard_inactive"),
    RED("alert_red"),
    RED_FLASHING("alert_red", "dashboard_inactive"),
    GREEN("dashboard_green");

    private final String colorKey;
    private final boolean flashing;
    private final String secondColorKey;

    /**
     * Single-key constants do not flash, and their second key stays null.
     */
    IconColor(String colorKey) {
        this.colorKey = colorKey;
        this.flashing = false;
        this.secondColorKey = null;
    }

    /**
     * Giving two keys marks the constant as flashing.
     */
    IconColor(String colorKey, String secondColorKey) {
        this.colorKey = colorKey;
        this.secondColorKey = secondColorKey;
        this.flashing = true;
    }

    public String getColorKey() {
        return colorKey;
    }

    /**
     * Returns null for any non-flashing constant.
     */
    public String getSecondColorKey() {
        return secondColorKey;
    }

    /**
     * For RED_FLASHING, useSecond true gives "dashboard_inactive" and false gives "alert_red".
     * Non-flashing constants always return colorKey, so flipping useSecond makes only the flashing
     * ones alternate.
     */
    public String getBlinkColorKey(boolean useSecond) {
        return useSecond && flashing ? secondColorKey : colorKey;
    }

    public boolean isFlashing() {
        return flashing;
    }
}
