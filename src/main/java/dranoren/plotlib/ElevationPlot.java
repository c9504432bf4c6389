/*
 * Maps elevation against distance. mElevationData holds the profile, and its config's minimum,
 * maximum and headroom, together with the smoothed mScale, turn values into y pixels. The climb
 * data and climb top color are only stored and returned here.
 */
package dranoren.plotlib;

public class ElevationPlot extends BaseSetpointPlot {

    // elevation plot data
    private PlotData mElevationData;
    private PlotData mClimbData;
    private PlotColor mClimbTopColor;

    public ElevationPlot(String name, PlotTimer timer) {
        super(name, timer);
    }

    @Override
    public PlotData getPlotData() {
        return mElevationData;
    }

    public void setPlotData(PlotData value) {
        mElevationData = value;
    }

    public PlotData getClimbData() {
        return mClimbData;
    }

    public void setClimbData(PlotData climbData) {this.mClimbData = climbData; }

    public PlotColor getClimbTopColor() {
        return mClimbTopColor;
    }

    public void setClimbTopColor(PlotColor color) {
        mClimbTopColor = color;
    }

    @Override
    public float getYFromIndicator(double indicator, int height) {
        // With no data the point sits on the bottom edge, since y equals height.
        if(mElevationData == null)
            return (float)height;
        float value = mElevationData.valueAtInterval(indicator);
        return getYFromValue(value, height);
    }

    @Override
    public float getYFromValue(float value, int height) {
        return getYFromValue(value, height, true);
    }

    /**
     * Returns a y pixel measured down from the top. Values below the config minimum clamp to it,
     * the span above the minimum is divided by mScale, and headroom shrinks the result. With min
     * 0, max 100, scale 1, headroom 0.05, value 50 and height 200: the value is 0.5 of the span, 1
     * − 0.5 × 0.95 = 0.525, so y is 105.
     */
    @Override
    public float getYFromValue(float value, int height, boolean includeHeadroom)
    {
        float min = mElevationData.getConfig().minValue;
        float smin = Math.max(min, value);
        float max = (mElevationData.getConfig().maxValue - min) / mScale;
        double yPercentage = (smin - min) / max;
        return (float) ((1.0 - yPercentage * ((includeHeadroom) ? 1.0 - mElevationData.getConfig().headroom : 1.0)) * height);
    }


     // calculates/sets new smooth scale
    @Override
    public void calculateScale(PlotDataConfig dataConfig) {
        // Resets the scale to 1 when smoothing is off or the minimum is negative or NaN.
        if(!dataConfig.smoothScale || !(dataConfig.minValue >= 0.0f)) {
            mScale = 1.0f;
            return;
        }
        // The target is the config maximum over the data's own maximum, capped at maxScale, and
        // mScale moves smoothScaleSpeed of the way toward it on each call. With max 100, data max
        // 50, speed 0.05 and scale 1, the new scale is 1.05.
        double max = dataConfig.maxValue / mElevationData.getMaxValue();
        float limit = (float) Math.min(max, dataConfig.maxScale);
        mScale += (limit - mScale) * dataConfig.smoothScaleSpeed;
    }

}
