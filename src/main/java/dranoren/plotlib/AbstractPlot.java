/*
 * Base state shared by every plot: a name and timer fixed at construction, plus a pixel size and a
 * pause flag set later. Subclasses supply data through getPlotData and may override update, which
 * does nothing here.
 */
package dranoren.plotlib;

public abstract class AbstractPlot {

    protected final String mName;
    protected final PlotTimer mPlotTimer;
    private int mWidth;
    private int mHeight;

    private boolean mIsPaused;

    AbstractPlot(String name, PlotTimer plotTimer) {
        mName = name;
        mPlotTimer = plotTimer;
    }

    public String getName() {
        return mName;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Width and height stay 0 until this is called.
     */
    public void setDimensions(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void setPaused(boolean pause) {
        mIsPaused = pause;
    }

    public void update()
    {}

    public abstract PlotData getPlotData();

}
