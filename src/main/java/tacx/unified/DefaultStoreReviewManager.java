package tacx.unified;

/**
 * Default store review manager is a NOOP
 */
public class DefaultStoreReviewManager implements StoreReviewManager {

    /**
     * Used when no platform review prompt exists.
     */
    @Override
    public void requestReview() {
        // This is a NOOP by default
    }
}
