package tacx.unified.settings;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This enum describes the units that are used in the application. It currently supports METRIC and IMPERIAL
 */
public enum Unit {
    /**
     * Each factor multiplies the reference value, so metric speed turns m/s into km/h (3.6) and
     * its distance factor is 1.0. The pace factor 16.666... equals 1000/60.
     */
    METRIC_SYSTEM   ("0", "Metric",   "metric_system",   3.6, 1.0,    16.666666666666668, 1.0 , 1.0, 1.0),
    /**
     * Sample conversions: 10 m/s is about 22.37 mph, 1 km is 0.621 mi, 1 kg is 2.205 lb, 1 m is
     * 3.281 ft, and 1 m² is 10.76 ft².
     */
    IMPERIAL_SYSTEM ("1", "Imperial", "imperial_system", 2.2369362920544025, 0.621371192, 10.3561865333333340, 2.20462262, 3.28084, 10.7639111056),
    ;

    final String unitId;
    final String name;
    final String localizationKey;
    final double speedConversion;
    final double distanceConversion;
    final double paceConversion;
    final double weightConversion;
    final double sizeConversion;
    final double surfaceConversion;

    Unit(final String unitId, final String name, final String localizationKey, final double speedConversion, final double distanceConversion, final double pace, final double weightConversion, final double sizeConversion, final double surfaceConversion){
        this.unitId=unitId;
        this.name = name;
        this.localizationKey = localizationKey;
        this.speedConversion = speedConversion;
        this.distanceConversion = distanceConversion;
        this.paceConversion = pace;
        this.weightConversion = weightConversion;
        this.sizeConversion = sizeConversion;
        this.surfaceConversion = surfaceConversion;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * The display name is lowercased here, but toString returns it unchanged, for example "metric"
     * versus "Metric".
     */
    public String getName() {
        return name.toLowerCase();
    }

    public String getLocalizationKey() {
        return localizationKey;
    }

    /**
     * Returns the conversion factor used to convert the speed to this unit (m/s is the reference).
     *
     * @return the conversion factor to convert the speed to this unit
     */
    public double getSpeedConversion() {
        return speedConversion;
    }

    /**
     * Returns the conversion factor used to convert the distance to this unit (kms is the reference).
     *
     * @return the conversion factor to convert the distance to this unit
     */
    public double getDistanceConversion() {
        return distanceConversion;
    }

    /**
     * Returns the factor to convert the pace to this unit
     *
     * @return the factor to convert the pace to this unit
     */
    public double getPaceConversion() {
        return paceConversion;
    }

    /**
     * Returns the conversion factor used to convert the weight to this unit (kg is the reference).
     *
     * @return the conversion factor to convert the weight to this unit
     */
    public double getWeightConversion() {
        return weightConversion;
    }

    /**
     * Returns the conversion factor used to convert the size to this unit (meters is the reference).
     *
     * @return the conversion factor to convert the size to this unit
     */
    public double getSizeConversion() {
        return sizeConversion;
    }

    /**
     * Returns the conversion factor used to convert the surface to this unit (square meters is the
     * reference).
     *
     * @return the conversion factor to convert the surface to this unit
     */
    public double getSurfaceConversion() {
        return surfaceConversion;
    }

    /**
     * An unknown id or a null id falls back to METRIC_SYSTEM instead of throwing. Callers can't
     * tell a bad id from "0".
     */
    public static Unit getUnit(final String unitId) {
        for (final Unit unit : values()) {
            if (unit.unitId.equals(unitId)) {
                return unit;
            }
        }
        return METRIC_SYSTEM;
    }

    /**
     * The match ignores case, so "IMPERIAL" and "imperial" both resolve. Null and unmatched names
     * fall back to METRIC_SYSTEM.
     */
    public static Unit getUnitWithName(final String unitName) {
        if(unitName == null) {
            return METRIC_SYSTEM;
        }
        final String lowerCaseUnitName = unitName.toLowerCase(Locale.ENGLISH);
        for (final Unit unit : values()) {
            if (unit.name.toLowerCase(Locale.ENGLISH).equals(lowerCaseUnitName)) {
                return unit;
            }
        }
        return METRIC_SYSTEM;
    }

    @Override
    public String toString() {
        return name;
    }

    public static List<Unit> getUnits(){
        return Arrays.asList(Unit.values());
    }
}
