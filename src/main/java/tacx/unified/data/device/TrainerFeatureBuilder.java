/*
 * Builds a TrainerFeature from a raw feature name string, converting it to a TrainerFeatureType
 * only when build runs.
 */
package tacx.unified.data.device;

public class TrainerFeatureBuilder {
    private String mTypeString;
    private String mImageUrl;
    private boolean mIsConfigurable;

    public TrainerFeatureBuilder setType(String typeString) {
        mTypeString = typeString;
        return this;
    }

    public TrainerFeatureBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public TrainerFeatureBuilder setConfigurable(boolean configurable) {
        mIsConfigurable = configurable;
        return this;
    }

    public TrainerFeature build() {
        // Matching is exact and case-sensitive against the API names, so "Downhill Support"
        // resolves to DOWNHILL_SUPPORT, while "downhill support" or "DownhillSupport" match no
        // constant.
        TrainerFeatureType type = TrainerFeatureType.fromString(mTypeString);

        return new TrainerFeature(type, mImageUrl, mIsConfigurable);
    }
}
