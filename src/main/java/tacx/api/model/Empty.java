package tacx.api.model;

/**
 * Empty singleton.
 */
public final class Empty {

    /** The EMPTY instance. */
    public static final Empty EMPTY;
    static {
        // This is a sentinel that PropertyFormat.normalize returns for null or empty input,
        // distinct from null itself.
        EMPTY = new Empty();
    }

    private Empty() {

    }
}
