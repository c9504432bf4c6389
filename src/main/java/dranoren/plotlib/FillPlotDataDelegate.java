package dranoren.plotlib;

/**
 * Callback that supplies samples to a PlotData.
 */
public interface FillPlotDataDelegate {
	/**
	 * This method needs to fill the specified PlotData object
	 * with data, meaning it needs to add PlotDataValue elements
	 * according to the requested configuration.
	 */
	void fillPlotData(PlotData data);
}
