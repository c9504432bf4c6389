/*
 * Describes each UnitType for display and input: the constructor fills localization keys, color
 * and icon names, value bounds, step size, precision, conversion factor and graph ranges from a
 * switch on the type. The display methods turn raw values into localized strings. Formatting reads
 * the current metric or imperial unit, the locale and the string resources from InstanceManager on
 * every call, so results follow setting changes. Cached number formatters keep the locale they
 * were built with until clearFormatter runs. valueFromString parses text back into the raw scale
 * that display starts from. Instances are shared through two static caches, one for normal and one
 * for short representation, and SPEED and WATT infos take their dependants from the same caches.
 */
package tacx.unified.settings;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.util.functional.BiFunction;

/**
 * Instances stay mutable through their setters. The cached instances are shared by every caller of
 * infoForUnitType and shortInfoForUnitType, so a setter call on one cached info changes what all
 * of those callers see.
 */
public class UnitInfo {

    /**
     * Placed between minutes and seconds by DURATION_FORMAT_MINUTES_SECONDS. Both fields are
     * public and non-final, so reassigning either one changes every minute-second string built
     * after that.
     */
    public static String DEFAULT_TIME_UNIT_SEPARATOR = ":";
    /**
     * Two-digit minutes, the separator, then two-digit seconds. For 3725 seconds this receives 62
     * and 5 and gives 62:05 with the default separator, because the minutes are never wrapped into
     * hours.
     */
    public static String DURATION_FORMAT_MINUTES_SECONDS = "%02d%s%02d";
    /**
     * Resource key for the localized text that stands for a missing value. getStyledDisplayValue
     * compares formatted strings against this text to detect the no-value case, so a real value
     * must never format to the same text.
     */
    public static String NO_VALUE_KEY = "no_value";
    /**
     * Substituted by displayFormattedValue for the platform's own argument marker on iOS, before
     * the pattern is passed to String.format.
     */
    public static String FORMAT_STRING_ARGUMENT = "%s";

    /**
     * Parser used by valueFromString. It is created lazily from the settings locale and reset to
     * null by clearFormatter, so the next parse picks up whatever locale is current then.
     */
    public static NumberFormat numberFormat;

    /**
     * Formatter cache keyed by UnitDecimalFormat. displayValue builds a new key on every call, so
     * a lookup only hits when the HashMap finds that new key equal to a stored one through its
     * equals and hashCode.
     */
    private static final HashMap<UnitDecimalFormat, Format> formatters = new HashMap<>();

    /**
     * Shared duration formatters. Each user sets the time zone to GMT+0 before formatting, so a
     * millisecond count since the epoch prints as an elapsed time and not as a local clock time.
     */
    private static final SimpleDateFormat dateFormatHHMMSS = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat dateFormatMMSS = new SimpleDateFormat("mm:ss");
    private static final SimpleDateFormat compactDateFormatHMMSS = new SimpleDateFormat("H:mm:ss");
    private static final SimpleDateFormat compactDateFormatMMSS = new SimpleDateFormat("m:ss");
    private static final SimpleDateFormat compactDateFormatMM = new SimpleDateFormat("m");
    private static final SimpleDateFormat compactDateFormatHMM = new SimpleDateFormat("H:mm");

    /**
     * 600 seconds. Below this RELATIVE_TIME shows minutes and seconds; from this value on it shows
     * bare minutes.
     */
    private static final long UNIT_LABEL_TIME = TimeUnit.MINUTES.toSeconds(10);
    /**
     * 3600 seconds. ELEVATION_GAIN switches both its unit key and its time pattern at this
     * threshold, so the two stay consistent.
     */
    private static final long CLIMB_STATISTIC_DURATION_TIME = TimeUnit.HOURS.toSeconds(1);

    /**
     * Types for which getStyledDisplayValue returns the bare display value, with no description,
     * unit or pattern added.
     */
    private static final List<UnitType> sSimpleDisplayValueUnitTypes =
        Arrays.asList(
            UnitType.TRAINING_DURATION,
            UnitType.DURATION_TO_END,
            UnitType.COOLDOWN_DURATION,
            UnitType.WARMUP_DURATION,
            UnitType.TRAINING_STRESS_SCORE,
            UnitType.INTENSITY_FACTOR
        );

    /**
     * Every switch in this class dispatches on this value. It is fixed at construction and decides
     * every other field value the constructor sets.
     */
    @Nullable
    final UnitType unitType;
    /**
     * Fraction digits used for display unless precisionForValue overrides it. Distance types
     * always override it, so this field has no effect for them.
     */
    int precision;
    /**
     * Multiplier from the raw value to the displayed one, 1 unless the constructor changes it. The
     * default display branch multiplies by it and valueFromString divides by it. With HEARTRATE_HZ
     * at 60, a raw value of 2.0 displays as 120 and typed 120 parses back to 2.0.
     */
    float conversionFactor;
    /**
     * When set, this key takes priority over the per-type logic in the short description getters.
     * getDescription only uses it in short representation.
     */
    String descriptionShortKey;
    /**
     * When set, getFormattedDescriptionForValue returns this key's text and skips its per-type
     * switch.
     */
    String descriptionFormattedKey;
    /**
     * Wider bounds used by clamp. They start as NaN, and while they are not finite the getters
     * fall back to minValue and maxValue.
     */
    double realMinValue;
    double realMaxValue;
    String descriptionKey;
    String colorKey;
    /**
     * Filled in ascending order by the constructor. The getter returns this list itself, so
     * callers share it with every other user of the cached instance.
     */
    ArrayList<GraphRange> graphRanges;
    /**
     * Related infos for the same measurement. They are taken from the cache that matches this
     * instance's mode, and only SPEED and WATT fill this list.
     */
    private final List<UnitInfo> mDependants;
    /**
     * When non-null, this key overrides every per-type rule in getUnitKey and getUnitKeyForValue.
     */
    String unitKey;
    boolean displayZero;
    /**
     * Stays zero for types whose constructor case does not set it.
     */
    double stepSize;
    boolean alwaysExtendedDisplay;
    /**
     * Zero unless the type sets it. Several live data types set it to NaN, which
     * createDisplayString renders as the no-value text.
     */
    double defaultValue;
    /**
     * Nominal bounds, both zero when the type sets none. getRealMinValue and getRealMaxValue fall
     * back to these.
     */
    double minValue;
    double maxValue;
    String iconName;
    /**
     * Zero unless the constructor sets it. In this class it is only exposed through its getter.
     */
    int integerPartLength;
    /**
     * Paired type. getAlternative turns null into UnitType.NONE.
     */
    UnitType alternative;
    /**
     * Final flag chosen once per instance. It selects the compact time patterns and the short
     * description key. COOLDOWN_DURATION and WARMUP_DURATION always force it to true.
     */
    private final boolean shortRepresentation;

    /**
     * Drops every cached formatter and the parser. The next call to format or valueFromString
     * rebuilds them from the locale that is current at that moment.
     */
    public static void clearFormatter() {
        formatters.clear();
        numberFormat = null;
    }

    public int getPrecision() {
        return precision;
    }

    public int getIntegerPartLength() {
        return integerPartLength;
    }

    public String getDescriptionKey() {
        return descriptionKey;
    }

    /**
     * The short key wins only in short representation and only when the type defines one.
     * Otherwise this uses descriptionKey, which defaults to unknown_type.
     */
    public String getDescription() {
        if(shortRepresentation && descriptionShortKey != null) {
            return getStringByKey(descriptionShortKey);
        } else {
            return getStringByKey(getDescriptionKey());
        }
    }
    public String getUnit() {
        return getStringByKey(getUnitKey());
    }
    /**
     * Unit key that does not depend on a value. Distance types ask getUnitKeyForValue with 1000,
     * so metric gives the kilometer key and not the meter key. The other types ask with 0, which
     * for example gives the ahead key for TIME_DIFFERENCE and the minute key for ELEVATION_GAIN.
     */
    public String getUnitKey() {
        String result;
        if(unitKey != null) {
            result = unitKey;
        } else {
            switch (unitType) {
                case DISTANCE:
                case DISTANCE_TO_END:
                case DISTANCE_DIFFERENCE:
                    result = getUnitKeyForValue(1000.0);
                    break;

                case STRUCTURED_DURATION_TO_END:
                    result = "minute_short_unit";
                    break;

                default:
                    result = getUnitKeyForValue(0.0);
            }
        }
        return result;
    }

    public String getColorKey() {
        return colorKey;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public double getMinValue() {
        return minValue;
    }
    /**
     * Returns realMinValue only when it is finite, otherwise minValue. SLOPE gives -20 here
     * against a minValue of -5.
     */
    public double getRealMinValue() {
        if (isNormal(realMinValue))
            return realMinValue;
        else
            return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }
    /**
     * SLOPE gives 50 here against a maxValue of 20. Types without real bounds return maxValue.
     */
    public double getRealMaxValue() {
        if (isNormal(realMaxValue))
            return realMaxValue;
        else
            return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getStepSize() {
        return stepSize;
    }

    public void setStepSize(double stepSize) {
        this.stepSize = stepSize;
    }

    public ArrayList<GraphRange> getGraphRanges() {
        return graphRanges;
    }

    public boolean isDisplayZero() {
        return displayZero;
    }

    public void setDisplayZero(boolean displayZero) {
        this.displayZero = displayZero;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isAlwaysExtendedDisplay() {
        return alwaysExtendedDisplay;
    }

    public void setAlwaysExtendedDisplay(boolean alwaysExtendedDisplay) {
        this.alwaysExtendedDisplay = alwaysExtendedDisplay;
    }

    public void setIconName(String s) {}
    public String getIconName() {	return iconName; }

    /**
     * Reads the setting on each call, so the result follows unit changes without rebuilding this
     * info.
     */
    public boolean isMetric() {
        return getCurrentUnit().equals(Unit.METRIC_SYSTEM);
    }

    /**
     * Gives the same text as getShortDescriptionForValue.
     */
    public String getSubTitleForValue(double value) {
        return getStringByKey(getShortDescriptionKeyForValue(value));
    }
    public String getShortDescriptionForValue(double value) {
        return getStringByKey(getShortDescriptionKeyForValue(value));
    }
    /**
     * Returns a String.format pattern that takes the display value as its only argument. The
     * source is, in order: the type's formatted key if present, a metric or imperial speed
     * pattern, a difficulty text, or "%s " followed by the localized unit. SETTING_BIKE_WEIGHT,
     * for example, gets "%s " plus the weight unit for the current system.
     */
    public String getFormattedDescriptionForValue(double value) {
        if (descriptionFormattedKey != null) {
            return getStringByKey(descriptionFormattedKey);
        } else {
            Unit unit = getCurrentUnit();
            switch (unitType) {
                case SPEED_AVG:
                case SPEED_AVG_30S:
                case SPEED_AVG_10S:
                case SPEED_AVG_3S:
                    return getStringByKey(unit.equals(Unit.METRIC_SYSTEM) ? "select_data_speed_average_format" : "select_data_speed_average_format_imperial");

                case SPEED_MAX:
                    return getStringByKey(unit.equals(Unit.METRIC_SYSTEM) ? "select_data_speed_maximum_format" : "select_data_speed_maximum_format_imperial");

                case DIFFICULTY:
                    // CotacolDifficulty maps the value to a level, so the text depends on the
                    // value itself and not only on the type.
                    return getStringByKey(CotacolDifficulty.getDifficulty(value).getStringKey());

                default:
                    return "%s "+ getStringByKey(getUnitKeyForValue(value));
            }
        }
    }
    public String getUnitForValue(double value) {
        return getStringByKey(getUnitKeyForValue(value));
    }

    /**
     * Returns an empty string for the duration types and SETPOINT_LEVER, and the localized unit
     * for the value for every other type.
     */
    public String getExtendedUnitForValue(double value) {
        switch(unitType) {
            case TRAINING_DURATION:
            case TRAINING_DURATION_MINUTES:
            case DURATION_TO_END:
            case DURATION_TO_END_MINUTES:
            case SETPOINT_LEVER:
                return "";

            default:
                return getStringByKey(getUnitKeyForValue(value));
        }
    }

    /**
     * Starts from "?", so a type with no unitKey and no matching case yields that literal key. The
     * metric or imperial choice is read from the current settings on every call.
     */
    public String getUnitKeyForValue(double value) {
        String result = "?";
        if(unitKey != null) {
            result =  unitKey;
        } else {
            Unit unit = getCurrentUnit();
            switch (unitType) {
                case PACE:
                    result = unit.equals(Unit.METRIC_SYSTEM) ? "plot_pace_metric" : "plot_pace_imperial";
                    break;

                case SPEED_MEASURED:
                case SPEED_MAX:
                case SPEED_AVG:
                case SPEED_AVG_30S:
                case SPEED_AVG_10S:
                case SPEED_AVG_3S:
                case SPEED:
                    result = unit.equals(Unit.METRIC_SYSTEM) ?
                            "plot_speed_description_metric" :
                            "plot_speed_description_imperial";
                    break;

                case DISTANCE_TO_END:
                case DISTANCE:
                    if (unit.equals(Unit.METRIC_SYSTEM)) {
                        // Values below 1000 m, and NaN or infinite values, take the meter key,
                        // while 1500 takes the kilometer key. createDisplayString divides by 1000
                        // at the same threshold, so the number and its unit always agree.
                        if (Math.abs(value) < 1000.0 || !isNormal(value)) {
                            result = "distance_description_meter";
                        } else {
                            result = "distance_description_kilometer";
                        }
                    } else {
                        result = "distance_description_imperial";
                    }
                    break;

                case SIZE_UNKNOWN:
                case WHEEL_SIZE:
                case WAVELENGTH:
                    result = unit.equals(Unit.METRIC_SYSTEM) ?
                            "size_description_meter" :
                            "size_description_feet";
                    break;

                case DISTANCE_DIFFERENCE:
                    if (unit.equals(Unit.METRIC_SYSTEM)) {
                        // The sign picks ahead or behind, and the magnitude picks meter or
                        // kilometer. 500 gives meter ahead, 2500 kilometer ahead, -500 meter
                        // behind and -2500 kilometer behind. Zero or a non-finite value gives
                        // meter ahead.
                        if ((value >= 0 && value < 1000.0) || !isNormal(value)) {
                            result = "distance_description_meter_ahead";
                        } else if (value > 0) {
                            result = "distance_description_kilometer_ahead";
                        } else if (value > -1000.0) {
                            result = "distance_description_meter_behind";
                        } else {
                            result = "distance_description_kilometer_behind";
                        }
                    } else {
                        // Imperial has no magnitude split, and zero counts as ahead.
                        result = value >= 0 ? "distance_description_imperial_ahead" : "distance_description_imperial_behind";
                    }
                    break;

                case TIME_DIFFERENCE:
                    // Zero counts as ahead. The display drops the sign, so this key is the only
                    // place where the sign shows.
                    result = value >= 0 ? "duration_ahead" : "duration_behind";
                    break;

                case SETTING_BODY_WEIGHT:
                case SETTING_BIKE_WEIGHT:
                    result = unit.equals(Unit.METRIC_SYSTEM) ?
                            "pref_weight_unit_metric" :
                            "pref_weight_unit_imperial";
                    break;

                case SURFACE_AREA:
                    result = unit.equals(Unit.METRIC_SYSTEM) ?
                            "pref_surface_unit_metric" :
                            "pref_surface_unit_imperial";
                    break;

                case POWER_WEIGHT_RATIO:
                    result = unit.equals(Unit.METRIC_SYSTEM) ?
                            "plot_ratio_metric" :
                            "plot_ratio_imperial";
                    break;

                case SETTING_SIZE:
                    result = unit.equals(Unit.METRIC_SYSTEM) ?
                            "pref_size_unit_metric" :
                            "pref_size_unit_imperial";
                    break;

                case ELEVATION_GAIN:
                    // The value is read as seconds, matching the duration formatting in
                    // createDisplayString. Values of 3600 and up are labeled with hours, smaller
                    // ones with minutes.
                    if (Math.abs(value) >= CLIMB_STATISTIC_DURATION_TIME)
                        result = "hour_short_unit";
                    else
                        result = "minute_short_unit";
                    break;
            }
        }
        return result;
    }

    /**
     * Priority: the type's short key, then the speed average or maximum key for the unit system,
     * then the difficulty key, then the unit key for the value.
     */
    public String getShortDescriptionKeyForValue(double value) {
        if (descriptionShortKey != null) {
            return descriptionShortKey;
        } else {
            Unit unit = getCurrentUnit();
            switch (unitType) {
                case SPEED_AVG:
                case SPEED_AVG_30S:
                case SPEED_AVG_10S:
                case SPEED_AVG_3S:
                    return unit.equals(Unit.METRIC_SYSTEM) ? "select_data_speed_average_short" : "select_data_speed_average_short_imperial";

                case SPEED_MAX:
                    return unit.equals(Unit.METRIC_SYSTEM) ? "select_data_speed_maximum_short" : "select_data_speed_maximum_short_imperial";

                case DIFFICULTY:
                    return CotacolDifficulty.getDifficulty(value).getStringKey();

                default:
                    return getUnitKeyForValue(value);
            }
        }
    }
    /**
     * Distance types ignore the precision field. Metric values under 1000 m show whole meters with
     * 0 digits, and everything else, including every imperial value, gets 1 digit. For example,
     * 2500 m shows as 2.5 with the kilometer key.
     */
    public int precisionForValue(double value) {
        switch (unitType) {
            case DISTANCE_TO_END:
            case DISTANCE:
            case DISTANCE_DIFFERENCE:
                if (getCurrentUnit().equals(Unit.METRIC_SYSTEM) && Math.abs(value) < 1000.0) {
                    return 0;
                } else {
                    return 1;
                }
            default:
                return precision;
        }
    }

    /**
     * Builds the normal, non-short representation.
     */
    public UnitInfo(UnitType unitType) {
        this(unitType, false);
    }

    /**
     * Defaults are set before the switch and overwritten per type, so types with no case keep
     * them, with min, max, step and default all zero. Dependant lookups go through the static
     * caches, so constructing SPEED or WATT first creates and caches their dependant infos.
     */
    public UnitInfo(@Nullable UnitType unitType, boolean shortMode) {
        this.unitType = unitType;
        precision = 0;
        conversionFactor = 1;
        descriptionShortKey = null;
        descriptionFormattedKey = null;
        // NaN marks the real bounds as unset, so the getters fall back to the nominal bounds.
        realMinValue = realMaxValue = Double.NaN;
        descriptionKey = "unknown_type";
        colorKey = "unknown";
        graphRanges = new ArrayList<>();
        mDependants = new ArrayList<>();
        switch (unitType) {

            case SPEED_MEASURED:
                minValue = 0;
                maxValue = 35;
                descriptionKey = "select_data_speed";
                colorKey = "speed";
                iconName = "icon-data-speed";
                precision = 1;
                integerPartLength = 3;
                defaultValue = Double.NaN;
                break;
            case SPEED:
                minValue = 0;
                maxValue = 35;
                descriptionKey = "select_data_speed";
                colorKey = "speed";
                iconName = "icon-data-speed";
                precision = 1;
                integerPartLength = 3;
                graphRanges.add(new GraphRange(0, 20, 5));
                graphRanges.add(new GraphRange(20, 40, 10));
                defaultValue = Double.NaN;
                // Dependants follow this instance's mode, so a short SPEED info lists the short
                // SPEED_AVG and SPEED_MAX infos.
                mDependants.add(shortMode ? shortInfoForUnitType(UnitType.SPEED_AVG) : infoForUnitType(UnitType.SPEED_AVG));
                mDependants.add(shortMode ? shortInfoForUnitType(UnitType.SPEED_MAX) : infoForUnitType(UnitType.SPEED_MAX));
                break;

            case SPEED_AVG:
            case SPEED_AVG_30S:
            case SPEED_AVG_10S:
            case SPEED_AVG_3S:
                descriptionKey = "select_data_speed_average";
                colorKey = "speed";
                precision = 1;
                integerPartLength = 3;
                iconName = "icon-data-average-speed";
                minValue = 0;
                maxValue = 35;
                graphRanges.add(new GraphRange(0, 20, 5));
                graphRanges.add(new GraphRange(20, 40, 10));
                break;

            case SPEED_MAX:
                descriptionKey = "select_data_speed_maximum";
                colorKey = "speed";
                precision = 1;
                integerPartLength = 3;
                iconName = "icon-data-max-speed";
                minValue = 0;
                maxValue = 35;
                graphRanges.add(new GraphRange(0, 20, 5));
                graphRanges.add(new GraphRange(20, 40, 10));
                break;

            case TIME_DIFFERENCE:
                descriptionKey = "duration_difference";
                // Bounds are plus or minus 43200 seconds, twelve hours either way, with a default
                // of one hour.
                minValue = -43200.0;
                defaultValue = 3600.0;
                displayZero = true;
                maxValue = 43200.0;
                colorKey = "transparent";
                iconName = "icon-target-time";
                alternative = UnitType.DURATION_TO_END;
                break;

            case DISTANCE_DIFFERENCE:
                descriptionKey = "distance_difference";
                // Range in raw units of plus or minus one million, matching the meter-to-kilometer
                // split at 1000 used by display.
                minValue = -1000000.0;
                maxValue = 1000000.0;
                displayZero = true;
                stepSize = 100;
                colorKey = "transparent";
                iconName = "icon-target-distance";
                break;

            // Returns before the final assignment below, so shortRepresentation stays true even
            // when built for normal mode. The final field is still assigned exactly once on this
            // path.
            case COOLDOWN_DURATION:
                unitKey = "minute_short_unit";
                shortRepresentation = true;
                return;

            case WARMUP_DURATION:
                unitKey = "minute_short_unit";
                shortRepresentation = true;
                return;

            case STRUCTURED_DURATION_TO_END:
                unitKey = "minute_short_unit";
                break;

            // The minute variants share these settings. In createDisplayString they show as
            // minutes and seconds without an hour field.
            case TRAINING_DURATION_MINUTES:
            case TRAINING_DURATION:
                descriptionKey = "select_data_elapsed_time";
                unitKey = "select_data_time_unit";
                descriptionShortKey = "select_data_time_unit";
                minValue = 60;
                defaultValue = 3600;
                displayZero = true;
                maxValue = 43200;
                graphRanges.add(new GraphRange(0, 60, 10));
                graphRanges.add(new GraphRange(60, 1800, 300));
                graphRanges.add(new GraphRange(1800, 3600, 600));
                graphRanges.add(new GraphRange(3600, 21600, 3600));
                graphRanges.add(new GraphRange(21600, 43200, 7200));
                colorKey = "transparent";
                iconName = "icon-target-time";
                alternative = UnitType.DURATION_TO_END;
                break;

            case DURATION_TO_END_MINUTES:
            case DURATION_TO_END:
                descriptionKey = "select_data_time_to_end";
                unitKey = "select_data_time_unit";
                descriptionShortKey = "select_data_time_unit";
                minValue = 60;
                defaultValue = 3600;
                displayZero = true;
                maxValue = 43200;
                graphRanges.add(new GraphRange(0, 60, 10));
                graphRanges.add(new GraphRange(60, 1800, 300));
                graphRanges.add(new GraphRange(1800, 3600, 600));
                graphRanges.add(new GraphRange(3600, 21600, 3600));
                graphRanges.add(new GraphRange(21600, 43200, 7200));
                colorKey = "transparent";
                iconName = "icon-target-time";
                alternative = UnitType.TRAINING_DURATION;
                break;

            case SETPOINT_LEVER:
                // An empty key is still non-null, so getDescription in short mode and the short
                // description getters use it in place of the other keys.
                descriptionShortKey = "";
                descriptionKey = "lever_position_description";
                colorKey = "power";
                displayZero = true;
                alwaysExtendedDisplay = true;
                defaultValue = 1.0;
                minValue = 1.0;
                maxValue = 10.0;
                integerPartLength = 2;
                stepSize = 1.0;
                break;

            case ELEVATION:
                descriptionKey = "select_data_elevation";
                displayZero = true;
                colorKey = "slope";
                iconName = "icon-data-elevation";
                minValue = 0;
                maxValue = 250;
                graphRanges.add(new GraphRange(0, 100, 25, 25));
                graphRanges.add(new GraphRange(100, 250, 50, 50));
                graphRanges.add(new GraphRange(250, 1000, 250, 250));
                graphRanges.add(new GraphRange(1000, 10000, 500, 500));
                break;

            case ELEVATION_GAIN:
                descriptionKey = "select_data_elevation_gain";
                displayZero = true;
                colorKey = "slope";
                iconName = "icon-data-elevation-gain";
                break;

            case ELEVATION_LOSS:
                descriptionKey = "select_data_elevation_loss";
                displayZero = true;
                colorKey = "slope";
                iconName = "icon-data-elevation-loss";
                break;

            // Bounds 100 to 1000000 with a step of 100, in the same raw units that display divides
            // by 1000 for the larger unit.
            case DISTANCE:
                descriptionKey = "select_data_distance";
                minValue = 100;
                maxValue = 1000000;
                displayZero = true;
                stepSize = 100;
                graphRanges.add(new GraphRange(0, 500, 100));
                graphRanges.add(new GraphRange(500, 1000, 250));
                graphRanges.add(new GraphRange(1000, 5000, 1000));
                graphRanges.add(new GraphRange(5000, 10000, 2500));
                graphRanges.add(new GraphRange(10000, 50000, 10000));
                graphRanges.add(new GraphRange(50000, 100000, 25000));
                graphRanges.add(new GraphRange(100000, 500000, 10000));
                graphRanges.add(new GraphRange(500000, 1000000, 25000));
                colorKey = "transparent";
                iconName = "icon-target-distance";
                alternative = UnitType.DISTANCE_TO_END;
                break;

            case DISTANCE_TO_END:
                descriptionKey = "select_data_distance_to_end";
                minValue = 100;
                maxValue = 1000000;
                displayZero = true;
                stepSize = 100;
                graphRanges.add(new GraphRange(0, 500, 100));
                graphRanges.add(new GraphRange(500, 1000, 250));
                graphRanges.add(new GraphRange(1000, 5000, 1000));
                graphRanges.add(new GraphRange(5000, 10000, 2500));
                graphRanges.add(new GraphRange(10000, 50000, 10000));
                graphRanges.add(new GraphRange(50000, 100000, 25000));
                graphRanges.add(new GraphRange(100000, 500000, 10000));
                graphRanges.add(new GraphRange(500000, 1000000, 25000));
                colorKey = "transparent";
                iconName = "icon-target-distance";
                alternative = UnitType.DISTANCE;
                break;

            case POWER_WEIGHT_RATIO:
                descriptionShortKey = null;
                descriptionKey = "select_data_ratio";
                colorKey = "power";
                precision = 2;
                iconName = "icon-data-power-weight-ratio";
                break;

            case PACE:
                descriptionShortKey = null;
                descriptionKey = "select_data_pace";
                colorKey = "speed";
                iconName = "icon-data-pace";
                break;

            case SETTING_BODY_WEIGHT:
                descriptionKey = "pref_weight_unit_metric";
                displayZero = true;
                precision = 1;
                stepSize = 0.1;
                colorKey = "body";
                alwaysExtendedDisplay = true;
                defaultValue = 75.0;
                minValue = 25.0;
                maxValue = 125.0;
                iconName = "icon_data_weight";
				break;

            case SETTING_BIKE_WEIGHT:
                descriptionKey = "pref_weight_unit_metric";
                displayZero = true;
                precision = 1;
                stepSize = 0.1;
                colorKey = "bike";
                alwaysExtendedDisplay = true;
                defaultValue = 7.5;
                minValue = 0.0;
                maxValue = 15.0;
                break;

            case TYRE_CIRCUMFERENCE:
                minValue = 0.01;
                defaultValue = 2.133;
                maxValue = 10.0;
                precision = 3;
                break;

            case PROJECTED_FRONTAL_SURFACE:
                minValue = 0.01;
                defaultValue = 0.4;
                maxValue = 1.0;
                precision = 2;
                break;

            case SETTING_FTP:
                descriptionKey = "select_data_power_subtitle";
                displayZero = true;
                unitKey = "plot_watt_description";
                precision = 1;
                stepSize = 1.0;
                alwaysExtendedDisplay = true;
                defaultValue = 180.0;
                minValue = 1.0;
                maxValue = 999.0;
				iconName = "icon-data-ftp";
                break;

            case TEMPERATURE:
                displayZero = true;
                unitKey = "select_data_temperature_celsius";
                iconName = "icon-data-temperature";
                displayZero = true;
                break;

            case NONE:
                descriptionKey = "select_data_none";
                unitKey = "select_data_none";
                descriptionShortKey = "select_data_none_unit";
                colorKey = "no_target";
                defaultValue = Double.NaN;
                iconName = "icon-notarget";
                break;

            case AIR_RESISTANCE_COEFFICIENT:
                minValue = 0.01;
                defaultValue = 0.85;
                maxValue = 1.0;
                precision = 2;
                break;

            case TYRE_ROLLING_RESISTANCE:
                minValue = 0.001;
                defaultValue = 0.0027;
                maxValue = 1.0;
                precision = 4;
                break;

            case ROAD_FEEL_MODIFIER:
                minValue = 0.0;
                defaultValue = 100;
                maxValue = 100;
                stepSize = 1.0;
                precision = 0;
                unitKey="intensity_unit";
                break;

            case SLOPE_MODIFIER:
                minValue = 0.0;
                defaultValue = 100;
                maxValue = 100;
                stepSize = 1.0;
                precision = 0;
                unitKey="intensity_unit";
                break;

            case CALORIES_BURNED:
                unitKey = "select_data_energy_unit";
                descriptionShortKey = "select_data_energy_unit";
                descriptionKey = "select_data_calories_burned";
                displayZero = true;
                minValue = 0;
                maxValue = 10000;
                stepSize = 100;
                // A factor of 0.001 makes the default display branch show a raw 250000 as 250.
                // valueFromString divides typed text by the same factor.
                conversionFactor = 0.001f;
                graphRanges.add(new GraphRange(0, 1000, 100));
                graphRanges.add(new GraphRange(1000, 5000, 1000));
                graphRanges.add(new GraphRange(5000, 10000, 2500));
                colorKey = "energy";
                iconName = "icon-data-energy";
                integerPartLength = 4;
                break;

            case ESTIMATED_SLOPE:
                descriptionShortKey = "plot_slope_description";
                descriptionFormattedKey = "plot_slope_description_format";
                descriptionKey = "estimated_slope";
                unitKey = "plot_slope_description";
                displayZero = true;
                alwaysExtendedDisplay = true;
                precision = 0;
                minValue = -5;
                maxValue = 20;
                stepSize = 0.1;
                graphRanges.add(new GraphRange(0, 5, 2.5f));
                graphRanges.add(new GraphRange(5, 10, 5.0f));
                colorKey = "slope";
                break;

            case SLOPE:
                unitKey = "plot_slope_description";
                displayZero = true;
                descriptionKey = "setpoint_description";
                colorKey = "slope";
                descriptionShortKey = "plot_slope_description";
                descriptionFormattedKey = "plot_slope_description_format";
                displayZero = true;
                precision = 1;
                stepSize = 0.1;
                alwaysExtendedDisplay = true;
                defaultValue = 0.0;
                // The real bounds are wider than the nominal -5 to 20, so clamp allows -20 to 50
                // for this type.
                realMinValue = -20.0;
                minValue = -5.0;
                realMaxValue = 50.0;
                maxValue = 20.0;
                graphRanges.add(new GraphRange(0, 5, 2.5f));
                graphRanges.add(new GraphRange(5, 10, 5.0f));
                break;

            case SLOPE_AVG:
                descriptionShortKey = "select_data_slope_average_short";
                descriptionFormattedKey = "select_data_slope_average_format";
                unitKey = "plot_slope_description";
                displayZero = true;
                descriptionKey = "select_data_slope_average";
                colorKey = "slope";
                precision = 1;
                stepSize = 0.1;
                minValue = -5;
                maxValue = 20;
                graphRanges.add(new GraphRange(0, 5, 2.5f));
                graphRanges.add(new GraphRange(5, 10, 5.0f));
                break;

            case SLOPE_MAX:
                descriptionShortKey = "select_data_slope_maximum_short";
                descriptionFormattedKey = "select_data_slope_maximum_format";
                unitKey = "plot_slope_description";
                displayZero = true;
                descriptionKey = "select_data_slope_maximum";
                colorKey = "slope";
                iconName = "icon-data-max-slope";
                precision = 1;
                stepSize = 0.1;
                minValue = -5;
                maxValue = 20;
                graphRanges.add(new GraphRange(0, 5, 2.5f));
                graphRanges.add(new GraphRange(5, 10, 5.0f));
                break;

            case RESISTANCE:
                descriptionShortKey = "resistance";
                descriptionKey = "resistance";
                minValue = 0;
                maxValue = 999;
                stepSize = 1;
                precision = 0;
                colorKey = "red_500";
                iconName = "icon-data-heartrate";
                break;

            case HEARTRATE_HZ:
                descriptionShortKey = "plot_hr_description";
                descriptionKey = "select_data_heartrate";
                unitKey = "plot_hr_description";
                minValue = 0;
                maxValue = 240;
                // Shown times 60 through conversionFactor, so a raw 2.0 displays as 120.
                conversionFactor = 60.0f;
                stepSize = 1;
                colorKey = "heart";
                iconName = "icon-data-heartrate";
                graphRanges.add(new GraphRange(0, 200, 40));
                break;

            case RPM_HZ:
                minValue = 0;
                maxValue = 400;
                // Same scaling of 60 as HEARTRATE_HZ, applied in the HZ branch of
                // createDisplayString.
                conversionFactor = 60.0f;
                graphRanges.add(new GraphRange(0, 100, 25));
                graphRanges.add(new GraphRange(100, 200, 50));
                graphRanges.add(new GraphRange(200, 400, 100));
                descriptionShortKey = "plot_rpm_description";
                descriptionKey = "select_data_cadence";
                unitKey = "plot_rpm_description";
                colorKey = "cadence";
                iconName = "icon-data-cadence";
                break;

            case WATT_NORMAL:
                minValue = 0;
                maxValue = 800;
                unitKey = "plot_watt_description";
                descriptionShortKey = "select_data_power_normal_short";
                descriptionKey = "select_data_power_normal";
                colorKey = "power";
                iconName = "icon-data-power";
                break;

            case SETPOINT_WATT:
                descriptionShortKey = "plot_watt_description";
                descriptionKey = "setpoint_description";
                unitKey = "plot_watt_description";
                displayZero = true;
                stepSize = 5;
                colorKey = "power";
                alwaysExtendedDisplay = true;
                defaultValue = 150;
                minValue = 30;
                maxValue = 1500;
                integerPartLength = 4;
                break;

            case SETPOINT_NEWTON:
                descriptionShortKey = "plot_newton_description";
                descriptionKey = "setpoint_description";
                displayZero = true;
                precision = 0;
                stepSize = 1;
                colorKey = "power";
                alwaysExtendedDisplay = true;
                defaultValue = 0;
                minValue = 0;
                maxValue = 500;
                break;

            case WATT:
                minValue = 0;
                maxValue = 800;
                graphRanges.add(new GraphRange(0, 500, 100));
                graphRanges.add(new GraphRange(500, 700, 100));
                graphRanges.add(new GraphRange(700, 800, 200));
                unitKey = "plot_watt_description";
                descriptionShortKey = "plot_watt_description";
                descriptionKey = "select_data_power";
                colorKey = "power";
                iconName = "icon-data-power";
                defaultValue = Double.NaN;
                mDependants.add(shortMode ? shortInfoForUnitType(UnitType.WATT_AVG_30S) : infoForUnitType(UnitType.WATT_AVG_30S));
                mDependants.add(shortMode ? shortInfoForUnitType(UnitType.WATT_AVG) : infoForUnitType(UnitType.WATT_AVG));
                mDependants.add(shortMode ? shortInfoForUnitType(UnitType.WATT_MAX) : infoForUnitType(UnitType.WATT_MAX));
                integerPartLength = 4;
                break;

            case WATT_AVG:
            case WATT_AVG_30S:
            case WATT_AVG_10S:
            case WATT_AVG_3S:
                minValue = 0;
                maxValue = 800;
                graphRanges.add(new GraphRange(0, 500, 100));
                graphRanges.add(new GraphRange(500, 700, 100));
                graphRanges.add(new GraphRange(700, 800, 200));
                descriptionShortKey = "select_data_power_average_short";
                descriptionFormattedKey = "select_data_power_average_format";
                unitKey = "plot_watt_description";
                descriptionKey = "select_data_power_average";
                colorKey = "power";
                iconName = "icon-data-average-power";
                integerPartLength = 4;
                break;

            case WATT_MAX:
                minValue = 0;
                maxValue = 800;
                graphRanges.add(new GraphRange(0, 500, 100));
                graphRanges.add(new GraphRange(500, 700, 100));
                graphRanges.add(new GraphRange(700, 800, 200));
                descriptionShortKey = "select_data_power_maximum_short";
                descriptionFormattedKey = "select_data_power_maximum_format";
                unitKey = "plot_watt_description";
                descriptionKey = "select_data_power_maximum";
                colorKey = "power";
                iconName = "icon-data-max-power";
                integerPartLength = 4;
                break;

            case HEARTRATE:
                descriptionShortKey = "plot_hr_description";
                descriptionKey = "select_data_heartrate";
                unitKey = "plot_hr_description";
                minValue = 0;
                maxValue = 240;
                stepSize = 1;
                colorKey = "heart";
                iconName = "icon-data-heartrate";
                defaultValue = Double.NaN;
                graphRanges.add(new GraphRange(0, 200, 40));
                integerPartLength = 3;
                break;

            case HEARTRATE_RELATIVE:
                descriptionShortKey = "plot_relative_heartrate_description_short";
                descriptionFormattedKey = "plot_relative_heartrate_description_format";
                unitKey = "plot_relative_heartrate_description_short";
                descriptionKey = "plot_relative_heartrate_description";
                displayZero = true;
                minValue = 0.0;
                maxValue = 400.0;
                stepSize = 1.0;
                graphRanges.add(new GraphRange(0, 200, 25));
                colorKey = "heart";
                iconName = "icon-data-heartrate";
                break;

            case RPM_MAX:
                descriptionShortKey = "select_data_cadence_maximum_short";
                descriptionFormattedKey = "select_data_cadence_maximum_format";
                unitKey = "plot_rpm_description";
                descriptionKey = "select_data_cadence_maximum";
                colorKey = "cadence";
                iconName = "icon-data-max-cadence";
                minValue = 0;
                maxValue = 400;
                graphRanges.add(new GraphRange(0, 100, 25));
                graphRanges.add(new GraphRange(100, 200, 50));
                graphRanges.add(new GraphRange(200, 400, 100));
                integerPartLength = 3;
                break;

            case RPM_AVG:
            case RPM_AVG_30S:
            case RPM_AVG_10S:
            case RPM_AVG_3S:
                descriptionShortKey = "select_data_cadence_average_short";
                descriptionFormattedKey = "select_data_cadence_average_format";
                unitKey = "plot_rpm_description";
                descriptionKey = "select_data_cadence_average";
                colorKey = "cadence";
                iconName = "icon-data-average-cadence";
                minValue = 0;
                maxValue = 400;
                graphRanges.add(new GraphRange(0, 100, 25));
                graphRanges.add(new GraphRange(100, 200, 50));
                graphRanges.add(new GraphRange(200, 400, 100));
                integerPartLength = 3;
                break;

            case RPM:
                minValue = 0;
                maxValue = 400;
                graphRanges.add(new GraphRange(0, 100, 25));
                graphRanges.add(new GraphRange(100, 200, 50));
                graphRanges.add(new GraphRange(200, 400, 100));
                descriptionShortKey = "plot_rpm_description";
                descriptionKey = "select_data_cadence";
                unitKey = "plot_rpm_description";
                defaultValue = Double.NaN;
                colorKey = "cadence";
                iconName = "icon-data-cadence";
                integerPartLength = 3;
                break;

            case HEARTRATE_AVG:
            case HEARTRATE_AVG_30S:
            case HEARTRATE_AVG_10S:
            case HEARTRATE_AVG_3S:
                descriptionShortKey = "select_data_heartrate_average_short";
                descriptionFormattedKey = "select_data_heartrate_average_format";
                unitKey = "plot_hr_description";
                descriptionKey = "select_data_heartrate_average";
                minValue = 0;
                maxValue = 240;
                stepSize = 1;
                graphRanges.add(new GraphRange(0, 200, 40));
                colorKey = "heart";
                iconName = "icon-data-average-heartrate";
                integerPartLength = 3;
                break;

            case HEARTRATE_MAX:
                descriptionShortKey = "select_data_heartrate_maximum_short";
                descriptionFormattedKey = "select_data_heartrate_maximum_format";
                unitKey = "plot_hr_description";
                descriptionKey = "select_data_heartrate_maximum";
                minValue = 0;
                maxValue = 240;
                stepSize = 1;
                graphRanges.add(new GraphRange(0, 200, 40));
                colorKey = "heart";
                iconName = "icon-data-max-heartrate";
                integerPartLength = 3;
                break;

            case POWER_RELATIVE_AVG:
                descriptionShortKey = "select_data_ftp_average_short";
                descriptionFormattedKey = "select_data_ftp_average_format";
                descriptionKey = "select_data_ftp_average";
                unitKey = "plot_ftp_description";
                displayZero = true;
                stepSize = 1.0;
                colorKey = "power";
                defaultValue = 0.0;
                minValue = 0.0;
                maxValue = 400;
                graphRanges.add(new GraphRange(0, 200, 25));
                graphRanges.add(new GraphRange(200, 400, 50));
                iconName = "icon-data-ftp";
                break;

            case POWER_RELATIVE_MAX:
                descriptionShortKey = "select_data_ftp_maximum_short";
                descriptionFormattedKey = "select_data_ftp_maximum_format";
                descriptionKey = "select_data_ftp_maximum";
                unitKey = "plot_ftp_description";
                displayZero = true;
                stepSize = 1.0;
                colorKey = "power";
                defaultValue = 0.0;
                minValue = 0.0;
                maxValue = 400;
                graphRanges.add(new GraphRange(0, 200, 25));
                graphRanges.add(new GraphRange(200, 400, 50));
                iconName = "icon-data-ftp";
                break;

            case POWER_RELATIVE:
                descriptionShortKey = "select_data_ftp_short";
                descriptionFormattedKey = "select_data_ftp_format";
                descriptionKey = "select_data_ftp";
                unitKey = "plot_ftp_description";
                displayZero = true;
                stepSize = 1.0;
                colorKey = "power";
                defaultValue = 0.0;
                minValue = 0.0;
                maxValue = 400;
                graphRanges.add(new GraphRange(0, 200, 25));
                graphRanges.add(new GraphRange(200, 400, 50));
                iconName = "icon-data-ftp";
                break;

            case INTENSITY_FACTOR:
                minValue = 0;
                maxValue = 800;
                precision = 2;
                descriptionShortKey = "select_data_intensity_factor_short";
                descriptionKey = "select_data_intensity_factor";
                colorKey = "power";
                break;

            case TRAINING_STRESS_SCORE:
                minValue = 0;
                maxValue = 200;
                precision = 1;
                // Scales the raw value by 100 for display, so 0.85 shows as 85 with one fraction
                // digit.
                conversionFactor = 100f;
                descriptionShortKey = "select_data_stress_score_short";
                descriptionKey = "select_data_stress_score";
                colorKey = "power";
                break;

            case SETPOINT_HEARTRATE:
                descriptionShortKey = "plot_hr_description";
                descriptionKey = "setpoint_description";
                unitKey = "plot_hr_description";
                stepSize = 1;
                colorKey = "heart";
                displayZero = true;
                alwaysExtendedDisplay = true;
                defaultValue = 100.0;
                minValue = 50.0;
                maxValue = 240.0;
                integerPartLength = 3;
                break;

            case SETPOINT_FTP:
                descriptionShortKey = "plot_ftp_description";
                descriptionFormattedKey = "plot_ftp_description_format";
                descriptionKey = "setpoint_description";
                unitKey = "plot_ftp_description";
                displayZero = true;
                stepSize = 1.0;
                colorKey = "power";
                defaultValue = 0.0;
                minValue = 0.0;
                maxValue = 400;
                break;

            case SETPOINT_SLOPE:
                descriptionShortKey = "plot_slope_description";
                descriptionFormattedKey = "plot_slope_description_format";
                descriptionKey = "setpoint_description";
                unitKey = "plot_slope_description";
                displayZero = true;
                precision = 1;
                stepSize = 0.1;
                colorKey = "slope";
                alwaysExtendedDisplay = true;
                defaultValue = 0.0;
                realMinValue = -20.0;
                minValue = -5.0;
                realMaxValue = 50.0;
                maxValue = 20.0;
                integerPartLength = 3;
                break;

            // Raw values from 0.5 to 2.0 with a step of 0.01, shown times 100 with no decimals, so
            // 0.75 displays as 75. The real and nominal bounds are the same here.
            case STRUCTURED_INTENSITY:
                unitKey = "structured_intensity_description";
                displayZero = true;
                descriptionKey = "structured_intensity_description";
                descriptionShortKey = "structured_intensity_description";
                descriptionFormattedKey = "structured_intensity_description_format";
                displayZero = true;
                precision = 0;
                conversionFactor = 100.0f;
                stepSize = 0.01;
                alwaysExtendedDisplay = true;
                defaultValue = 0.0;
                realMinValue = 0.5;
                minValue = 0.5;
                realMaxValue = 2.0;
                maxValue = 2.0;
                break;
        }
        // Skipped by the early returns of COOLDOWN_DURATION and WARMUP_DURATION, which set the
        // field themselves.
        shortRepresentation = shortMode;
    }

    /**
     * True for finite values, false for NaN and both infinities.
     */
    public boolean isNormal(double d) {
        return !Double.isNaN(d) && !Double.isInfinite(d);
    }

    /**
     * Converts the raw value by type and unit system, then formats it, and turns NaN or infinite
     * values into the localized no-value text. The decimal format only affects the types routed
     * through format; the time types use fixed patterns.
     */
    private String createDisplayString(double value, UnitDecimalFormat decimalFormat) {
        if (isNormal(value) || value == 0) {

            Unit unit = getCurrentUnit();
            switch (unitType) {
                case SPEED:
                case SPEED_MEASURED:
                case SPEED_AVG:
                case SPEED_AVG_30S:
                case SPEED_AVG_10S:
                case SPEED_AVG_3S:
                case SPEED_MAX:
                    // Speed is multiplied by the unit's speed conversion and then rounded to the
                    // requested precision.
                    return format(value * unit.getSpeedConversion(), decimalFormat);

                // Takes the magnitude and falls through into the duration case below, so the sign
                // shows only through the ahead or behind unit key.
                case TIME_DIFFERENCE:
                    value = Math.abs(value);

                case COOLDOWN_DURATION:
                case WARMUP_DURATION:
                case DURATION_TO_END:
                case TRAINING_DURATION:
                    // Full HH:mm:ss by default, while short representation drops the leading zero
                    // of the hours. 3725 seconds gives 01:02:05 normally and 1:02:05 short, and
                    // 725 seconds gives 12:05 short.
                    SimpleDateFormat dateFormat = dateFormatHHMMSS;
                    double timeDuration = Math.abs(value);
                    if (shortRepresentation) {
                        if (timeDuration >= 3600.0) {
                            dateFormat = compactDateFormatHMMSS;
                        } else {
                            dateFormat = compactDateFormatMMSS;
                        }
                    }

                    // A zero offset makes epoch milliseconds format as an elapsed time. The shared
                    // formatter keeps this zone afterwards.
                    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    return dateFormat.format(timeDuration * 1000);

                case DURATION_TO_END_MINUTES:
                case TRAINING_DURATION_MINUTES:
                    // Minutes are not wrapped at 60, so 3725 seconds gives 62:05. The int cast
                    // drops any fractional second.
                    return String.format(DURATION_FORMAT_MINUTES_SECONDS, (int) (Math.abs(value) / 60), DEFAULT_TIME_UNIT_SEPARATOR, (int) (Math.abs(value) % 60));

                case DISTANCE:
                case DISTANCE_TO_END:
                    // Imperial values always, and metric values from 1000 up, are divided by 1000
                    // before the distance conversion, matching the unit key from
                    // getUnitKeyForValue. Metric 2500 becomes 2.5, while metric 500 stays 500.
                    if (!unit.equals(Unit.METRIC_SYSTEM) || Math.abs(value) >= 1000.0) {
                        value = value / 1000.0;
                    }
                    return format(value * unit.getDistanceConversion(), decimalFormat);


                case DISTANCE_DIFFERENCE:
                    // Same scaling, applied to the magnitude. The sign is carried by the ahead or
                    // behind unit key instead.
                    if (!unit.equals(Unit.METRIC_SYSTEM) || Math.abs(value) >= 1000.0) {
                        value = Math.abs(value) / 1000.0;
                    } else {
                        value = Math.abs(value);
                    }

                    return format(value * unit.getDistanceConversion(), decimalFormat);
                case HEARTRATE_HZ:
                case RPM_HZ:
                    // The HZ types multiply by the conversionFactor of 60 set in the constructor.
                    return format(value * conversionFactor, decimalFormat);

                case PACE: {
                    // The raw value times 1000, divided by the distance conversion, is treated as
                    // seconds and shown as mm:ss. A result of 100 minutes or more, that is 6000
                    // seconds and up, shows the no-value text instead.
                    double d = value * 1000 / unit.getDistanceConversion();
                    int mins = (int) (d / 60);    // raw data is in seconds !!!
                    if (mins > 99) {
                        return getStringByKey(NO_VALUE_KEY);
                    } else {
                        SimpleDateFormat paceFormat = dateFormatMMSS;
                        paceFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                        return paceFormat.format(d * 1000);
                    }
                }

                case RELATIVE_TIME:
                    // A magnitude below 600 seconds shows minutes and seconds, so 125 gives 2:05.
                    // From 600 on it shows only minutes, so 750 gives 12.
                    double positionRelativeDuration = Math.abs(value);
                    SimpleDateFormat relativeDateFormat = compactDateFormatMM;
                    if (positionRelativeDuration < UNIT_LABEL_TIME) {
                        relativeDateFormat = compactDateFormatMMSS;
                    }
                    relativeDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    return relativeDateFormat.format(positionRelativeDuration * 1000);

                case ELEVATION_GAIN:
                    // Below 3600 seconds this shows m:ss, so 125 gives 2:05. From 3600 on it shows
                    // H:mm, so 5400 gives 1:30.
                    double statisticDuration = Math.abs(value);
                    SimpleDateFormat climbFormat = compactDateFormatHMM;
                    if (statisticDuration < CLIMB_STATISTIC_DURATION_TIME) {
                        climbFormat = compactDateFormatMMSS;
                    }
                    climbFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    return climbFormat.format(statisticDuration * 1000);

                case WHEEL_SIZE:
                case WAVELENGTH:
                case SIZE_UNKNOWN:
                case SETTING_SIZE:
                    return format(value * unit.getSizeConversion(), decimalFormat);
                case POWER_WEIGHT_RATIO:
                    // Divides rather than multiplies, because the weight is in the denominator of
                    // this ratio.
                    return format(value / unit.getWeightConversion(), decimalFormat);

                case SURFACE_AREA:
                    return format(value * unit.getSurfaceConversion(), decimalFormat);

                case SETTING_BODY_WEIGHT:
                case SETTING_BIKE_WEIGHT:
                    return format(value * unit.getWeightConversion(), decimalFormat);

                default:
                    // Every other type, including those the constructor leaves at their defaults,
                    // is scaled by conversionFactor, which is 1 unless set.
                    return format(value * conversionFactor, decimalFormat);
            }
        } else {
            return getStringByKey(NO_VALUE_KEY);
        }
    }

    public String displayValue(double value) {
        return displayValue(value, true);
    }
    /**
     * Uses the precision the type picks for this value.
     */
    public String displayValue(double value, boolean grouped) {
        return displayValue(value, precisionForValue(value), grouped);
    }
    public String displayValue(double value, int precision, boolean grouped) {
        // An explicit precision only applies when the type would show decimals for this value.
        // Metric DISTANCE 500 always shows 0 digits, while 2500 with a requested precision of 2
        // shows 2 digits.
        int p = precisionForValue(value) == 0 ? 0 : precision;
        UnitDecimalStyle decimalStyle = grouped ? UnitDecimalStyle.GROUPED : UnitDecimalStyle.NOT_GROUPED;
        return createDisplayString(value, new UnitDecimalFormat(decimalStyle, p));
    }
    /**
     * Appends a space and the unit for this value, so metric distances of 500 and 1500 get
     * different units.
     */
    public String displayValueWithUnit(double value) {
        return displayValue(value) + " " + getUnitForValue(value);
    }

    /**
     * Always rounds to whole numbers with grouping and ignores the type's precision. Time types
     * still use their own patterns.
     */
    public String displayIconValue(double value) {
        return createDisplayString(value, new UnitDecimalFormat(UnitDecimalStyle.GROUPED, 0));
    }

    /**
     * Joins the value, a space and the short description. getStyledDisplayValue may return the
     * bare value or the no-value text instead.
     */
    public String displayExtendedValue(double value) {
        return getStyledDisplayValue(value, getShortDescriptionForValue(value), (s1, s2) -> s1 + " " + s2);
    }

    /**
     * The formatted description is a pattern that takes the display string as its single argument,
     * for example "%s " followed by the unit.
     */
    public String displayFormattedValue(double value) {
        return getStyledDisplayValue(value, getFormattedDescriptionForValue(value), (s1, s2) -> {
            // Both branches end in String.format. Only the iOS branch first rewrites the
            // placeholder, and replaceAll reads the localized placeholder text as a regular
            // expression.
            if (InstanceManager.isIos()) {
                // Replace the platform's argument placeholder with %s before formatting
                s2 = s2.replaceAll(getStringByKey("format_string_argument"), FORMAT_STRING_ARGUMENT);
                return String.format(s2, s1);
            } else return String.format(s2, s1);
        });
    }

    /**
     * Checks run in order: the no-value text first, then the simple types, DIFFICULTY, NONE, and
     * only then the combiner. DIFFICULTY returns just its description, and NONE always gets the
     * no-value text, even for a valid number.
     */
    private String getStyledDisplayValue(double value, String domDescription, BiFunction<String, String, String> s) {
        // Formats with the type's own precision and with grouping. The no-value comparison below
        // depends on this exact string.
        String displayValue = displayValue(value);

        // When there is no value, show no value placeholder instead
        if (displayValue.equals(getStringByKey(NO_VALUE_KEY))) {
            return displayValue;
        } else if (sSimpleDisplayValueUnitTypes.contains(unitType)) {
            return displayValue;
        } else if (unitType.equals(UnitType.DIFFICULTY)) {
            return domDescription;
        } else if (unitType.equals(UnitType.NONE)) {
            return getStringByKey(NO_VALUE_KEY);
        } else {
            return s.apply(displayValue, domDescription);
        }
    }

    /**
     * Reverses the display scaling: it parses with the locale parser, then converts back to the
     * raw scale by type. NumberFormat.parse reads a leading number and ignores trailing text, so
     * "12 km" parses as 12.
     */
    public double valueFromString(String s) {
        double result = 0.0;
        if (numberFormat == null) {
            numberFormat = NumberFormat.getNumberInstance(InstanceManager.settingsManager().getLocale());
        }
        try {
            result = numberFormat.parse(s).doubleValue();
        } catch (ParseException e) {
            // Returns 0 before any unit conversion, so a failed parse looks the same as a typed
            // zero.
            return 0;
        }
        switch (unitType) {
            case SPEED:
                return result / getCurrentUnit().getSpeedConversion();
            case DISTANCE:
            case DISTANCE_TO_END:
                // The text is taken in the larger distance unit and multiplied by 1000, so typed
                // 2.5 becomes 2500 before the division by the distance conversion.
                return (result * 1000.0) / getCurrentUnit().getDistanceConversion();
            case TIME_DIFFERENCE:
                // The sign is dropped, as in display.
                return Math.abs(result);
            case SETTING_BODY_WEIGHT:
            case SETTING_BIKE_WEIGHT:
                return result/ getCurrentUnit().getWeightConversion();
            case SETTING_SIZE:
                return result/ getCurrentUnit().getSizeConversion();
            case SURFACE_AREA:
                return result/ getCurrentUnit().getSurfaceConversion();

            case DISTANCE_DIFFERENCE:
                return (Math.abs(result) * 1000.0) / getCurrentUnit().getDistanceConversion();

            case DURATION_TO_END_MINUTES:
            case DURATION_TO_END:
            case TRAINING_DURATION_MINUTES:
            case TRAINING_DURATION:
                // Duration text is taken as a plain number of seconds. A string with time
                // separators stops parsing at the first separator.
                return result;

            default:
                // Every other type divides by conversionFactor, so HEARTRATE_HZ 120 becomes 2.0.
                // Among the speed types, only SPEED takes the speed conversion above; the rest
                // land here.
                return result/conversionFactor;
        }
    }

    /**
     * Read on every call from the unit setting manager, so no method in this class keeps its own
     * copy of the unit system.
     */
    public static Unit getCurrentUnit() {
        return InstanceManager.unitSettingManager().getCurrentUnit();
    }

    public static String getStringByKey(String key) {
        return InstanceManager.resourceManager().getStringByKey(key);
    }

    /**
     * Rounds half up at the requested precision before formatting, so 12.37 at precision 1 becomes
     * 12.4. A formatter is created once per UnitDecimalFormat key and then reused.
     */
    protected String format(double d, UnitDecimalFormat decimalFormat) {
        double actualValue =  Math.round(d * Math.pow(10, decimalFormat.getPrecision())) * 1.0d / Math.pow(10, decimalFormat.getPrecision());
        if(formatters.get(decimalFormat) == null) {
            formatters.put(decimalFormat, getNumberFormat(decimalFormat));
        }
        return formatters.get(decimalFormat).format(actualValue);
    }

    /**
     * Built from the settings locale. When it is a DecimalFormat, the minimum and maximum fraction
     * digits are both fixed to the precision, so 2.0 at precision 1 keeps its trailing zero, and
     * grouping follows the style. Otherwise a DecimalFormat is built from the style's own pattern.
     */
    DecimalFormat getNumberFormat(UnitDecimalFormat d) {
        NumberFormat format = NumberFormat.getNumberInstance(InstanceManager.settingsManager().getLocale());
        if(format instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) format;
            decimalFormat.setMinimumFractionDigits(d.getPrecision());
            decimalFormat.setMaximumFractionDigits(d.getPrecision());
            decimalFormat.setGroupingUsed(d.getDecimalStyle().isGrouped());
            return decimalFormat;
        } else {
            return new DecimalFormat(d.getDecimalStyle().getFormat());
        }
    }

    /**
     * Pairs set by the constructor: TRAINING_DURATION and its minute variant point to
     * DURATION_TO_END, DURATION_TO_END and its minute variant point to TRAINING_DURATION, DISTANCE
     * and DISTANCE_TO_END point to each other, and TIME_DIFFERENCE points to DURATION_TO_END.
     * Every other type gets NONE.
     */
    public UnitType getAlternative() {
        return
            alternative == null ?
            UnitType.NONE :
            alternative;
    }
    public int getAlternativeOrdinal() {
        return getAlternative().ordinal();
    }

    /**
     * Names that are not in the enum map to UnitType.UNKNOWN instead of throwing.
     */
    public static UnitType unitTypeByName(String name) {
        try {
            return UnitType.valueOf(name);
        } catch (IllegalArgumentException ex) {
            return UnitType.UNKNOWN;
        }
    }

    /**
     * Null maps to an empty string. Otherwise this returns the enum constant name, which is the
     * form unitTypeByName reads back.
     */
    public static String nameForUnitType(@Nullable UnitType unitType) {
        return unitType == null ? "" : unitType.name();
    }

    /**
     * Resolves the ordinal through UnitType.getByOrdinal and passes the result to the
     * null-tolerant overload.
     */
    public static String nameForUnitType(int ordinal) {
        UnitType unitType = UnitType.getByOrdinal(ordinal);
        return nameForUnitType(unitType);
    }

    /**
     * Holds one normal-mode instance per type, created on first request. The same instance is
     * returned on every later call, including any changes made through its setters.
     */
    private static final Map<UnitType, UnitInfo> mUnitInfoCache = new HashMap<>();
    public static UnitInfo infoForUnitType(@Nullable UnitType unitType) {
        UnitInfo info = mUnitInfoCache.get(unitType);
        if (info == null) {
            info = new UnitInfo(unitType);
            mUnitInfoCache.put(unitType, info);
        }
        return info;
    }
    public static UnitInfo infoForUnitType(int ordinal) {
        UnitType unitType = UnitType.getByOrdinal(ordinal);
        return infoForUnitType(unitType);
    }

    /**
     * Separate cache for short representation, so one type can have a normal and a short instance
     * at once, with different time patterns and description keys.
     */
    private static final Map<UnitType, UnitInfo> mShortUnitInfoCache = new HashMap<>();
    public static UnitInfo shortInfoForUnitType(@Nullable UnitType unitType) {
        UnitInfo info = mShortUnitInfoCache.get(unitType);
        if (info == null) {
            info = new UnitInfo(unitType, true);
            mShortUnitInfoCache.put(unitType, info);
        }
        return info;
    }
    public static UnitInfo shortInfoForUnitType(int ordinal) {
        UnitType unitType = UnitType.getByOrdinal(ordinal);
        return shortInfoForUnitType(unitType);
    }

    /**
     * Limits the value to the real bounds when they are finite, otherwise to the nominal ones.
     * SLOPE lets 30 through and turns 60 into 50, while DISTANCE turns 50 into 100. NaN compares
     * false both ways and comes back unchanged.
     */
    public double clamp(double v) {
        if (v > getRealMaxValue()) {
            return getRealMaxValue();
        } else if (v < getRealMinValue()) {
            return getRealMinValue();
        } else {
            return v;
        }
    }

    /**
     * Returns the field itself and not a copy, so changes made through it affect the shared
     * instance.
     */
    public List<UnitInfo> getDependants() {
        return mDependants;
    }

    /**
     * Gives the same text that createDisplayString returns for non-finite values.
     */
    public String getNoValueText() {
        return getStringByKey(NO_VALUE_KEY);
    }

}
