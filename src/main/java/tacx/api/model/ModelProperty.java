package tacx.api.model;

/**
 * Model object property.
 */
public interface ModelProperty {

    /**
     * Get this property's name.
     *
     * @return The property's name.
     */
    String getName();

    /**
     * Get this property's permission.
     *
     * @return The property's permission.
     */
    PropertyPermission getPermission();

    /**
     * Get this property name with the given prefix.
     *
     * @param prefix
     *            The prefix to apply on the name.
     * @return The property's prefixed name.
     */
    String getPrefixedName(final String... prefix);

    /**
     * This is true when the permission is READ_WRITE in every enum shown here except
     * WorkoutProperty.
     */
    boolean isWritable();

    /**
     * The format validates and converts raw string values for this property.
     */
    public PropertyFormat getFormat();
}
