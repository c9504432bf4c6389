/*
 * Fills a PlotData from a fixed sample list in list order, then calls fixTo and setMaxInterval
 * with the stored maxIndicator. The Builder keeps one maxIndicator and builds a separate delegate
 * for each list.
 */
package dranoren.plotlib;

import java.util.List;

public class FillPlotDataDelegateImpl implements FillPlotDataDelegate {

	protected final List<PlotDataValue> dvList ;
	protected final float maxIndicator;

	public FillPlotDataDelegateImpl(List<PlotDataValue> dvList, float maxIndicator) {
		this.dvList = dvList;
		this.maxIndicator = maxIndicator;
	}

	@Override
	public void fillPlotData(PlotData data) {
		// A null list adds no samples, but the data is still fixed to maxIndicator.
		if (dvList != null) {
			for (PlotDataValue dp : dvList) {
				data.addSample(dp);
			}
		}

		data.fixTo(maxIndicator);
		data.setMaxInterval(maxIndicator);
	}



	public static Builder newBuilder(float maxIndicator){
		return new Builder(maxIndicator);
	}

	public static class Builder {
		protected final float maxIndicator;

		public Builder(float maxIndicator) {
			this.maxIndicator = maxIndicator;
		}

		public FillPlotDataDelegate build(List<PlotDataValue> dvList){
			return new FillPlotDataDelegateImpl(dvList, maxIndicator);
		}
	}
}
