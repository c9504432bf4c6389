/*
 * A named point of interest spanning a distance range, with value equality on start, end and name.
 */
package tacx.unified.base;

public class POIData extends LocationData {
    public POIData(String name, double start, double end) {
        super(start, end);
        setName(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        POIData poiData = (POIData) o;

        // Double.compare treats NaN as equal to itself and 0.0 and -0.0 as different, which
        // matches the doubleToLongBits hashing below.
        if (Double.compare(poiData.mStart, mStart) != 0) return false;
        if (Double.compare(poiData.mEnd, mEnd) != 0) return false;
        // Names are compared null-safely, so two unnamed POIs over the same range are equal.
        return mName != null ? mName.equals(poiData.getName()) : poiData.getName() == null;
    }

    @Override
    public int hashCode() {
        int result = 17;
        long temp;
        // Each double's 64 bits are folded to 32 by XORing the high and low halves, and the fields
        // are combined with multiplier 31 starting from 17.
        temp = Double.doubleToLongBits(mStart);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mEnd);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }
}
