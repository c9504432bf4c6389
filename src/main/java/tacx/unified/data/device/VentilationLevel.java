/*
 * Maps a fan speed level between an API name and the VentilationSpeed value from the FE-C message
 * package, falling back to UNDEFINED for any unmatched input.
 */
package tacx.unified.data.device;

import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;

public enum VentilationLevel {
    UNDEFINED(null, "Unknown"),
    OFF(VentilationSpeed.OFF, "Off"),
    LOW(VentilationSpeed.LOW, "Low"),
    /**
     * API names do not echo the constant names: MID is "Medium" and HIGH is "Hard", so
     * fromApiName("High") returns UNDEFINED.
     */
    MID(VentilationSpeed.MID, "Medium"),
    HIGH(VentilationSpeed.HIGH, "Hard");

    private final VentilationSpeed mVentilationSpeed;
    private final String mApiName;

    public static VentilationLevel fromApiName(String apiName) {
        for (VentilationLevel ventilationLevel : values()) {
            if (ventilationLevel.getApiName().equals(apiName)) {
                return ventilationLevel;
            }
        }

        return UNDEFINED;
    }

    public static VentilationLevel fromVentilationSpeed(VentilationSpeed ventilationSpeed) {
        for (VentilationLevel ventilationLevel : values()) {
            // A null speed returns UNDEFINED here, because that constant comes first and holds a
            // null speed.
            if (ventilationLevel.getVentilationSpeed() == ventilationSpeed) {
                return ventilationLevel;
            }
        }

        return UNDEFINED;
    }

    VentilationLevel(VentilationSpeed ventilationSpeed, String apiName) {
        mVentilationSpeed = ventilationSpeed;
        mApiName = apiName;
    }

    public VentilationSpeed getVentilationSpeed() {
        return mVentilationSpeed;
    }

    public String getApiName() {
        return mApiName;
    }
}
