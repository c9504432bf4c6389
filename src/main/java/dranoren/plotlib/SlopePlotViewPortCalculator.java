/*
 * Picks an elevation window of fixed height around the current elevation, kept inside the data
 * range padded by half the window below and the rest above.
 */
package dranoren.plotlib;

class SlopePlotViewPortCalculator {

    private static final int ELEVATION_RANGE_DIVIDER = 2;
    private final float mVisibleElevationRange;
    private float mFromElevation;
    private float mToElevation;
    private final float mMinElevationValue;
    private final float mMaxElevationValue;

    SlopePlotViewPortCalculator(float minElevation, float maxElevation, float visibleElevationRange) {
        mMinElevationValue = minElevation - (visibleElevationRange/ELEVATION_RANGE_DIVIDER);
        mMaxElevationValue = maxElevation + (visibleElevationRange - (visibleElevationRange/ELEVATION_RANGE_DIVIDER));
        mVisibleElevationRange = visibleElevationRange;
    }

    float getFromElevation() {
        return mFromElevation;
    }

    float getToElevation() {
        return mToElevation;
    }

    void updateViewPort(float currentElevation) {
        mFromElevation = Math.max(currentElevation - (mVisibleElevationRange/ELEVATION_RANGE_DIVIDER), mMinElevationValue);
        // Data 100..500 with range 200 gives bounds 0..600; elevation 550 then gives 450..600, so
        // the window only shrinks at the top.
        mToElevation = Math.min(mFromElevation + mVisibleElevationRange, mMaxElevationValue);
    }
}
