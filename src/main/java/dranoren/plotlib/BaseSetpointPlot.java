/*
 * Adds a distance range, a current position inside it, a vertical scale and colors for the line,
 * fill, finished part and current-position marker. The horizontal mapping is computed here from
 * the range. Subclasses supply the vertical mapping and how mScale is recalculated.
 */
package dranoren.plotlib;

public abstract class BaseSetpointPlot  extends AbstractPlot {

    protected float mScale = 1.0f;
    protected float mLineThickness = 1.0f;
    protected float mFromDistance = 0.0f;
    /**
     * This has no default, so it is 0 until set. getXFromIndicator divides by the range, so set
     * both ends before mapping.
     */
    protected float mToDistance;
    protected float mCurrentDistance;
    protected float mCurrentDistanceLineWidth = 2.0f;

    protected PlotColor mPlotColor;
    protected PlotColor mFillColor;
    protected PlotColor mDonePlotColor;
    protected PlotColor mDoneFillColor;
    protected PlotColor mCurrentDistanceLineColor;

    BaseSetpointPlot(String name, PlotTimer timer) {
        super(name, timer);
    }

    public float getScale() {
        return mScale;
    }

    public float getLineThickness() {
        return mLineThickness;
    }

    public float getFromDistance() {
        return mFromDistance;
    }

    public void setFromDistance(float mFromDistance) {
        this.mFromDistance = mFromDistance;
    }

    public float getToDistance() {
        return mToDistance;
    }

    public void setToDistance(float mToDistance) {
        this.mToDistance = mToDistance;
    }

    /**
     * The current distance is read and written under the object's monitor, the same lock
     * getTotalDistance takes.
     */
    public synchronized float getCurrentDistance() {
        return mCurrentDistance;
    }

    public synchronized void setCurrentDistance(float mCurrentDistance) {
        this.mCurrentDistance = mCurrentDistance;
    }

    /**
     * The span of the range: from 200 to 1200 gives 1000, and a range set backwards gives a
     * negative span.
     */
    public synchronized float getTotalDistance() {
        return mToDistance - mFromDistance;
    }

    public float getCurrentDistanceLineWidth() {
        return mCurrentDistanceLineWidth;
    }

    public void setCurrentDistanceLineWidth(float mCurrentDistanceLineWidth) {
        this.mCurrentDistanceLineWidth = mCurrentDistanceLineWidth;
    }

    /*
     *  Setter methods
     */
    public void setLineThickness(float thickness) {
        mLineThickness = thickness;
    }

    public PlotColor getPlotColor() {
        return mPlotColor;
    }

    public void setPlotColor(PlotColor color) {
        mPlotColor = color;
    }

    public PlotColor getFillColor() {
        return mFillColor;
    }

    public void setFillColor(PlotColor color) {
        mFillColor = color;
    }

    public PlotColor getDoneColor() {
        return mDonePlotColor;
    }

    public void setDonePlotColor(PlotColor color) {
        mDonePlotColor = color;
    }

    public PlotColor getDoneFillColor() {
        return mDoneFillColor;
    }

    public void setDoneFillColor(PlotColor color) {
        mDoneFillColor = color;
    }

    public PlotColor getCurrentDistanceLineColor() {
        return mCurrentDistanceLineColor;
    }

    public void setCurrentDistanceLineColor(PlotColor color) {
        mCurrentDistanceLineColor = color;
    }

    /**
     * Maps a distance to an x pixel by taking its fraction of the range, clamped to 0..1, times
     * the width. With from 0, to 1000, indicator 250 and width 400, the fraction is 0.25, giving
     * 100. Indicator 1500 clamps to 400, and distances before the start clamp to 0.
     */
    public float getXFromIndicator(double indicator, int width) {
        double percentage = Math.max(Math.min((indicator - mFromDistance) / getTotalDistance(), 1.0), 0.0);
        return (float) (percentage * width);
    }

    /**
     * Subclasses turn a distance into a y pixel. ElevationPlot looks up the data value at that
     * distance and passes it to getYFromValue.
     */
    public abstract float getYFromIndicator(double indicator, int height);

    public abstract float getYFromValue(float value, int height);

    public abstract float getYFromValue(float value, int height, boolean includeHeadroom);

    // calculates/sets new smooth scale
    public abstract void calculateScale(PlotDataConfig dataConfig);

}
