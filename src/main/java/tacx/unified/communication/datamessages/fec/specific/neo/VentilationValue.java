/*
 * Lists ventilation value choices, each with a name key string. NeoBike stores the ordinal, so the
 * order of the constants is the stored code.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

public enum VentilationValue {
    POWER("ventilation_value_power"),
    SPEED("ventilation_value_speed"),
    HEART_RATE("ventilation_value_heart_rate"),
    FIXED_SPEED("ventilation_value_fixed_speed");

    final String nameKey;

    public String getNameKey() {
        return nameKey;
    }

    VentilationValue(String nameKey) {
        this.nameKey = nameKey;
    }

    public static VentilationValue getByOrdinal(int ordinal) {
        for( VentilationValue ventilationValue : VentilationValue.values() ) {
            if( ventilationValue.ordinal() == ordinal) {
                return ventilationValue;
            }
        }
        // Numbers outside 0 to 3, such as 4 through 15 from NeoBike's 4-bit field, give POWER.
        return VentilationValue.POWER;
    }
}
