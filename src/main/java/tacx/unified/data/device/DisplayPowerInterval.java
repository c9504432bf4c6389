/*
 * Lists the power averaging choices for the trainer display and links each one to a text resource
 * ID, a PowerAveraging value and a name used in an API. Two lookups turn an API name or a
 * PowerAveraging value back into a constant, and they return UNDEFINED when nothing matches.
 */
package tacx.unified.data.device;

import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;

public enum DisplayPowerInterval {
    /**
     * Has no title ID and no averaging value. Because it is the first constant and its averaging
     * field is null, fromPowerAveraging(null) returns it.
     */
    UNDEFINED(null, null, "Unknown"),
    INSTANT("display_settings_power_interval_instant", PowerAveraging.INSTANT, "Instant"),
    AVG_3S("display_settings_power_interval_avg_3s", PowerAveraging.AVERAGE3S, "Seconds3"),
    AVG_5S("display_settings_power_interval_avg_5s", PowerAveraging.AVERAGE5S, "Seconds5"),
    AVG_10S("display_settings_power_interval_avg_10s", PowerAveraging.AVERAGE10S, "Seconds10"),
    AVG_30S("display_settings_power_interval_avg_30s", PowerAveraging.AVERAGE30S, "Seconds30");

    private final String mTitleID;
    private final PowerAveraging mPowerAveraging;
    private final String mApiName;

    DisplayPowerInterval(String titleId, PowerAveraging powerAveraging, String apiName) {
        mTitleID = titleId;
        mPowerAveraging = powerAveraging;
        mApiName = apiName;
    }

    public String getTitleID() {
        return mTitleID;
    }

    public PowerAveraging getPowerAveraging() {
        return mPowerAveraging;
    }

    public String getApiName() {
        return mApiName;
    }

    public static DisplayPowerInterval fromApiName(String string) {
        for (DisplayPowerInterval displayPowerAverage : DisplayPowerInterval.values()) {
            // A null or unknown name matches nothing and falls through to UNDEFINED; the name
            // "Unknown" also gives UNDEFINED, by a direct match.
            if (displayPowerAverage.getApiName().equals(string)) {
                return displayPowerAverage;
            }
        }
        return UNDEFINED;
    }

    public static DisplayPowerInterval fromPowerAveraging(PowerAveraging powerAveraging) {
        for (DisplayPowerInterval displayPowerInterval : DisplayPowerInterval.values()) {
            if (displayPowerInterval.getPowerAveraging() == powerAveraging) {
                return displayPowerInterval;
            }
        }
        return UNDEFINED;
    }
}
