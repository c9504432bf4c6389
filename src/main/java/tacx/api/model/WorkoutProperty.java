/*
 * Describes the workout fields the API returns, each with a wire name, a permission and a
 * PropertyFormat for validating and normalizing its values. Every constant is READ_ONLY.
 * isDateTime and isDateOnly expose checks on the format, and getPrefixedName combines the name
 * with PREFIX via GenericModelUtils.prefix.
 */
package tacx.api.model;

import tacx.api.model.util.GenericModelUtils;

/**
 * Workout properties.
 */
public enum WorkoutProperty implements ModelProperty {

    /**
     * This constant uses DEFAULT format, so its value is kept as plain text. Only CREATOR_UUID
     * goes through the UUID format's lower-case and parse checks.
     */
    UUID("uuid", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    NAME("name", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    DESCRIPTION("description", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    INDICATOR_TYPE("indicatorType", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    SEGMENT_TYPE("segmentType", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    TRAINING_TYPE("trainingType", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    /**
     * START, END and the segment and climbing measures use DOUBLE, so values must parse as
     * non-negative doubles. "-0.5" raises IllegalPropertyException.
     */
    START("start", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    END("end", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    CREATOR_UUID("creatorUuid", PropertyPermission.READ_ONLY, PropertyFormat.UUID),

    /**
     * CREATED_ON and FAVORITED_ON are the constants for which isDateTime returns true.
     */
    CREATED_ON("createdOn", PropertyPermission.READ_ONLY, PropertyFormat.DATE_TIME),

    FAVORITED_ON("favoritedOn", PropertyPermission.READ_ONLY, PropertyFormat.DATE_TIME),

    AVG_SEGMENT_VALUE("avgSegmentValue", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    MAX_SEGMENT_VALUE("maxSegmentValue", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    MIN_SEGMENT_VALUE("minSegmentValue", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    CLIMBING_DISTANCE("climbingDistance", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    CLIMBING_HEIGHT("climbingHeight", PropertyPermission.READ_ONLY, PropertyFormat.DOUBLE),

    /**
     * INTEGER rejects negatives and non-integral text such as "3.0".
     */
    ACTIVITY_COUNT("activityCount", PropertyPermission.READ_ONLY, PropertyFormat.INTEGER);

    /** prefix used in the API */
    public static final String PREFIX = "userWorkout_";

    private final String name;

    private final PropertyPermission permission;

    private final PropertyFormat format;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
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
     *            property's name
     * @param permission
     *            permission
     */
    private WorkoutProperty(final String name, final PropertyPermission permission, final PropertyFormat propertyFormat) {
        this.name = name;
        this.permission = permission;

        format = propertyFormat;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isWritable() {
        // This compares against READ_ONLY, so it returns false for every constant shown here.
        return permission != PropertyPermission.READ_ONLY; // Always false at the moment, every property is read-only
    }

    public boolean isDateTime() {
        return format == PropertyFormat.DATE_TIME;
    }

    public boolean isDateOnly() {
        return format == PropertyFormat.DATE_ONLY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefixedName(final String... params) {
        // Passes the name, "userWorkout_" and any params to GenericModelUtils.prefix, which
        // decides the final key.
        return GenericModelUtils.prefix(getName(), PREFIX, params);
    }
}
