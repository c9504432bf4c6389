/*
 * Translates a speed display setting between an API name, a Unit measurement system and a title
 * resource key. Both lookups scan the constants in declaration order and return UNDEFINED instead
 * of null when nothing matches.
 */
package tacx.unified.data.device;

import tacx.unified.settings.Unit;

public enum DisplaySpeedUnit {
    UNDEFINED(null, null, "Unknown"),
    METRIC("display_settings_speed_unit_metric", Unit.METRIC_SYSTEM, "Metric"),
    IMPERIAL("display_settings_speed_unit_imperial", Unit.IMPERIAL_SYSTEM, "Imperial");

    private final String mTitleID;
    private final Unit mUnit;
    private final String mApiName;

    public static DisplaySpeedUnit fromApiName(String apiName) {
        for (DisplaySpeedUnit speedUnit : values()) {
            // The constant is the receiver and every API name here is non-null, so a null argument
            // matches nothing and yields UNDEFINED, as do "Unknown" and any unlisted text.
            if (speedUnit.getApiName().equals(apiName)) {
                return speedUnit;
            }
        }

        return UNDEFINED;
    }

    public static DisplaySpeedUnit fromUnit(Unit unit) {
        for (DisplaySpeedUnit speedUnit : values()) {
            // Identity comparison: a null unit matches UNDEFINED, whose own unit is null, so it
            // gets the same answer as an unlisted unit.
            if (speedUnit.getUnit() == unit) {
                return speedUnit;
            }
        }

        return UNDEFINED;
    }

    DisplaySpeedUnit(String titleID, Unit unit, String apiName) {
        mTitleID = titleID;
        mUnit = unit;
        mApiName = apiName;
    }

    public String getTitleID() {
        return mTitleID;
    }

    public Unit getUnit() {
        return mUnit;
    }

    public String getApiName() {
        return mApiName;
    }
}
