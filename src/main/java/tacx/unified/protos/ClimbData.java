package tacx.unified.protos;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dranoren.plotlib.PlotDataValue;
import dranoren.plotlib.PlotDataValueUtils;

import tacx.unified.base.LocationData;

public class ClimbData extends LocationData implements Comparable<ClimbData> {
	/**
	 * Matches a whitespace or '0' followed by digits, optional spaces and a trailing m or M at the
	 * end of the name. The class also lets a literal '|' through as the unit. In "0001 Category
	 * 1000m" the match is " 1000m".
	 */
	private static final Pattern FULL_NAME_PATTERN = Pattern.compile("[\\s0]([0-9]+)\\s*[m|M]$");

	private double mHeightStart;
	private double mHeightEnd;
	private double mAscent;
	private List<PlotDataValue> mAscentData;

	public ClimbData(String name, double start, double end) {
		super(start, end);
		setName(name);
	}


	/*
	 * Properties
	 * --------------------------------------------------------------------- */

	/**
	 * @return the heightStart
	 */
	public double getHeightStart() {
		return mHeightStart;
	}

	/**
	 * @param heightStart the heightStart to set
	 */
	public void setHeightStart(double heightStart) {
		this.mHeightStart = heightStart;
	}

	/**
	 * @return the heightEnd
	 */
	public double getHeightEnd() {
		return mHeightEnd;
	}

	/**
	 * @param heightEnd the heightEnd to set
	 */
	public void setHeightEnd(double heightEnd) {
		this.mHeightEnd = heightEnd;
	}

	/**
	 * @return total ascent
	 */
	public double getTotalAscent() {
		return mAscent;
	}

	public double getAverageSlope() {
		final double length = getLength();
		// Slope as a percentage of length. An ascent of 50 over a length of 1000 gives 5. A zero
		// or negative length gives 0, so no division happens.
		return (length > 0) ? 100 * getTotalAscent() / length : 0;
	}

	public void setAscentData(List<PlotDataValue> ascentData, double ascent) {
		this.mAscentData = ascentData;
		this.mAscent = ascent;
	}

	/**
	 * Looks up the accumulated ascent at a distance in the same units as the ascent data's
	 * indicators. It depends on setAscentData having been called first.
	 */
	public double getAscent(double relativeDistance) {
		return PlotDataValueUtils.value((float)relativeDistance, mAscentData);
	}

	List<PlotDataValue> getAscentData() {
		return mAscentData;
	}

	/*
	 * Operations
	 * --------------------------------------------------------------------- */

	@Override
	public void setName(String name) {
		// This replaces the inherited setName so that every name, including the one from the
		// constructor, loses its distance suffix.
		parseFullName(name);
	}

	/**
	 * Parses <code>fullName</code> for a trailing distance attachment such
	 * as " 5000 m" and stores the name without it as the display name.
	 * <p>
	 * For example, if the full name of a climb is "0001 Category 1000m",
	 * the display name will be "<code>0001 Category</code>".
	 *
	 * @param fullName that may contain a distance hint
	 */
	private void parseFullName(final String fullName) {
		final Matcher matcher = FULL_NAME_PATTERN.matcher(fullName);

		// Only the matched suffix is removed. A name with no distance hint is kept as given.
		mName = matcher.find() ? matcher.replaceAll("") : fullName;
	}

	@Override
	public int compareTo(ClimbData another) {
		// The start difference is cast to int, so starts that differ by less than 1 compare as
		// equal.
		return (int)(this.getStart() - another.getStart());
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ClimbData that = (ClimbData) o;

		// Doubles are compared with Double.compare so that NaN equals NaN and 0.0 differs from
		// -0.0. This keeps equals consistent with hashCode, which uses doubleToLongBits.
		if (Double.compare(that.mStart, mStart) != 0 || Double.compare(that.mEnd, mEnd) != 0) return false;
		if (Double.compare(that.mHeightStart, mHeightStart) != 0) return false;
		if (Double.compare(that.mHeightEnd, mHeightEnd) != 0) return false;
		if (Double.compare(that.mAscent, mAscent) != 0) return false;
		return mName != null ? mName.equals(that.getName()) : that.getName() == null;

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		temp = Double.doubleToLongBits(mStart);
		result = 31 * 17 + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(mEnd);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(mHeightStart);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(mHeightEnd);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(mAscent);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (mName != null ? mName.hashCode() : 0);
		return result;
	}
}
