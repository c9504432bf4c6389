/*
 * Maps a PlotData's values to vertical pixel positions, stretching the config range by the
 * inherited scale factor and leaving headroom at the top.
 */
package dranoren.plotlib;

public class SetpointPlot extends BaseSetpointPlot {

    private PlotData mPlotData;

    @Override
    public PlotData getPlotData() {
        return mPlotData;
    }

    public void setPlotData(PlotData plotData) {
        mPlotData = plotData;
    }

    public SetpointPlot(String name, PlotTimer timer) {
        super(name, timer);
    }

    @Override
    public float getYFromIndicator(double indicator, int height) {
        // Without data the point sits at the bottom edge.
        if (mPlotData == null) return height;
        return getYFromValue(mPlotData.valueAtInterval(indicator), height);
    }

    @Override
    public float getYFromValue(float value, int height) {
        return getYFromValue(value, height, true);
    }

    public void updateToDistance() {
        mToDistance = Math.max(mToDistance, (float) mPlotData.getMaxIndicator());
    }

    @Override
    public float getYFromValue(float value, int height, boolean headroom) {
        float minValue = mPlotData.getConfig().minValue;
        float maxValue = mPlotData.getConfig().maxValue;
        // Values are clamped only from below. With range 0 to 100, scale 1, headroom 0.15, value
        // 50 and height 200, diff is 0.425 and y is 115.
        double diff = (Math.max(minValue, value) - minValue) / ((maxValue - minValue) / mScale) * (headroom ? 1.0 - mPlotData.getConfig().headroom : 1.0);
        return (float) ((1 - diff) * height);
    }

    @Override
    public void calculateScale(PlotDataConfig config) {
        // Unless smoothScale is on with a non-negative minimum, scale resets to 1. Otherwise it
        // moves toward config max over observed max, capped at maxScale.
        if (!(config.smoothScale && config.minValue >= 0)) {
            mScale = 1;
        } else {
            float desiredScale = (float) Math.min(config.maxValue / mPlotData.getMaxValue(), config.maxScale);
            mScale += (desiredScale - mScale) * config.smoothScaleSpeed;
        }
    }
}
