/*
 * Describes one trainer feature: its resolved type, an image URL and whether the user can
 * configure it. Each field is set once in the constructor and only read afterwards.
 */
package tacx.unified.data.device;

public class TrainerFeature {
    private final TrainerFeatureType mType;
    private final String mImageUrl;
    private final boolean mIsConfigurable;

    public TrainerFeature(TrainerFeatureType type, String imageUrl, boolean isConfigurable) {
        mType = type;
        mImageUrl = imageUrl;
        mIsConfigurable = isConfigurable;
    }

    public TrainerFeatureType getType() {
        return mType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isConfigurable() {
        return mIsConfigurable;
    }
}
