/*
 * Enumerates the five address fields, each tied to its wire name, a permission and a
 * PropertyFormat, all exposed through the ModelProperty getters. Every constant is READ_WRITE with
 * DEFAULT format. Each therefore reports itself writable, and any non-empty value passes
 * normalization unchanged while an empty or null one becomes Empty.EMPTY.
 */
package tacx.api.model;

import tacx.api.model.util.GenericModelUtils;

/**
 * Known address properties.
 */
public enum AddressProperty implements ModelProperty {

    // ==================================== Read / Write

    ADDRESS("address", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    POSTAL_CODE("postalCode", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    CITY("city", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    STATE("state", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT),

    COUNTRY("country", PropertyPermission.READ_WRITE, PropertyFormat.DEFAULT);

    private final String           name;

    private final PropertyPermission permission;

    private final PropertyFormat   format;

    @Override
    public PropertyFormat getFormat() {
        return format;
    }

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

    /**
     * Constructor.
     *
     * @param name
     *            property's name
     * @param permission
     *            permission
     */
    private AddressProperty(final String name, final PropertyPermission permission, final PropertyFormat propertyFormat) {
        this.name = name;
        this.permission = permission;

        format = propertyFormat;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isWritable() {
        // Each constant here uses READ_WRITE, so this returns true for all five.
        return permission == PropertyPermission.READ_WRITE;
    }

    /** prefix used in the API */
    static final String PREFIX = "address";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefixedName(final String... params) {
        // Passes the wire name, PREFIX and any caller params to GenericModelUtils.prefix, which
        // decides the combined form. PREFIX is package-private and, unlike the other property
        // enums, has no trailing underscore.
        return GenericModelUtils.prefix(getName(), PREFIX, params);
    }
}
