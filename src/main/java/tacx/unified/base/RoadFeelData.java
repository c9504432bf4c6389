/*
 * A distance range carrying a road surface type and an intensity. Its name is set to the road
 * type's enum name, so passing a null roadType throws in the constructor.
 */
package tacx.unified.base;

import tacx.training.RoadType;

public class RoadFeelData extends LocationData {

    private final RoadType mRoadType;
    private final int mIntensity;

    public RoadFeelData(double start, double end, RoadType roadType, int intensity) {
        super(start, end);
        mRoadType = roadType;
        mIntensity = intensity;
        // The name is derived from roadType here, and equals compares names, so two ranges with
        // the same road type also match on name.
        setName(roadType.name());
    }

    public RoadType getRoadType() {
        return mRoadType;
    }

    public int getIntensity() {
        return mIntensity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoadFeelData that = (RoadFeelData) o;

        // Equality covers start, end, intensity and name. The road type takes part only through
        // the name, which is its enum name.
        if (Double.compare(that.mStart, mStart) != 0) return false;
        if (Double.compare(that.mEnd, mEnd) != 0) return false;
        if (that.getIntensity() != mIntensity) return false;
        return mName != null ? mName.equals(that.getName()) : that.getName() == null;
    }

    @Override
    public int hashCode() {
        int result = 17;
        long temp;
        temp = Double.doubleToLongBits(mStart);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mEnd);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mIntensity ^ (mIntensity >>> 32));
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

}
