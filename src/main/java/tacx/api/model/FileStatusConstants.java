package tacx.api.model;

/**
 * File status values.
 */
public class FileStatusConstants {

    /** Delete state. */
    public static final String DELETED = "deleted";

    /** Downloadable state. */
    public static final String DOWNLOADABLE = "downloadable";

    /** Unknown state. */
    public static final String UNKNOWN = "unknown";

    /** Uploading state. */
    public static final String UPLOADING = "uploading";
}
