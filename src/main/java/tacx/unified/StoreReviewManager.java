/*
 * Declares the single hook through which a store review prompt is requested.
 */
package tacx.unified;

public interface StoreReviewManager {

    void requestReview();
}
