/*
 * Lists metadata fields with their wire names, access level and value format, exposed through the
 * ModelProperty getters. Unlike the other property enums, name, permission and format are public
 * final fields, so callers can read them directly as well as through the getters. STATUS is the
 * only read-only constant. The others are writable and use DEFAULT, UUID or BOOLEAN formats.
 */
package tacx.api.model;

import tacx.api.model.util.GenericModelUtils;

/**
 * Metadata.
 */
public enum MetadataProperty implements ModelProperty {

    //
    // ======================== Read/Write
    //

    TYPE("type", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    STATUS("status", PropertyPermission.READ_ONLY, PropertyFormat.DEFAULT),

    /**
     * UUID format accepts only lower-case text that java.util.UUID can parse and normalizes it to
     * a UUID object. Mixed case raises IllegalPropertyException.
     */
    FORCOURSE("forCourse", PropertyPermission.READ_WRITE, PropertyFormat.UUID),

    FORTRAINING("forTraining", PropertyPermission.READ_WRITE, PropertyFormat.UUID),

    INAPPPURCHASE("inAppPurchase", PropertyPermission.READ_WRITE, PropertyFormat.BOOLEAN);

    /* prefix used in the API */
    public static final String PREFIX = "metadata_";

    /** The name. */
    public final String name;

    /** The permission. */
    public final PropertyPermission permission;

    public final PropertyFormat format;

    /**
     * Constructor.
     *
     * @param name
     *            The file property's name.
     * @param permission
     *            The {@link PropertyPermission} for this property.
     */
    private MetadataProperty(final String name, final PropertyPermission permission, final PropertyFormat propertyFormat) {
        this.name = name;
        this.permission = permission;
        format = propertyFormat;
    }

    @Override
    public PropertyFormat getFormat() {
        return format;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefixedName(final String... actionType) {
        return GenericModelUtils.prefix(getName(), PREFIX, actionType);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PropertyPermission getPermission() {
        return permission;
    }

    @Override
    public boolean isWritable() {
        // Among these constants, only STATUS yields false.
        return permission == PropertyPermission.READ_WRITE;
    }
}
