package tacx.api.model;

/**
 * Type of property access (read-only, writeable).
 */
public enum PropertyPermission {
    /**
     * Read only permission
     */
    READ_ONLY,

    /**
     * Read - write permission
     */
    READ_WRITE;
}
