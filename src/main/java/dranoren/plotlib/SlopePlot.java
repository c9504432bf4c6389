/*
 * Holds the view state of a slope plot over distance with an elevation track: a distance window
 * that follows the current position, an elevation window eased toward the span the viewport
 * calculator picks, and a color ramp flattened into float arrays. setElevationPlotData creates
 * that calculator, so setCurrentElevation and calculateScale do nothing before it is called. Slope
 * data and the visible range must be set before setCurrentDistance, and slope data before
 * getColorValues, since both read it. calculateScale moves the smoothed values only part of the
 * way on each call.
 */
package dranoren.plotlib;

import java.util.ArrayList;
import java.util.List;

public class SlopePlot extends AbstractPlot {

    public static final int MAX_COLORS_COUNT = 16;
    /**
     * Number of floats each color takes in the array from getColors, filled from the first four
     * entries of rgba().
     */
    public static final int COMPONENTS_PER_COLOR = 4;

    private float mToDistance;
    private float mFromDistance;

    private float mVisibleDistanceRange;
    private float mCurrentDistance;
    private float mCurrentDistanceLineWidth = 2;
    private PlotColor mCurrentDistanceLineColor;
    private PlotColor mCurrentDistanceLineIntersectColor;

    private float mWindowYOffset;
    private float mWindowHeight = 1;
    private float mTotalHeight;
    private float mTextureScale = 1;

    /**
     * Color stops and their slope indicators are parallel lists, because addColor appends to both:
     * index i of one belongs to index i of the other.
     */
    private List<PlotColor> mColors = new ArrayList<>();
    private List<Float> mColorValues = new ArrayList<>();

    private PlotData mSlopeData;
    private PlotData mElevationData;

    private SlopePlotViewPortCalculator mSlopePlotViewPortCalculator;

    public SlopePlot(String name, PlotTimer timer) {
        super(name, timer);
    }

    public void calculateScale() {
        if (mElevationData != null && mSlopePlotViewPortCalculator != null) {
            PlotDataConfig config = mElevationData.getConfig();

            float fromElevation = mSlopePlotViewPortCalculator.getFromElevation();
            // The target height is the viewport span clamped to at least 0.1 and at most
            // config.maxScale; from 100 to 150 with maxScale 40 gives 40.
            float targetWindowHeight = (float) Math.min(Math.max(Math.abs(mSlopePlotViewPortCalculator.getToElevation() - fromElevation), 0.1), config.maxScale);
            // Eases a fraction of the gap on each call: height 10, target 50 and speed 0.2 give
            // 18.
            mWindowHeight += (targetWindowHeight - mWindowHeight) * config.smoothScaleSpeed;

            mTotalHeight = (float) Math.max(config.maxValue - config.minValue, 0.1);

            // The window's share of the config range times the data's own share of it: config
            // 0..1000, window 50 and data 200..700 give 0.05 × 0.5 = 0.025.
            float targetTextureScale = (mWindowHeight / mTotalHeight) * ((mElevationData.getMaxValue() - mElevationData.getMinValue()) / mTotalHeight);

            mTextureScale += (targetTextureScale - mTextureScale) * config.smoothScaleSpeed;

            // The offset is measured from config.minValue: a from-elevation of 120 with minValue
            // 100 gives 20.
            mWindowYOffset = fromElevation - config.minValue;
        }
    }

    public float getTextureScale() {
        return mTextureScale;
    }

    public float getWindowHeight() {
        return mWindowHeight;
    }

    public float getTotalHeight() {
        return mTotalHeight;
    }

    public float getFromDistance() {
        return mFromDistance;
    }

    public float getToDistance() {
        return mToDistance;
    }

    public synchronized float getCurrentDistance() {
        return mCurrentDistance;
    }

    public float getWindowYOffset() {
        return mWindowYOffset;
    }

    public float getVisibleDistanceRange() {
        return mVisibleDistanceRange;
    }

    public float getCurrentDistanceLineWidth() {
        return mCurrentDistanceLineWidth;
    }

    public PlotColor getCurrentDistanceLineColor() {
        return mCurrentDistanceLineColor;
    }

    public PlotColor getCurrentDistanceLineIntersectColor() {
        return mCurrentDistanceLineIntersectColor;
    }

    public void setVisibleDistanceRange(float visibleDistanceRange) {
        mVisibleDistanceRange = visibleDistanceRange;
    }

    public void setCurrentDistance(float currentDistance) {
        updateDistances(currentDistance);
    }

    public void setCurrentElevation(float currentElevation) {
        if (mSlopePlotViewPortCalculator != null) {
            mSlopePlotViewPortCalculator.updateViewPort(currentElevation);
        }
    }

    public void addColor(PlotColor color, float indicator) {
        mColors.add(color);
        mColorValues.add(indicator);
    }

    @Override
    public PlotData getPlotData() {
        return mSlopeData;
    }

    public PlotData getElevationData() {
        return mElevationData;
    }

    public void setElevationPlotData(PlotData plotData, float visibleElevationRange) {
        mElevationData = plotData;
        // A fresh calculator reports from and to elevation 0 until the next setCurrentElevation
        // call.
        mSlopePlotViewPortCalculator = new SlopePlotViewPortCalculator(plotData.getMinValue(), plotData.getMaxValue(), visibleElevationRange);
    }

    public void setSlopePlotData(PlotData plotData) {
        mSlopeData = plotData;
    }

    public void setCurrentDistanceLineWidth(float distanceLineWidth) {
        mCurrentDistanceLineWidth = distanceLineWidth;
    }

    public void setCurrentDistanceLineColor(PlotColor color) {
        mCurrentDistanceLineColor = color;
    }

    public void setCurrentDistanceLineIntersectColor(PlotColor color) {
        mCurrentDistanceLineIntersectColor = color;
    }

    /**
     * All three distances are written under the instance lock that getCurrentDistance also takes.
     */
    private synchronized void updateDistances(float currentDistance) {
        mCurrentDistance = currentDistance;
        // The window starts a third of the range behind the position, clamped between 0 and the
        // last full window: range 3000, max 20000 and position 5000 give 4000..7000, while
        // position 19500 gives 17000..20000.
        mFromDistance = Math.min(Math.max(currentDistance - mVisibleDistanceRange / 3, 0), (float) mSlopeData.getMaxIndicator() - mVisibleDistanceRange);
        mToDistance = mFromDistance + mVisibleDistanceRange;
    }

    public float[] getColors() {
        float[] colors = new float[mColors.size() * COMPONENTS_PER_COLOR];
        for (int i = 0; i < mColors.size(); i++) {
            float[] rgba = mColors.get(i).rgba();
            for (int n = 0; n < COMPONENTS_PER_COLOR; n++) {
                colors[i * COMPONENTS_PER_COLOR + n] = rgba[n];
            }
        }
        return colors;
    }

    public List<PlotColor> getColorsList() {
        // Returns the backing list itself, so changes made by callers show up in getColors.
        return mColors;
    }

    public float[] getColorValues() {
        float[] colorValues = new float[mColorValues.size()];
        for (int i = 0; i < mColorValues.size(); i++) {
            colorValues[i] = mColorValues.get(i);
            // Each stop's indicator is converted through the slope data, so the result lines up
            // index for index with getColors.
            colorValues[i] = mSlopeData.convertToRelativeFloat(colorValues[i]);
        }
        return colorValues;
    }
}
