package dranoren.plotlib;

/**
 * Per-plot settings; headroom, maximum scale and smoothing speed are always the defaults, and only
 * the delay and scalability come from the caller.
 */
public class PlotConfig {

    // default autoscale config constants
    private static final float HEADROOM = 0.05f; // headroom of stacks, default is 0.05f
    private static final float MAX_SCALE = 100.0f; // maximum scale of stack, default 100.0f
    private static final float SMOOTH_SCALE_SPEED = 0.05f; // speed of smoothscaling-speed, default is 0.05f

    private final float mDelay;
    private final float mHeadroom;
    private final float mMaxScale;
    private final float mSmoothScaleSpeed;
    private final boolean mIsScalable;

    public PlotConfig(float delay, boolean isScalable) {
        mDelay = delay;
        mHeadroom = HEADROOM;
        mMaxScale = MAX_SCALE;
        mIsScalable = isScalable;
        mSmoothScaleSpeed = SMOOTH_SCALE_SPEED;
    }

    float getDelay() {
        return mDelay;
    }
    float getHeadroom() {
        return mHeadroom;
    }
    float getMaxScale() {
        return mMaxScale;
    }
    boolean isScalable() {
        return mIsScalable;
    }
    float getSmoothScaleSpeed() {
        return mSmoothScaleSpeed;
    }
}
