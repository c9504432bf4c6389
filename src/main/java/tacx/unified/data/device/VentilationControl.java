/*
 * Maps a fan control mode among three forms: a string resource key, the VentilationValue from the
 * FE-C message package and an API name. fromApiName and fromVentilationValue scan the constants in
 * declaration order and return UNDEFINED, not null, when nothing matches.
 */
package tacx.unified.data.device;

import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;

public enum VentilationControl {
    UNDEFINED(null, null, "Unknown"),
    /**
     * The API name is "Fixed", not "FixedSpeed", so only that exact text maps to this constant.
     */
    FIXED_SPEED("ventilation_control_fixed", VentilationValue.FIXED_SPEED, "Fixed"),
    POWER("ventilation_control_power", VentilationValue.POWER, "Power"),
    SPEED("ventilation_control_speed", VentilationValue.SPEED, "Speed"),
    HEART_RATE("ventilation_control_heart_rate", VentilationValue.HEART_RATE, "HeartRate");

    private final String mResourceId;
    private final VentilationValue mVentilationValue;
    private final String mApiName;

    public static VentilationControl fromApiName(String apiName) {
        for (VentilationControl ventilationControl : values()) {
            // Every API name is non-null, so a null apiName fails each comparison and ends at
            // UNDEFINED.
            if (ventilationControl.getApiName().equals(apiName)) {
                return ventilationControl;
            }
        }

        return UNDEFINED;
    }

    public static VentilationControl fromVentilationValue(VentilationValue ventilationValue) {
        for (VentilationControl ventilationControl : values()) {
            // Identity check: a null value equals UNDEFINED's own null value, so it returns that
            // constant directly.
            if (ventilationControl.getVentilationValue() == ventilationValue) {
                return ventilationControl;
            }
        }

        return UNDEFINED;
    }

    VentilationControl(String resourceId, VentilationValue ventilationValue, String apiName) {
        mResourceId = resourceId;
        mVentilationValue = ventilationValue;
        mApiName = apiName;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public VentilationValue getVentilationValue() {
        return mVentilationValue;
    }

    public String getApiName() {
        return mApiName;
    }
}
