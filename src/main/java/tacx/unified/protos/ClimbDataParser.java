/*
 * Turns location data tracks into ClimbData entries and then fills in each climb's start and end
 * heights and cumulative ascent from a course elevation profile. Both steps work on the one list
 * held by the parser, so parseLocationData must run before loadElevationData, which mutates and
 * returns that same list.
 */
package tacx.unified.protos;

import com.evrevio.model.DataTrackProtos;
import com.evrevio.model.LocationDataTrackProtos;
import com.evrevio.model.LocationTypeProtos;

import java.util.ArrayList;
import java.util.List;

import dranoren.plotlib.PlotDataValue;
import dranoren.plotlib.PlotDataValueUtils;

public class ClimbDataParser {

	private final List<ClimbData> mClimbDataList;



	ClimbDataParser() {
		this(new ArrayList<ClimbData>());
	}

	public ClimbDataParser(List<ClimbData> climbDataList) {
		mClimbDataList = climbDataList;
	}

	/*
	 * Parser
	 * --------------------------------------------------------------------- */

	public void parseLocationData (List<DataTrackProtos.DataTrack> dataTrackList) {
		for (DataTrackProtos.DataTrack dataTrack : dataTrackList)
		{
			final LocationDataTrackProtos.LocationDataTrack locationData = dataTrack.getLocationData();
			final float start = dataTrack.getStartOffset();
			final float end = dataTrack.getEndOffset();
			// Only climb-type tracks become entries; other location types are skipped even though
			// their offsets were read.
			if (locationData.getLocationType() == LocationTypeProtos.LocationType.LOCATION_CLIMB)
			{
				final ClimbData climbData = new ClimbData(locationData.getName(), start, end);
				mClimbDataList.add(climbData);
			}
		}
	}


	/*
	 * elevation data
	 * --------------------------------------------------------------------- */

	public List<ClimbData> loadElevationData(double courseLength, List<PlotDataValue> elevations)
	{
		for (ClimbData climb : mClimbDataList) {
			// offset runs before loadAscentData so the elevation slice uses the start and end as
			// they are after offset.
			climb.offset(courseLength);
			loadAscentData(climb, elevations);
		}
		return mClimbDataList;
	}

	private void loadAscentData(ClimbData climb, List<PlotDataValue> elevationRawData) {
		final List<PlotDataValue> climbData =
				PlotDataValueUtils.data((float)climb.getStart(), (float)climb.getEnd(),
						elevationRawData);

		// With no samples in range the climb keeps default heights and ascent of zero and no
		// ascent data.
		if (climbData.size() == 0) {
			return;
		}

		float lastValue;
		float value;
		float totalDifference = 0;
		float difference;
		final int climbSize = climbData.size();
		final List<PlotDataValue> climbAscentData = new ArrayList<PlotDataValue>(climbSize);

		final float heightStart = climbData.get(0).getValue();
		final float heightEnd = climbData.get(climbSize - 1).getValue();
		lastValue = heightStart;

		// Accumulate only the positive height differences
		for (PlotDataValue plotData : climbData) {
			value = plotData.getValue();
			difference = value - lastValue;
			if (difference > 0) {
				totalDifference += difference;
			}
			// Each ascent point keeps its sample's indicator so the curve lines up with the
			// elevation positions.
			climbAscentData.add(new PlotDataValue(totalDifference, plotData.getIndicator()));
			lastValue = value;
		}

		climb.setHeightStart(heightStart);
		climb.setHeightEnd(heightEnd);
		climb.setAscentData(climbAscentData, totalDifference);
	}

}
