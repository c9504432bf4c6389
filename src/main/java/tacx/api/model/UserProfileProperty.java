/*
 * Defines the user profile fields the API exchanges, pairing each wire name with an access level
 * and the PropertyFormat that validates and normalizes its values. The first three constants are
 * read-only and all others are writable. isDateTime and isDateOnly let callers choose date
 * handling by format. getPrefixedName builds the key from the name and PREFIX through
 * GenericModelUtils.prefix.
 */
package tacx.api.model;

import tacx.api.model.util.GenericModelUtils;

/**
 * User profile.
 */
public enum UserProfileProperty implements ModelProperty {

    //
    // ======================== Read-only
    //
    IMAGE_URL("imageUrl", PropertyPermission.READ_ONLY, PropertyFormat.LINK),

    /**
     * DATE_TIME parses the text with Joda DateTime in UTC and yields a java.util.Date. Unparseable
     * text raises IllegalPropertyException.
     */
    REGISTER_DATE("registerDate", PropertyPermission.READ_ONLY, PropertyFormat.DATE_TIME),

    MODIFICATION_DATE("modificationDate", PropertyPermission.READ_ONLY, PropertyFormat.DATE_TIME),

    //
    // ======================== Read/Write
    //

    FIRST_NAME("firstName", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    LAST_NAME("lastName", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    NICKNAME("nickname", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    SEX("sex", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    /**
     * DATE_ONLY first checks that the text parses as a Joda LocalDate, then converts it to a Date
     * at UTC, so "1990-05-17" becomes midnight UTC of that day. A failure in either step raises
     * IllegalPropertyException.
     */
    DATE_OF_BIRTH("dateOfBirth", PropertyPermission.READ_WRITE, PropertyFormat.DATE_ONLY),

    LOCATION("location", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    /**
     * DOUBLE rejects negative numbers and unparseable text, so "72.5" normalizes to 72.5 but "-1"
     * fails.
     */
    PERSON_WEIGHT("personWeight", PropertyPermission.READ_WRITE, PropertyFormat.DOUBLE),

    /**
     * INTEGER likewise rejects negatives and also decimals: "180" passes, but "180.5" fails in
     * Integer.parseInt.
     */
    HEIGHT("height", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    BIOGRAPHY("biography", PropertyPermission.READ_WRITE, PropertyFormat.TEXT),

    THRESHOLD_POWER("thresholdPower", PropertyPermission.READ_WRITE, PropertyFormat.DOUBLE),

    BIKE_TYPE("bikeType", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    BIKE_WEIGHT("bikeWeight", PropertyPermission.READ_WRITE, PropertyFormat.DOUBLE),

    AIR_RESISTANCE_COEFFICIENT("airResistanceCoefficient", PropertyPermission.READ_WRITE, PropertyFormat.DOUBLE),

    FRONTAL_SURFACE_AREA("frontalSurfaceArea", PropertyPermission.READ_WRITE, PropertyFormat.DOUBLE),

    MAXIMUM_HEART_RATE("maximumHeartRate", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    RESTING_HEART_RATE("restingHeartRate", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    HEART_RATE_THRESHOLD("heartRateThreshold", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    HEART_RATE_ZONE_1("heartRateZone1", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    HEART_RATE_ZONE_2("heartRateZone2", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    HEART_RATE_ZONE_3("heartRateZone3", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    HEART_RATE_ZONE_4("heartRateZone4", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    HEART_RATE_ZONE_5("heartRateZone5", PropertyPermission.READ_WRITE, PropertyFormat.INTEGER),

    /**
     * EMAIL, PHONE_NUMBER and LINK formats return any non-empty input unchanged.
     */
    EMAIL("email", PropertyPermission.READ_WRITE, PropertyFormat.EMAIL),

    PHONE("phone", PropertyPermission.READ_WRITE, PropertyFormat.PHONE_NUMBER),

    WEBSITE("website", PropertyPermission.READ_WRITE, PropertyFormat.LINK),

    // "metric" / "imperial"
    MEASUREMENT_UNITS_FOR_DISPLAY("measurementUnitsForDisplay", PropertyPermission.READ_WRITE, PropertyFormat.UNITS),

    /**
     * BOOLEAN admits only the exact strings "true" and "false" before parsing, so "TRUE" is
     * refused by the possible-values check.
     */
    LINK_PLOTS("linkPlots", PropertyPermission.READ_WRITE, PropertyFormat.BOOLEAN),

    EMAIL_TCX_FOR_SCORE("emailTcxForScore", PropertyPermission.READ_WRITE, PropertyFormat.BOOLEAN);

    /** prefix used in the API */
    public static final String PREFIX = "profile_";

    private final String                       name;

    private final PropertyPermission           permission;

    private final PropertyFormat               format;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PropertyPermission getPermission() {
        return permission;
    }

    @Override
    public PropertyFormat getFormat() {
        return format;
    }

    /**
     * Constructor.
     *
     * @param name
     *            constant name
     * @param permission
     *            permission
     */
    private UserProfileProperty(final String name, final PropertyPermission permission, final PropertyFormat propertyFormat) {
        this.name = name;
        this.permission = permission;

        format = propertyFormat;
    }

    @Override
    public boolean isWritable() {
        // True for every constant from FIRST_NAME onward and false for the three read-only ones.
        return permission == PropertyPermission.READ_WRITE;
    }

    /**
     * True only for REGISTER_DATE and MODIFICATION_DATE. DATE_OF_BIRTH is the only constant for
     * which isDateOnly is true.
     */
    public boolean isDateTime() {
        return format == PropertyFormat.DATE_TIME;
    }

    public boolean isDateOnly() {
        return format == PropertyFormat.DATE_ONLY;
    }

    @Override
    public String getPrefixedName(final String... params) {
        return GenericModelUtils.prefix(getName(), PREFIX, params);
    }
}
