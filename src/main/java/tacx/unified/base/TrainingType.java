/*
 * Catalogue of training modes. Each mode carries resource keys for its name, color and icon, the
 * setpoint unit it targets, the scale a free training runs on and a numeric factor. getVirtual and
 * getReal pair POWER and SLOPE with their virtual variants. typeForStructuredWorkout maps FTP to
 * POWER and GPS and VIDEO to SLOPE. The predicates group modes by GPS or slope use.
 */
package tacx.unified.base;

import java.util.Locale;

public enum TrainingType {
    POWER("power", "power", "icon_activity_power", UnitType.SETPOINT_WATT, MeasurementScale.TIME, 1.0),
    SLOPE("slope", "speed", "icon_activity_slope", UnitType.SETPOINT_SLOPE, MeasurementScale.DISTANCE, 100.0),
    HEART_RATE("heartRate", "heart", "icon_activity_heartrate", UnitType.SETPOINT_HEARTRATE, MeasurementScale.TIME, 60.0),
    /**
     * VIRTUAL_POWER shares POWER's keys but targets SETPOINT_LEVER instead of SETPOINT_WATT.
     */
    VIRTUAL_POWER("power", "power", "icon_activity_power", UnitType.SETPOINT_LEVER, MeasurementScale.TIME, 1.0),
    VIRTUAL_SLOPE("slope", "speed", "icon_activity_slope", UnitType.SETPOINT_SLOPE, MeasurementScale.DISTANCE, 100.0),
    /**
     * NEWTON and UNSELECTED carry no keys, so code that reads nameKey, colorKey or
     * androidDrawableKey must expect null for them.
     */
    NEWTON(null, null, null, UnitType.SETPOINT_NEWTON, MeasurementScale.TIME, 1.0),
    UNSELECTED(null, null, null, UnitType.NONE, MeasurementScale.NONE, 1.0),
    FTP("ftp", "ftp", "icon_activity_ftp", UnitType.SETPOINT_FTP, MeasurementScale.TIME, 100.0),
    GPS("gps", "gps", "icon_activity_gps", UnitType.SETPOINT_SLOPE, MeasurementScale.DISTANCE, 100.0),
    /**
     * VIDEO reuses the GPS icon key while keeping its own name and color keys.
     */
    VIDEO("video", "video", "icon_activity_gps", UnitType.SETPOINT_SLOPE, MeasurementScale.DISTANCE, 100.0);

    public final String nameKey;
    public final String colorKey;
    public final String androidDrawableKey;
    public final UnitType setpointType;
    public final MeasurementScale freeTrainingMeasurementScale;
    public final double factor;

    TrainingType(String nameKey,
                 String colorKey,
                 String androidDrawableKey,
                 UnitType setpointType,
                 MeasurementScale freeTrainingMeasurementScale,
                 double factor) {
        this.nameKey = nameKey;
        this.colorKey = colorKey;
        this.androidDrawableKey = androidDrawableKey;
        this.setpointType = setpointType;
        this.freeTrainingMeasurementScale = freeTrainingMeasurementScale;
        this.factor = factor;
    }

    /**
     * Builds an alternation of every constant name in lower case, such as
     * (power|slope|heart_rate|...|video), then replaces the trailing | with the closing
     * parenthesis. It uses enum names, not nameKey, so HEART_RATE appears as heart_rate.
     */
    public static String matchesAllPattern() {
        StringBuilder sb = new StringBuilder();
        sb.append("(");

        for (TrainingType tt : TrainingType.values()) {
            sb.append(tt.toString());
            sb.append("|");
        }

        sb.replace(sb.length() - 1, sb.length(), ")");

        return sb.toString().toLowerCase(Locale.ENGLISH);
    }

    public TrainingType getVirtual() {
        switch (this) {
            case POWER:
                return VIRTUAL_POWER;
            case SLOPE:
                return VIRTUAL_SLOPE;
            default:
                return this;
        }
    }

    public TrainingType getReal() {
        switch (this) {
            case VIRTUAL_POWER:
                return POWER;
            case VIRTUAL_SLOPE:
                return SLOPE;
            default:
                return this;
        }
    }

    public TrainingType typeForStructuredWorkout() {
        switch (this) {
            case FTP:
                return POWER;
            case GPS:
            case VIDEO:
                return SLOPE;
            default:
                return this;
        }
    }

    /**
     * The relation is not symmetric: VIDEO can be used as GPS or VIDEO, but GPS can be used only
     * as GPS.
     */
    public boolean canBeUsedAs(TrainingType otherType) {
        switch (this) {
            case VIDEO:
                return otherType.isGpsBased();
            default:
                return this == otherType;
        }
    }


    public boolean isGpsBased() {
        switch (this) {
            case GPS:
            case VIDEO:
                return true;
            default:
                return false;
        }
    }

    public boolean isSlopeBased() {
        switch (this) {
            case SLOPE:
            case GPS:
            case VIDEO:
                return true;
            default:
                return false;
        }
    }

    /**
     * Ordinals follow declaration order from 0 to 9, and anything outside that range gives null.
     * Inserting a constant therefore changes the meaning of stored numbers.
     */
    public static TrainingType getByOrdinal(int ordinal) {
        for (TrainingType ut : TrainingType.values()) {
            if (ut.ordinal() == ordinal) {
                return ut;
            }
        }
        return null;
    }
}
