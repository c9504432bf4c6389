/*
 * Tracks a sliding indicator window over statistic data driven by the plot timer, and maps values
 * to pixel rows. Each update sets the current indicator to elapsed time minus the configured
 * delay. It keeps the window at [0, range] until that value passes the range, then slides it
 * along, and calls fixTo on the data just past the current point. calculateScale eases a vertical
 * zoom that getYFromValue then applies; plot data must be set before any of these is called.
 */
package dranoren.plotlib;

public class UnitStatisticPlot extends AbstractPlot {

    private final PlotConfig mPlotConfig;
    private PlotData mPlotData;

    private float mFromIndicator;
    private float mCurrentIndicator;
    private float mToIndicator;

    private float mIndicatorRange;
    private float mLineThickness;
    private float mAntiAliasing;

	private PlotColor mBackgroundColor = new PlotColor(0, 0, 0, 1);
	private PlotColor mPlotColor = new PlotColor(1, 1, 1, 1);

    private float mScale = 1;

    public UnitStatisticPlot(String name, PlotConfig plotConfig, PlotTimer timer) {
        super(name, timer);
	    mPlotConfig = plotConfig;
    }

	public float getAntiAliasing() {
		return mAntiAliasing;
	}

	public PlotColor getBackgroundColor() {
		return mBackgroundColor;
	}

	public PlotColor getPlotColor() {
		return mPlotColor;
	}

	public float getFromIndicator() {
        return mFromIndicator;
    }

    public float getCurrentIndicator() {
        return mCurrentIndicator;
    }

    public float getToIndicator() {
        return mToIndicator;
    }

    public float getIndicatorRange() {
        return mIndicatorRange;
    }

    public float getLineThickness() {
        return mLineThickness;
    }

    @Override
    public PlotData getPlotData() {
        return mPlotData;
    }

	public float calculateScale() {
		if (mPlotConfig.isScalable()) {
			// The zoom target is config max over the largest value in the window, capped by
			// getMaxScale: max 100, peak 40 and cap 2 give 2.
			final float targetScale = Math.min(mPlotData.getConfig().maxValue / mPlotData.getMaxValueInRange(mIndicatorRange), mPlotConfig.getMaxScale());
			mScale += (targetScale - mScale) * mPlotConfig.getSmoothScaleSpeed();
		} else {
			mScale = 1;
		}

		return mScale * (1 - mPlotConfig.getHeadroom());
	}

    public float getYFromValue(float value, int height) {
        final float totalHeightScaled = (mPlotData.getConfig().maxValue - mPlotData.getConfig().minValue) / mScale;
        final float valueFromZero = Math.max(mPlotData.getConfig().minValue, value) - mPlotData.getConfig().minValue;
        // Fraction of the zoomed span, clamped to [0, 1]; values below minValue land at the bottom
        // row.
        final float yPercent = Math.min(valueFromZero / totalHeightScaled, 1);

        // Rows count down from the top: min 0, max 100, scale 2, headroom 0.1, height 500 and
        // value 25 give a fraction of 0.5 and y 275.
        return (float) ((1.0 - (double) yPercent * (1 - mPlotConfig.getHeadroom())) * height);
    }

    public void setAntiAliasing(float antiAliasing) {
        mAntiAliasing = antiAliasing;
    }


    public void setBackgroundColor(PlotColor backgroundColor) {
        mBackgroundColor = backgroundColor;
    }


    public void setIndicatorRange(float indicatorRange) {
        mIndicatorRange = indicatorRange;
    }

    public void setLineThickness(float lineThickness) {
        mLineThickness = lineThickness;
    }

    /**
     * Set the Color of the plot line (statistics)
     *
     * @param plotColor Color for plot line
     */
    public void setPlotColor(PlotColor plotColor) {
        mPlotColor = plotColor;
    }

    public void setPlotData(PlotData plotData) {
        mPlotData = plotData;
    }

    @Override
    public void update() {
        super.update();
        // Range 60, time 100 and delay 5 give current 95, to 95 and from 35; at time 30 they give
        // 25, 60 and 0.
        mCurrentIndicator = (float) (mPlotTimer.timeInterval() - mPlotConfig.getDelay());
        mToIndicator = Math.max(mCurrentIndicator, mIndicatorRange);
        mPlotData.fixTo(mCurrentIndicator + mPlotData.getConfig().textureResolution);
        mFromIndicator = Math.max(0, mToIndicator - mIndicatorRange);
    }
}
