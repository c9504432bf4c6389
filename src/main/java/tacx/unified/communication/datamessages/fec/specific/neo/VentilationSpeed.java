/*
 * Lists fan speed choices with name key strings. NeoBike writes a choice as its ordinal, so the
 * order of the constants is the stored code.
 */
package tacx.unified.communication.datamessages.fec.specific.neo;

public enum VentilationSpeed {
    OFF("ventilation_speed_off"),
    LOW("ventilation_speed_low"),
    MID("ventilation_speed_mid"),
    HIGH("ventilation_speed_high");

    final String nameKey;

    public String getNameKey() {
        return nameKey;
    }

    VentilationSpeed(String nameKey) {
        this.nameKey = nameKey;
    }

    public static VentilationSpeed getByOrdinal(int ordinal) {
        for( VentilationSpeed ventilationSpeed : VentilationSpeed.values() ) {
            if( ventilationSpeed.ordinal() == ordinal) {
                return ventilationSpeed;
            }
        }
        // Numbers outside 0 to 3, such as 4 through 15 from NeoBike's 4-bit field, give MID.
        return VentilationSpeed.MID;
    }
}
